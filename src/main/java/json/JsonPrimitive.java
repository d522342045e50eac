package json;

import java.math.BigInteger;

import internal.LazilyParsedNumber;
import internal.Preconditions;

/**
 * A class representing a Json primitive value. A primitive value is either a String, a Java
 * primitive, or a Java primitive wrapper type.
 *
*/
public final class JsonPrimitive extends BookmarkList {
	  /**
	   * Every constructor passes its argument through checkNotNull, so this holds a Boolean,
	   * Number or String.
	   */
	  public final Object value;

	  /**
	   * Create a primitive containing a boolean value.
	   */
	  public JsonPrimitive(Boolean bool) {
	    this.value = Preconditions.checkNotNull(bool);
	  }

	  /**
	   * Create a primitive containing a {@link Number}.
	   */
	  public JsonPrimitive(Number number) {
	    this.value = Preconditions.checkNotNull(number);
	  }

	  /**
	   * Create a primitive containing a String value.
	   */
	  public JsonPrimitive(String string) {
	    this.value = Preconditions.checkNotNull(string);
	  }

	  /**
	   * Only whole-number boxed types and BigInteger count. A String of digits or a BigDecimal
	   * does not, so "5" and 5 compare by different rules.
	   */
	  public static boolean isIntegral(JsonPrimitive primitive) {
	    if (primitive.value instanceof Number) {
	      Number number = (Number) primitive.value;
	      return number instanceof BigInteger || number instanceof Long || number instanceof Integer
	          || number instanceof Short || number instanceof Byte;
	    }
	    return false;
	  }

	  @Override
	  public boolean equals(Object obj) {
	    if (this == obj) {
	      return true;
	    }
	    if (obj == null || getClass() != obj.getClass()) {
	      return false;
	    }
	    JsonPrimitive other = (JsonPrimitive) obj;
	    if (value == null) {
	      return other.value == null;
	    }
	    // Integral values compare by their long value, so Integer 5 equals Long 5.
	    if (isIntegral(this) && isIntegral(other)) {
	      return getAsNumber().longValue() == other.getAsNumber().longValue();
	    }
	    // Other number pairs compare as doubles, so Integer 1 equals Double 1.0. NaN is treated as
	    // equal to NaN so that equals stays reflexive.
	    if (value instanceof Number && other.value instanceof Number) {
	      double thisValue = getAsNumber().doubleValue();
	      double otherValue = other.getAsNumber().doubleValue();
	      return thisValue == otherValue
	          || (Double.isNaN(thisValue) && Double.isNaN(otherValue));
	    }
	    // From here on a String never equals a Number or a Boolean.
	    return value.equals(other.value);
	  }

	  
	  @Override
	  public long getAsLong() {
	    // A String value goes through Long.parseLong, so "1.5" or a Boolean's "true" throws
	    // NumberFormatException.
	    return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
	  }

	  @Override
	  public int hashCode() {
	    if (value == null) {
	      return 31;
	    }
	    // Mirrors the equality rules: integral values and whole-valued doubles hash their long, other
	    // numbers their double bits. Each is folded to 32 bits as v ^ (v >>> 32), so Long 5 hashes to 5.
	    if (isIntegral(this)) {
	      long value = getAsNumber().longValue();
	      return (int) (value ^ (value >>> 32));
	    }
	    if (value instanceof Number) {
	      double doubleValue = getAsNumber().doubleValue();
	      long value = doubleValue == (long) doubleValue ? (long) doubleValue
	          : Double.doubleToLongBits(doubleValue);
	      return (int) (value ^ (value >>> 32));
	    }
	    return value.hashCode();
	  }

	  /**
	   * Convenience method to get this {@link BookmarkList} as a {@link String}.
	   * If the primitive is {@link #isNumber() a number}, its {@code toString()}
	   * value will be returned.
	   *
	   * @return get this {@link BookmarkList} as a {@link String}.
	   */
	  @Override
	  public String getAsString() {
	    if (isNumber()) {
	      return getAsNumber().toString();
	    } else if (isBoolean()) {
	      return ((Boolean) value).toString();
	    } else {
	      // After the Number and Boolean checks, only a String can remain, given the constructors.
	      return  (String) value;
	    }
	  }

	  /**
	   * Convenience method to get this {@link BookmarkList} as a boolean value.
	   * If the primitive is not a boolean, its string form is parsed with
	   * {@code Boolean.parseBoolean}.
	   *
	   * @return get this {@link BookmarkList} as a boolean value.
	   */
	  public boolean getAsBoolean() {
	    if (isBoolean()) {
	      return ((Boolean) value).booleanValue();
	    } else {
	      return Boolean.parseBoolean(getAsString());
	    }
	  }

	  /**
	   * Convenience method to get this {@link BookmarkList} as a {@link Number}.
	   * If the primitive is a {@link String}, a lazily parsed {@code Number}
	   * is returned.
	   *
	   * @return get this {@link BookmarkList} as a {@link Number}.
	   */
	  public Number getAsNumber() {
	    // A String value yields a new LazilyParsedNumber on every call. The string is only parsed
	    // when a numeric accessor on that object is used.
	    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
	  }

	  /**
	   * Convenience method to get this {@link BookmarkList} as a double value.
	   * If the primitive is not a number, {@code Double#parseDouble(String)}
	   * is called on its string form.
	   *
	   * @return get this {@link BookmarkList} as a double value.
	   * @throws NumberFormatException if the value contained is not a valid double.
	   */
	  public double getAsDouble() {
	    return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
	  }

	  /**
	   * Convenience method to get this {@link BookmarkList} as a primitive int.
	   */
	  public int getAsInt() {
	    // Numbers are narrowed by intValue, so 2.9 becomes 2. Strings must parse as a plain int.
	    return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
	  }

	  /**
	   * Check whether this primitive contains a boolean value.
	   *
	   * @return true if this primitive contains a boolean value, false otherwise.
	   */
	  public boolean isBoolean() {
	    return value instanceof Boolean;
	  }

	  /**
	   * Check whether this primitive contains a {@link Number}.
	   *
	   * @return true if this primitive contains a {@link Number}, false otherwise.
	   */
	  public boolean isNumber() {
	    return value instanceof Number;
	  }

	  /**
	   * Check whether this primitive contains a String value.
	   *
	   * @return true if this primitive contains a String value, false otherwise.
	   */
	  public boolean isString() {
	    return value instanceof String;
	  }

	}
