package com.sydevan.me.data.model;

/**
 * One entry of a refusal's "identifier" list (typeOf, name, value), as the envelope carries it.
 */
public class Identifier extends FailureIdentifier {
}
