/*
 * Binds CustomizeItemsFragmentMenu to its layout in the ButterKnife style. The constructor looks
 * up three required views into the fragment's fields, then attaches debounced click listeners to
 * the add-to-cart, reset and view-cart views, all of which call onViewClicked. unbind clears the
 * fields and listeners, then calls the parent unbind.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

public class CustomizeItemsFragmentMenu_ViewBinding extends MenuBaseFragment_ViewBinding {
    /**
     * Set to null in unbind; a second unbind detects this and throws.
     */
    public CustomizeItemsFragmentMenu target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    public View addToCartView;

    public View resetView;

    public View viewCartView;

    public CustomizeItemsFragmentMenu_ViewBinding(CustomizeItemsFragmentMenu target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        addToCartView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
        viewCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CustomizeItemsFragmentMenu target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rvMenuDetail = null;
        target.tvSaved = null;

        // Listeners are detached so the views no longer reference the fragment after unbinding.
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;

        super.unbind();
    }
}
