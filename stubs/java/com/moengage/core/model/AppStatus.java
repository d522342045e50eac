// Stand-in for the MoEngage SDK (not on the class path): install or update.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
