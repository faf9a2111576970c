/*
 * Fills the bound field of an AddNewCardViewHolder from a row view and clears it again on unbind.
 * Unbind may run only once for each binding.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class AddNewCardViewHolder_ViewBinding implements Unbinder {
  public AddNewCardViewHolder target;

  public AddNewCardViewHolder_ViewBinding(AddNewCardViewHolder target, View source) {
    // Each lookup fails at once when its id is absent from the row layout or has another view
    // type, so all three ids must exist there even though only the button is kept.
    this.target = target;

    // Required views that have no matching field
    AppCompatTextView addNewLabel = Utils.findRequiredViewAsType(source, R.id.tv_add_new_label, "field 'tvAddNewLabel'", AppCompatTextView.class);
    AppCompatTextView orderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", AppCompatTextView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.nb_explore, "field 'tvExplore'", NeumorphButton.class);
  }

  @Override
  public void unbind() {
    AddNewCardViewHolder target = this.target;
    // Nulling target before the field makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplore = null;
  }
}
