// Stand-in for the Adjust SDK's log levels.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE here; the Adjust SDK also has DEBUG, INFO, WARN, ERROR and more.
     */
    VERBOSE
}
