/*
 * Resolves the six views the recent-address holder keeps, and also requires a tag image view to be
 * present in the row layout. unbind clears only the six fields the holder declares. Any missing or
 * wrongly typed view makes construction throw before the holder is used.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class RecentAddressViewHolder_ViewBinding implements Unbinder {
    public RecentAddressViewHolder target;

    public RecentAddressViewHolder_ViewBinding(RecentAddressViewHolder target, View source) {
        this.target = target;

        // The tag image view is required in the layout but not kept on the holder.
        AppCompatImageView ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", AppCompatImageView.class);
        // Each lookup passes a message naming the holder field, so a layout mismatch reports which
        // field could not be bound.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
        target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
        target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RecentAddressViewHolder target = this.target;
        // The first unbind nulls target, so calling unbind again throws rather than clearing
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six declared fields are cleared. The tag image looked up in the constructor was
        // never stored on the holder.
        target.ivMore = null;
        target.tvTagName = null;
        target.tvCompleteAddress = null;
        target.clAddressContainer = null;
        target.tvBlockNoHeading = null;
        target.tvBlockNoDes = null;
    }
}
