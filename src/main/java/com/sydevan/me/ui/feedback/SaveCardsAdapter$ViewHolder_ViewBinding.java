/*
 * Looks up each view of one saved-card row by its layout id and stores it in the matching field of
 * a SaveCardsAdapter.ViewHolder, then clears those fields again on unbind. The constructor must
 * run against the row's inflated view before any of the holder's view fields are read. unbind may
 * be called only once: it nulls the held target, so a second call finds null and throws.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class SaveCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings have already
     * been cleared.
     */
    public SaveCardsAdapter.ViewHolder target;

    /**
     * Each lookup throws if source has no view with that id or the view is not of the given class;
     * the quoted text names the field in that error, so every id below must exist in the row
     * layout.
     */
    public SaveCardsAdapter$ViewHolder_ViewBinding(SaveCardsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", NeumorphImageButton.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
        target.rbCard = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rbCard'", AppCompatRadioButton.class);
        target.lightningPayOption = Utils.findRequiredViewAsType(source, R.id.lightingPay, "field 'lightningPayOption'", ConstraintLayout.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchCompat.class);
        target.tvCardPayTerms = Utils.findRequiredViewAsType(source, R.id.tv_card_pay_terms, "field 'tvCardPayTerms'", AppCompatTextView.class);
        target.ivCardTerms = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivCardTerms'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SaveCardsAdapter.ViewHolder target = this.target;
        // Copying target to a local before nulling the field lets this call detect a repeat call
        // and still clear the fields of the holder it bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the holder's references to the row's views; after this the
        // holder must not touch them until it is bound again.
        target.tvCardBankName = null;
        target.tvCardNumber = null;
        target.tvCardType = null;
        target.ivCard = null;
        target.container = null;
        target.ivCardLogo = null;
        target.rbCard = null;
        target.lightningPayOption = null;
        target.switchView = null;
        target.tvCardPayTerms = null;
        target.ivCardTerms = null;
    }
}
