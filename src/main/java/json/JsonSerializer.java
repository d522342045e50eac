package json;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

/**
 * Interface representing a custom serializer for Json.
 */
public interface JsonSerializer<T> {
	  /**
	   * Serialize the given object of type T into a JSON tree.
	   * @return a JSON representation of {@code src} of type {@code typeOfSrc}
	   */
	  public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
	}
