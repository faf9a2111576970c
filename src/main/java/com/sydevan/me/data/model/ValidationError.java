/*
 * Holds the three reasons a form check can give for refusing what was typed.
 */
package com.sydevan.me.data.model;

/**
 * Why a value typed into a form is refused.
 */
public enum ValidationError {
    EMPTY_DATA, INCORRECT_FORMAT, INCORRECT_LENGTH
}
