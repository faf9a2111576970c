/*
 * Lets one party cancel some work while another registers a callback that runs once on
 * cancellation. cancel sets canceled under the lock, then runs the listener outside the lock.
 * While the listener runs, running makes setListener wait until the callback ends. A new listener
 * set after cancellation is run at once by setListener.
 */
package app.core.common.support.internal.misc;

public final class CancelToken {
    public boolean canceled;
    public OnCancelListener listener;
    public boolean running;

    public interface OnCancelListener {
        void onCancel();
    }

    public void cancel() {
        OnCancelListener onCancelListener;
        synchronized (this) {
            if (!this.canceled) {
                this.canceled = true;
                // While running is true, setListener cannot swap the listener during the callback.
                this.running = true;
                onCancelListener = this.listener;
            } else {
                return;
            }
        }
        if (onCancelListener != null) {
            try {
                onCancelListener.onCancel();
            } catch (Throwable th) {
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                    // Waiters are woken before the exception is rethrown, so they are not left
                    // blocked.
                    throw th;
                }
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }

    public void setListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            while (this.running) {
                try {
                    // Interrupts are swallowed and the wait goes on until running clears.
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.listener != onCancelListener) {
                this.listener = onCancelListener;
                if (!this.canceled) {
                    return;
                }
            } else {
                return;
            }
        }
        onCancelListener.onCancel();
    }
}
