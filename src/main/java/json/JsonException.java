package json;

/**
 * This exception is raised if there is a serious issue that occurs during serialization and
 * deserialization of Json data.
 */
public class JsonException extends RuntimeException {
	  /**
	   * Unchecked base for this package's serialization failures. The fixed serialVersionUID keeps
	   * serialized instances compatible across builds.
	   */
	  public static final long serialVersionUID = -4086729973971783390L;

	  /**
	   * Creates an exception with the specified message.
	   */
	  public JsonException(String message) {
	    super(message);
	  }

	  /**
	   * Creates an exception with the specified message and cause.
	   */
	  public JsonException(String message, Throwable cause) {
	    super(message, cause);
	  }

	  
	  /**
	   * Creates an exception with the specified cause.
	   */
	  public JsonException(Throwable cause) {
	    super(cause);
	  }
	}
