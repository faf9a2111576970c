/*
 * Declares an empty public class with no fields or methods.
 */
package com.sydevan.me.data.db;

public class DbConstant {
}
