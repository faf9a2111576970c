/*
 * Click handler for a tax row's info icon. It opens a popup of the amount's sub-taxes, anchored on
 * the row's label.
 */
package app.core.lib.shared.common.support;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sydevan.me.data.model.checkoutApi.Amount;

import java.util.HashMap;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Opens the sub-taxes of a tax row under the row's label.
 */
public final class TaxInfoClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final TextView label;
    public final Amount amount;
    /**
     * Passed through to the popup unchanged.
     */
    public final HashMap<String, String> typeNames;

    public TaxInfoClickListener(Fragment fragment, TextView label, Amount amount, HashMap<String, String> typeNames) {
        this.fragment = fragment;
        this.label = label;
        this.amount = amount;
        this.typeNames = typeNames;
    }

    @Override
    public void onClick(View view) {
        // A click after the fragment is detached from its activity does nothing.
        if (fragment.getActivity() != null) {
            // The label text is read at click time and used as the popup's title.
            DialogFactory.showTaxesPopup(label, amount.getSubTaxList(), typeNames, label.getText().toString(), false);
        }
    }
}
