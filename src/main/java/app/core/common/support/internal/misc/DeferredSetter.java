/*
 * Runs refresh(flag) on the given InstallationsManager on whichever thread executes this Runnable.
 */
package app.core.common.support.internal.misc;

public final class DeferredSetter implements Runnable {
    public final InstallationsManager presenter;
    public final boolean flag;
    @Override
    public void run() {
        InstallationsManager presenter = this.presenter;
        boolean flag = this.flag;
        Object lock = InstallationsManager.LOCK;
        presenter.refresh(flag);
    }

    public DeferredSetter(InstallationsManager presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }
}
