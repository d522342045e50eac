package json;

import java.lang.reflect.Type;

/**
 * Interface representing a custom serializer for Json.
 */
public interface JsonSerializer<T> {
	  /**
	   * Serialize the given object of type T into a JSON tree.
	   * @return a JSON representation of {@code src} of type {@code typeOfSrc}
	   */
	  public BookmarkList serialize(T src, Type typeOfSrc, JsonSerializationContext context);
	}
