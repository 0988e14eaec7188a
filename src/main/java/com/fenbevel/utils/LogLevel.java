package com.fenbevel.utils;

/**
 * Log levels, in the order MyLogUtil.log maps their ordinals: V, I, D, W, E.
 */
public enum LogLevel {
    VERBOSE, INFO, DEBUG, WARN, ERROR
}
