/*
 * Host callbacks the deletion screen uses to show progress and to continue after the account is
 * removed.
 */
package app.core.common.support.internal.misc;

/**
 * What the account-deletion feedback screen asks of its host: the wait while the account is
 * deleted, and what follows once it is gone.
 */
public interface AccountDeletionView {

    void showLoader(boolean show);

    void setLoading(boolean loading);

    void onAccountDeleted();
}
