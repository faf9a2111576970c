/*
 * A one-shot wrapper: the first getData call returns the content and every later call returns
 * null, while peekContent returns it every time. Because setData leaves alreadyHandled as it is, a
 * value set after handling reaches readers only through peekContent.
 */
package com.sydevan.me.data.model;

/**
 * Wraps a value handed out through LiveData or a subject so that it is acted on once: getData
 * hands the value out and marks it handled, peekContent reads it without doing so.
 */
public class Event<T> {

    private T content;
    /**
     * False until the first getData call; nothing in the class resets it.
     */
    private boolean alreadyHandled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the value and marks the event handled; once handled it returns null.
     */
    public T getData() {
        if (alreadyHandled) {
            return null;
        }
        alreadyHandled = true;
        return content;
    }

    /**
     * Puts a new value in; the handled flag stays as it is.
     */
    public void setData(T content) {
        this.content = content;
    }

    public T peekContent() {
        return content;
    }

    public boolean isAlreadyHandled() {
        return alreadyHandled;
    }
}
