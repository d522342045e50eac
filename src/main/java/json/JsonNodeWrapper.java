package json;

import internal.MenuItemData;

import java.util.Map;
import java.util.Set;

/**
 * An object node that maps property names to child nodes. Equality and hash depend only on the
 * members, so two wrappers with equal members are equal.
 */
public final class JsonNodeWrapper extends BookmarkList {

	public final MenuItemData<String, BookmarkList> members = new MenuItemData<String, BookmarkList>();
	
	 @Override
	  public boolean equals(Object other) {
	    return (other == this) || (other instanceof JsonNodeWrapper
	        && ((JsonNodeWrapper) other).members.equals(members));
	  }

	  @Override
	  public int hashCode() {
	    return members.hashCode();
	  }

	  /**
	   * Adds a member; a null value is stored as {@link JsonNull#INSTANCE}.
	   */
	  public void add(String property, BookmarkList value) {
	    // Storing JsonNull instead of null lets get tell an explicit JSON null apart from a
	    // missing member.
	    members.put(property, value == null ? JsonNull.INSTANCE : value);
	  }

	  public Set<Map.Entry<String, BookmarkList>> entrySet() {
	    return members.entrySet();
	  }

	  /**
	   * Returns the member with the specified name.
	   *
	   * @return the member matching <code>memberName</code> or <code>null</code> if no such member
	   *         exists.
	   */
	  public BookmarkList get(String memberName) {
	    return members.get(memberName);
	  }

	  /**
	   * Removes the {@code property} from this object.
	   *
	   * @param property name of the member that should be removed.
	   * @return the {@link BookmarkList} that was associated with it, or null.
	   */
	  public BookmarkList remove(String property) {
	    return members.remove(property);
	  }

}
