package com.sydevan.me.data.model;

/**
 * Why a typed value was refused before anything was sent.
 */
public enum ValidationError {
    EMPTY_DATA,
    INCORRECT_LENGTH,
    INCORRECT_FORMAT
}
