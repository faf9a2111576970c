/*
 * Fills the view holder's twelve view fields by looking up each id in the row view and checking
 * its type, and nulls them all again in unbind. The constructor does the whole binding at once;
 * unbind can succeed only once per instance.
 */
package com.sydevan.me.ui.productdetail.deal.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToDealView;
import com.sydevan.me.ui.custonviews.ListAddStepperView;
import com.sydevan.me.util.SeeMoreTextView;
import com.ph.egypt.R;

public class DealItemSimpleViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound; becoming null marks the bindings as cleared.
     */
    public DealItemSimpleViewHolder target;

    public DealItemSimpleViewHolder_ViewBinding(DealItemSimpleViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.cvAddon = Utils.findRequiredViewAsType(view, R.id.cv_addon, "field 'cvAddon'", CardView.class);
        target.rbAddon = Utils.findRequiredViewAsType(view, R.id.rb_addon, "field 'rbAddon'", AppCompatRadioButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", SeeMoreTextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(view, R.id.iv_item_image, "field 'ivProduct'", AppCompatImageView.class);
        target.tvCustomize = Utils.findRequiredViewAsType(view, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
        target.addToDeal = Utils.findRequiredViewAsType(view, R.id.add_to_deal, "field 'addToDeal'", AddToDealView.class);
        target.llSize = Utils.findRequiredViewAsType(view, R.id.ll_size, "field 'llSize'", LinearLayout.class);
        target.llCrust = Utils.findRequiredViewAsType(view, R.id.ll_crust, "field 'llCrust'", LinearLayout.class);
        target.addToStepper = Utils.findRequiredViewAsType(view, R.id.add_to_stepper, "field 'addToStepper'", ListAddStepperView.class);
        target.llDisableView = Utils.findRequiredViewAsType(view, R.id.ll_disable_view, "field 'llDisableView'", LinearLayout.class);
        target.llEnableView = Utils.findRequiredViewAsType(view, R.id.ll_enable_view, "field 'llEnableView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DealItemSimpleViewHolder target = this.target;

        // A second unbind call finds target already null and throws instead of silently clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so that the binding is marked as released even though the
            // holder object may still be referenced elsewhere.
            this.target = null;

            target.cvAddon = null;
            target.rbAddon = null;
            target.tvTitle = null;
            target.tvDescription = null;
            target.ivProduct = null;
            target.tvCustomize = null;
            target.addToDeal = null;
            target.llSize = null;
            target.llCrust = null;
            target.addToStepper = null;
            target.llDisableView = null;
            target.llEnableView = null;
        }
    }
}
