// Stand-in for the Facebook SDK (not on the class path): Graph request methods.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
