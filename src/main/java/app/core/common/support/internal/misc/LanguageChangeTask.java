/*
 * A Callable whose order matters: it refreshes the holder's configuration first and then returns
 * getLanguage2, so the value is produced only after the refresh.
 */
package app.core.common.support.internal.misc;

import java.util.concurrent.Callable;

import app.core.data.local.repository.user.UserLoginHolder;

/**
 * Run off the main thread after the language changes: asks for the configuration in the new
 * language and answers that language.
 */
public final class LanguageChangeTask implements Callable<String> {
    public final UserLoginHolder holder;

    public LanguageChangeTask(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public String call() {
        holder.refreshConfig();
        return holder.getLanguage2();
    }
}
