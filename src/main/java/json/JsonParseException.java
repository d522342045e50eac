package json;

/**
 * This exception is raised if there is a serious issue with the Json content.
 */
public final class JsonParseException extends JsonException {
  /**
   * Inherits the unchecked behaviour of JsonException, so callers need not declare it. It is
   * raised for malformed content rather than I/O trouble.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an exception with the specified message.
   */
  public JsonParseException(String message) {
    super(message);
  }

  /**
   * Creates an exception with the specified message and cause.
   */
  public JsonParseException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Creates an exception with the specified cause.
   */
  public JsonParseException(Throwable cause) {
    super(cause);
  }
}
