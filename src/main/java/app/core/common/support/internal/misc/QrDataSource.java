/*
 * Adds no behaviour of its own: the constructor only hands the app component to UserLoginHolder,
 * whose members it inherits.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

/**
 * What the store-code (QR) view model reads from: the app's component, through the user holder.
 */
public class QrDataSource extends UserLoginHolder {
    public QrDataSource(AppComponent appComponent) {
        super(appComponent);
    }
}
