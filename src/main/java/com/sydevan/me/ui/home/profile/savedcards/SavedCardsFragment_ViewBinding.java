/*
 * Looks up the four views that SavedCardsFragment binds in its layout, writes them into its public
 * fields, and clears them again on unbind.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class SavedCardsFragment_ViewBinding implements Unbinder {
  public SavedCardsFragment target;

  public SavedCardsFragment_ViewBinding(SavedCardsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the fragment layout or has another type,
    // so a layout that lacks one of these ids fails when the fragment binds its view.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.rvSaveCards = Utils.findRequiredViewAsType(source, R.id.rv_save_cards, "field 'rvSaveCards'", RecyclerView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SavedCardsFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    // Clearing the fields drops the fragment's hold on the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rvSaveCards = null;
    target.clContainer = null;
  }
}
