/*
 * Copies the eight views of a saved-card row into the holder's public fields and nulls them again
 * on unbind. The lookups run in the order written, and one that fails stops the binding with an
 * exception, leaving the later fields unset.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SavedCardsItemViewHolder_ViewBinding implements Unbinder {
  public SavedCardsItemViewHolder target;

  public SavedCardsItemViewHolder_ViewBinding(SavedCardsItemViewHolder target, View source) {
    this.target = target;

    // Each id, tv_stars included, must exist in the row layout with the given type. The quoted
    // field name appears only in the error message when a lookup fails.
    target.ivDeleteCard = Utils.findRequiredViewAsType(source, R.id.nib_delete_card, "field 'ivDeleteCard'", AppCompatImageView.class);
    target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    // Required view that has no matching field
    AppCompatTextView stars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", AppCompatTextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", AppCompatImageView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchCompat.class);
    target.llLightningPayOption = Utils.findRequiredViewAsType(source, R.id.lightingPay, "field 'llLightningPayOption'", ConstraintLayout.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'ivDetails'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SavedCardsItemViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than quietly succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view releases the holder's references to the views of the row.
    target.ivDeleteCard = null;
    target.tvCardBankName = null;
    target.tvCardNumber = null;
    target.tvCardType = null;
    target.ivCard = null;
    target.switchView = null;
    target.llLightningPayOption = null;
    target.ivDetails = null;
  }
}
