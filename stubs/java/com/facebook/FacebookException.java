// Stand-in for the Facebook SDK (not on the class path): the SDK's runtime exception.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
