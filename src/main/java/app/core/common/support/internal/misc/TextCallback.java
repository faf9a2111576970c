/*
 * Callback base class with a single abstract method that receives a string value.
 */
package app.core.common.support.internal.misc;

public abstract class TextCallback {
    public abstract void onValue(String str);
}
