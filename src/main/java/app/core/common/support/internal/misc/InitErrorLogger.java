package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import app.core.common.support.internal.misc.nz3;

public final class InitErrorLogger implements nz3 {
    public static final InitErrorLogger instance = new InitErrorLogger();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        Log.e(DetailAddStepperView.TAG, "initLocalListeners: ", error);
    }
}
