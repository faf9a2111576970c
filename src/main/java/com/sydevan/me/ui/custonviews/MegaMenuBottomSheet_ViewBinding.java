/*
 * Binds the sheet's views to MegaMenuBottomSheet and wires the back button; unbind releases those
 * links. The constructor requires rl_title, nib_back, rv_mega_menu and bottom_sheet to exist with
 * the expected types. It keeps only rvMegaMenu on the target and the back button in backButton.
 * Tapping back logs the CloseListingPageMenuCategories analytics event with an empty bundle when a
 * MenuFragment fills fl_full_menu_container, and dismisses the sheet either way.
 */
package com.sydevan.me.ui.custonviews;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ph.egypt.R;

import java.util.Objects;

import soup.neumorphism.NeumorphImageButton;

public class MegaMenuBottomSheet_ViewBinding implements Unbinder {
  public MegaMenuBottomSheet target;

  public View backButton;

  public MegaMenuBottomSheet_ViewBinding(MegaMenuBottomSheet target, View source) {
    this.target = target;

    View view;
    Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivClose' and method 'onViewClicked'");
    Utils.castView(view, R.id.nib_back, "field 'ivClose'", NeumorphImageButton.class);
    Objects.requireNonNull(target);
    backButton = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap leads to one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (target.getActivity() != null) {
          Fragment fragment = target.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
          if (fragment instanceof MenuFragment) {
            // Throws if the MenuFragment has no listViewModel, before the event is logged and
            // before the sheet is dismissed.
            Objects.requireNonNull(((MenuFragment) fragment).listViewModel);
            FirebaseAnalytics analytics = App.firebaseAnalytics;
            Bundle bundle = new Bundle();
            analytics.logEvent("CloseListingPageMenuCategories", bundle);
          }
        }
        target.dismiss();
      }
    });
    target.rvMegaMenu = Utils.findRequiredViewAsType(source, R.id.rv_mega_menu, "field 'rvMegaMenu'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MegaMenuBottomSheet target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMegaMenu = null;

    // Removing the listener drops the click closure, which holds a reference to the sheet.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
