/*
 * Turns each loading flag into showing or hiding the addresses fragment's progress dialog.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the loader while the addresses load or one is deleted.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final MyAddressesFragment fragment;

    public LoadingObserver(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Boolean.TRUE.equals counts null as false, so a null value hides the dialog instead of
        // throwing on unboxing.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showProgressDialog();
        } else {
            fragment.hideProgressDialog();
        }
    }
}
