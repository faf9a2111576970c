/*
 * Finds a store row's views by id, stores five of them on PickupStoreAdapter.ViewHolder, and
 * clears those fields on unbind. The holder constructor runs this through ButterKnife.bind and
 * afterwards attaches listeners to ivCheckbox and llGetDirections, so those two fields must be set
 * first.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class PickupStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PickupStoreAdapter.ViewHolder target;

  public PickupStoreAdapter$ViewHolder_ViewBinding(PickupStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Still required in the layout, but not kept on the holder
    AppCompatImageView ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    // Each lookup throws if the id is missing from the row layout or the view has another class.
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", AppCompatTextView.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", CheckBox.class);
    target.tvStoreSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_subtitle, "field 'tvStoreSubtitle'", AppCompatTextView.class);
    // Like ivLocation, tvStoreStatus and clStoreContainer are only required to exist; they are not
    // stored on the holder.
    AppCompatTextView tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", AppCompatTextView.class);
    target.tvStoreTiming = Utils.findRequiredViewAsType(source, R.id.tv_store_timing, "field 'tvStoreTiming'", AppCompatTextView.class);
    ConstraintLayout clStoreContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
    target.llGetDirections = Utils.findRequiredViewAsType(source, R.id.ll_get_directions, "field 'llGetDirections'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickupStoreAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five stored fields are cleared.
    target.tvStoreTitle = null;
    target.ivCheckbox = null;
    target.tvStoreSubtitle = null;
    target.tvStoreTiming = null;
    target.llGetDirections = null;
  }
}
