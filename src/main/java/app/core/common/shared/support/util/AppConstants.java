package com.sydevan.me.util;

/**
 * Holds no members.
 */
public class AppConstants {
}
