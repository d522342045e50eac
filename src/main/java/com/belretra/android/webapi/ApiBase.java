/*
 * Holds no state of its own. Each call to url() reads the system property again, so a change to
 * the property takes effect for the next provider built.
 */
package com.belretra.android.webapi;

/**
 * The one place that picks the base URL of every Retrofit provider. When the system property
 * {@code belretra.api.base} is set (e.g. http://127.0.0.1:8089) every provider talks to that
 * server instead of the URL written in its code; otherwise the code's URL is used unchanged.
 */
public final class ApiBase {
    public static final String PROPERTY = "belretra.api.base";

    private ApiBase() {
    }

    /** The override from the system property, ending with '/', or null when it is not set. */
    public static String override() {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        return base.endsWith("/") ? base : base + "/";
    }

    /** The base URL to use for a provider whose code names {@code codeUrl}. */
    public static String url(String codeUrl) {
        String base = override();
        // The code URL is returned as it stands; only the override gets a trailing '/' added.
        return base != null ? base : codeUrl;
    }
}
