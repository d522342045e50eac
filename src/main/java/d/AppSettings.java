/*
 * A global mutable static that ReaderSession reads on every call. The class exists only to hold
 * it.
 */
package d;

/**
 * Push-registration settings. {@link #path} is the push platform's application path; while it is
 * unset no device registration is made.
 */
public class AppSettings {
    public static String path = null;

    private AppSettings() {
    }
}
