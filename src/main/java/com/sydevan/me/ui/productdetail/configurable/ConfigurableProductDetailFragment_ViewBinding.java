/*
 * Binds a configurable product detail fragment's views after its parent class binds the shared
 * header views. It looks up the tab layout, the list, the text views and the error container by
 * id, stores them on the fragment, and routes clicks on the retry, add-to-cart and reset views
 * through one fragment method. The three clicked views are kept in fields so that unbind can
 * detach their listeners. unbind must run at most once, and it clears this class's bindings before
 * the parent's.
 */
package com.sydevan.me.ui.productdetail.configurable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

public class ConfigurableProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    public ConfigurableProductDetailFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment gets no field for the
     * add-to-cart or reset views.
     */
    public View viewTvRetry;
    public View viewTvAddToCart;
    public View viewNbReset;

    public ConfigurableProductDetailFragment_ViewBinding(final ConfigurableProductDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        View view;
        // The retry view is type-checked as an AppCompatTextView, but it is kept here only as a
        // plain View for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        viewTvRetry = view;
        // Debounced listener; all three clickable views hand the clicked view to the same
        // target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        viewTvAddToCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'");
        viewNbReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigurableProductDetailFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rvMenuDetail = null;
        target.tvCancelView = null;
        target.tvSnackBarMsg = null;
        target.llNetworkError = null;

        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewTvAddToCart.setOnClickListener(null);
        viewTvAddToCart = null;
        viewNbReset.setOnClickListener(null);
        viewNbReset = null;

        // Parent bindings are cleared last, after this class's fields and listeners.
        super.unbind();
    }
}
