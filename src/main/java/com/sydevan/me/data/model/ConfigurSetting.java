/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.sydevan.me.data.model;

public class ConfigurSetting {
}
