/*
 * Wraps an InfoImpl. Api25Impl holds the platform InputContentInfo, returns it, and forwards
 * permission requests to it. InfoImpl declares no methods, so callers need an Api25Impl to reach
 * either one.
 */
package app.core.common.support.internal.misc;

import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InfoImpl impl;
    public InputContentInfoCompat(InfoImpl infoImpl) {
        this.impl = infoImpl;
    }

    public static final class Api25Impl implements InfoImpl {
        public final InputContentInfo contentInfo;
        /**
         * The argument is cast straight away, so anything other than an InputContentInfo throws
         * ClassCastException here.
         */
        public Api25Impl(Object inputContentInfo) {
            this.contentInfo = (InputContentInfo) inputContentInfo;
        }

        public Object getInfo() {
            return this.contentInfo;
        }

        public void requestPermission() {
            this.contentInfo.requestPermission();
        }
    }

    public interface InfoImpl {
    }
}
