/*
 * Binds MenuDetailFragment's tab row and list, and handles the add-to-cart click directly instead
 * of calling a fragment method. The click updates the fragment's customization and then notifies
 * its MenuDetailHost; in cart mode it also walks the selections. unbind clears the fields and the
 * listener.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.Objects;

import app.core.common.support.internal.misc.CartEntity;

public class MenuDetailFragment_ViewBinding extends MenuBaseFragment_ViewBinding {
    public MenuDetailFragment target;

    public View addToCartView;

    public MenuDetailFragment_ViewBinding(MenuDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either view is missing from the layout or has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        addToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MenuDetailFragment fragment = target;
                Objects.requireNonNull(fragment);
                // The listener is attached only to tv_add_to_cart, so this id check always holds
                // for clicks coming through it.
                if (clickedView.getId() == R.id.tv_add_to_cart) {
                    if (fragment.cartMode) {
                        fragment.updateCustomization();
                        // Walks selections until the first entry whose cartId equals selectedId;
                        // selections must be non-null here, or the loop throws.
                        int selectedCartId = fragment.selectedId;
                        for (CartEntity selectedItem : fragment.selections) {
                            if (selectedItem.cartId == selectedCartId) {
                                break;
                            }
                        }
                    } else {
                        fragment.updateCustomization();
                    }
                    // The host is notified in both modes, after the customization has been
                    // updated.
                    fragment.host3.onAddToCart();
                }
            }
        });
    }

    @Override
    public void unbind() {
        MenuDetailFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rvMenuDetail = null;

        addToCartView.setOnClickListener(null);
        addToCartView = null;

        super.unbind();
    }
}
