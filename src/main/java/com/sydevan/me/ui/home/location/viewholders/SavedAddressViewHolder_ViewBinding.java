/*
 * Resolves all nine views of a SavedAddressViewHolder from the row view, including the two
 * NeumorphImageButton controls, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor creates this binding. Every field is therefore set before that constructor attaches
 * its four click wrappers. A missing or wrongly typed id throws here with a message naming the
 * field.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class SavedAddressViewHolder_ViewBinding implements Unbinder {
    public SavedAddressViewHolder target;

    public SavedAddressViewHolder_ViewBinding(SavedAddressViewHolder target, View source) {
        this.target = target;

        // The lookup order differs from the field declaration order without effect, because each
        // lookup is independent of the others.
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", AppCompatImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
        target.nibEdit = Utils.findRequiredViewAsType(source, R.id.nib_edit, "field 'nibEdit'", NeumorphImageButton.class);
        target.nibDelete = Utils.findRequiredViewAsType(source, R.id.nib_delete, "field 'nibDelete'", NeumorphImageButton.class);
        target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
        target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SavedAddressViewHolder target = this.target;
        // The first unbind nulls target, so a repeated call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every view field is null, so bind must not run on this holder
        // after unbind.
        target.ivTagImage = null;
        target.ivMore = null;
        target.tvTagName = null;
        target.tvCompleteAddress = null;
        target.clAddressContainer = null;
        target.nibEdit = null;
        target.nibDelete = null;
        target.tvBlockNoHeading = null;
        target.tvBlockNoDes = null;
    }
}
