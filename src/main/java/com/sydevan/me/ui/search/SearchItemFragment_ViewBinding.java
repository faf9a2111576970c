/*
 * ButterKnife view binding for the search fragment. The constructor finds each required view in
 * the inflated layout, checks its type and stores it in the fragment's fields. Three views (back,
 * clear-search and cart) also get debounced click listeners that forward to the fragment's single
 * onViewClicked. The binding keeps those three views so that unbind can detach their listeners
 * after nulling the fragment's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;

public class SearchItemFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public SearchItemFragment target;
    /**
     * Clickable views kept only so unbind can remove their listeners; the fragment itself has no
     * field for the back view.
     */
    public View backView;
    public View cartView;
    public View clearSearchView;

    /**
     * Every lookup is required, so a layout without one of these ids fails here, and the quoted
     * description names the missing field and method in the error.
     */
    public SearchItemFragment_ViewBinding(SearchItemFragment target, View view) {
        this.target = target;
        View back = Utils.findRequiredView(view, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // The fragment keeps no field for the back view; only the type check is done.
        AppCompatImageView ivBack = Utils.castView(back, R.id.nib_back, "field 'ivBack'", AppCompatImageView.class);
        // Keeps the back view so unbind can detach its listener.
        this.backView = back;
        // The debouncing listener drops repeat clicks that arrive in quick succession. All three
        // clickable views call the same onViewClicked, so the fragment must tell them apart by the
        // view passed in.
        back.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View clearSearch = Utils.findRequiredView(view, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
        // The clear-search view is both stored on the fragment and wired to the shared click
        // handler.
        target.ivClearSearch = Utils.castView(clearSearch, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
        this.clearSearchView = clearSearch;
        clearSearch.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvMenuItem = Utils.findRequiredViewAsType(view, R.id.rv_menu_item, "field 'rvMenuItem'", RecyclerView.class);
        target.ivItemNotFound = Utils.findRequiredViewAsType(view, R.id.iv_item_not_found, "field 'ivItemNotFound'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        target.tvErrorText = Utils.findRequiredViewAsType(view, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
        target.clErrorContainer = Utils.findRequiredViewAsType(view, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
        target.tvErrorDescription = Utils.findRequiredViewAsType(view, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
        View cart = Utils.findRequiredView(view, R.id.cart, "field 'cvCart' and method 'onViewClicked'");
        // The cart view is cast to NeumorphCardView, so a layout that uses another view type under
        // this id fails at bind time.
        target.cvCart = Utils.castView(cart, R.id.cart, "field 'cvCart'", NeumorphCardView.class);
        this.cartView = cart;
        cart.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", ConstraintLayout.class);
        target.ivProductImage = Utils.findRequiredViewAsType(view, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvSaved = Utils.findRequiredViewAsType(view, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        // The field rlData is bound to the view with id rl_toolbar.
        target.rlData = Utils.findRequiredViewAsType(view, R.id.rl_toolbar, "field 'rlData'", RelativeLayout.class);
        target.tvItemsLabel = Utils.findRequiredViewAsType(view, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(view, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.rvTags = Utils.findRequiredViewAsType(view, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
        target.cgRecentSearch = Utils.findRequiredViewAsType(view, R.id.cg_recent_search, "field 'cgRecentSearch'", ChipGroup.class);
        target.cgPopularSearch = Utils.findRequiredViewAsType(view, R.id.cg_popular_search, "field 'cgPopularSearch'", ChipGroup.class);
        target.tvPopularSearch = Utils.findRequiredViewAsType(view, R.id.tv_popular_search, "field 'tvPopularSearch'", AppCompatTextView.class);
        target.tvRecentSearch = Utils.findRequiredViewAsType(view, R.id.tv_recent_search, "field 'tvRecentSearch'", AppCompatTextView.class);
    }

    /**
     * Clears the fragment's bound fields, then removes the three click listeners. target is set to
     * null first, so a later call falls through to the exception.
     */
    public void unbind() {
        SearchItemFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.ivClearSearch = null;
            target.rvMenuItem = null;
            target.ivItemNotFound = null;
            target.etSearch = null;
            target.tvErrorText = null;
            target.clErrorContainer = null;
            target.tvErrorDescription = null;
            target.cvCart = null;
            target.container = null;
            target.ivProductImage = null;
            target.tvItems = null;
            target.tvSaved = null;
            target.tvTotalPrice = null;
            target.rlData = null;
            target.tvItemsLabel = null;
            target.shimmerFrameLayout = null;
            target.rvTags = null;
            target.cgRecentSearch = null;
            target.cgPopularSearch = null;
            target.tvPopularSearch = null;
            target.tvRecentSearch = null;
            // The three view fields cannot be null here, because the constructor either set all of
            // them or threw.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.clearSearchView.setOnClickListener(null);
            this.clearSearchView = null;
            this.cartView.setOnClickListener(null);
            this.cartView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
