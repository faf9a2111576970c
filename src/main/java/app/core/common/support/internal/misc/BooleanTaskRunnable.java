/*
 * Captures a handler and a boolean so that handleFlag can be called with that value later, on
 * whichever thread runs this task.
 */
package app.core.common.support.internal.misc;

public class BooleanTaskRunnable implements Runnable
{
    public final FlagHandler target;
    public final boolean value;

    public BooleanTaskRunnable(FlagHandler target, boolean b) {
        this.target = target;
        this.value = b;
    }

    @Override
    public void run () {
        target.handleFlag(value);
    }
}
