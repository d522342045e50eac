/*
 * Checked exception that carries an int code next to its message, so callers can branch on
 * getCode.
 */
package com.android.viewerlib.utility;

/** Checked error of the viewer library with a numeric code (e.g. 404 for missing values). */
public class RWException extends Exception {
    private final int code;

    public RWException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
