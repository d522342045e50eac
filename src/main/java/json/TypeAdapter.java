package json;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Json to and from Java objects.
 */
public abstract class TypeAdapter<T> {

	  /**
	   * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a
	   * Java object. Returns the converted object.
	   * @return the converted Java object. May be null.
	   */
	  public abstract T read(JsonReader in) throws IOException;

	  /**
	   * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
	  * @param value the Java object to write. May be null.
	   */
	  public abstract void write(JsonWriter out, T value) throws IOException;

	  /**
	   * Wraps this type adapter so that it reads and writes JSON nulls itself
	   * instead of passing them to this adapter.
	   *
	   * @return the wrapped type adapter that is null tolerant.
	   */
	  public final TypeAdapter<T> nullSafe() {
	    // The wrapper handles JSON null in both directions. The wrapped adapter therefore never
	    // sees a null value or a NULL token.
	    return new TypeAdapter<T>() {
	      @Override public T read(JsonReader reader) throws IOException {
	        if (reader.peek() == JsonToken.NULL) {
	          // The NULL token must be consumed. Otherwise the reader stays on it and the next
	          // read fails.
	          reader.nextNull();
	          return null;
	        }
	        return TypeAdapter.this.read(reader);
	      }
	      @Override public void write(JsonWriter writer, T value) throws IOException {
	        if (value == null) {
	          writer.nullValue();
	          return;
	        }
	        TypeAdapter.this.write(writer, value);
	      }
	        
	    };
	  }

	  /**
	   * Converts {@code value} to a JSON tree.
	   *
	   * @return the converted JSON tree. May be {@link JsonNull}.
	   */
	  public final JsonElement toJsonTree(T value) {
	    // Writes into an in-memory tree and returns its root. Any IOException is rethrown
	    // unchecked as JsonIOException, so callers need not handle it.
	    try {
	      JsonTreeWriter jsonWriter = new JsonTreeWriter();
	      write(jsonWriter, value);
	      return jsonWriter.get();
	    } catch (IOException e) {
	      throw new JsonIOException(e);
	    }
	  }

	}
