/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.lorvolia.m.app.common.util;

public class LoggingUtils {
    
    public static void debug(String tag, String msg) {
    }
    
    public static void warning(String tag, String msg) {
    }
    
    public static void error(String tag, String msg) {
    }
}
