/*
 * Binds OrderHistoryFragment's annotated fields to the views of an inflated layout and routes the
 * back and continue buttons to its onViewClicked. The constructor does every lookup in one pass
 * and unbind undoes them once, so each instance is used strictly in that order.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public OrderHistoryFragment target;

    /**
     * Kept only so unbind can detach this button's click listener.
     */
    public View backButtonView;
    public View continueButtonView;

    @UiThread
    public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a layout change shows up here at bind time.
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // The cast result is dropped; the call only checks the back button's type, since the
        // fragment has no field for it.
        Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        backButtonView = view;
        // Debounced so rapid repeat taps do not fire several callbacks; both buttons go to the
        // same handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
        // Looked up only to require that the view exists; nothing is stored.
        Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
        target.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
        target.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.btn_continue, "field 'tvLogin'", NeumorphButton.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvToolbarTitle = null;
        target.rvOrderList = null;
        target.tvEmptyHeader = null;
        target.clEmptyOrderContainer = null;
        target.tvEmptyErrorDesc = null;
        target.tvLogin = null;
        target.clContainer = null;

        // Removing the listeners drops their references to the fragment, so the buttons no longer
        // hold it.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
    }
}
