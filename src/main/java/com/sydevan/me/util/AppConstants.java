package com.sydevan.me.util;

/**
 * Holds the shared instance, made on first use.
 */
public class AppConstants {
    public static AppConstants instance;
}
