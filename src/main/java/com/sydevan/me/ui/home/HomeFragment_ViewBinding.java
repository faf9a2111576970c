/*
 * Connects HomeFragment's fields to views in its layout and routes clicks on most of them to
 * fragment.onViewsClicked, after the side-menu base binding has bound its own part through super.
 * Each view given a click listener is also kept in a field of this class, so unbind can remove
 * that listener later. unbind clears the fragment's view fields, then detaches and drops every
 * kept view, then unbinds the base, and it throws if called a second time. All clicks go through
 * ButterKnife's DebouncingOnClickListener, which ignores a repeat click that arrives before the
 * previous one has been reset.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment_ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.Objects;

public class HomeFragment_ViewBinding extends SideMenuBaseFragment_ViewBinding {
    /**
     * Held apart from the base binding's target and nulled by unbind; a null here marks this
     * level's bindings as already cleared.
     */
    public HomeFragment target2;

    /**
     * Each of these view fields exists only so unbind can remove the click listener set on that
     * view; all are null after unbind.
     */
    public View tvTagView;
    public View tvAddressView;
    public View ivMenuView;
    public View fbCartView;
    public View tvDeliverToView;
    public View ivPromoCloseView;
    public View clPromoView;
    public View btnRetryView;
    public View clScanQRView;
    public View storeClosingButtonView;
    public View rootView;
    public View clToolbarView;
    public View tvCountryNameView;
    public View ivFlagView;
    public View btnChangeCountryView;
    public View ivLocationDropDownView;

    public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
        super(fragment, source);

        this.target2 = fragment;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view has the
        // wrong class; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewsClicked'");
        fragment.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", AppCompatTextView.class);
        tvTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAdress' and method 'onViewsClicked'");
        fragment.tvAdress = Utils.castView(view, R.id.tv_address, "field 'tvAdress'", AppCompatTextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewsClicked'");
        // The cast only checks the view's type; no fragment field receives it, so unbind has
        // nothing to clear for ivMenu.
        Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        ivMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        // rvHome is bound as a field only, with no click handler, so it needs no kept view.
        fragment.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fb_cart, "field 'fbCart' and method 'onViewsClicked'");
        fragment.fbCart = Utils.castView(view, R.id.fb_cart, "field 'fbCart'", FloatingActionButton.class);
        fbCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        fragment.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deliver_to, "field 'tvDeliverTo' and method 'onViewsClicked'");
        fragment.tvDeliverTo = Utils.castView(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", AppCompatTextView.class);
        tvDeliverToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        fragment.ivPromoBanner = Utils.findRequiredViewAsType(source, R.id.iv_promo_banner, "field 'ivPromoBanner'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_promo_close, "field 'ivPromoClose' and method 'onViewsClicked'");
        fragment.ivPromoClose = Utils.castView(view, R.id.iv_promo_close, "field 'ivPromoClose'", AppCompatImageView.class);
        ivPromoCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });

        // The promo container is clickable as a whole, separately from its close icon bound just
        // above.
        view = Utils.findRequiredView(source, R.id.cl_promo, "field 'clPromo' and method 'onViewsClicked'");
        fragment.clPromo = Utils.castView(view, R.id.cl_promo, "field 'clPromo'", ConstraintLayout.class);
        clPromoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });

        fragment.rlNoInternetError = Utils.findRequiredViewAsType(source, R.id.rl_no_internet_error, "field 'rlNoInternetError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewsClicked'");
        fragment.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        // Bound as a field only; no click listener is attached here, and unbind just nulls the
        // field.
        fragment.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type, "field 'tbDeliveryType'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_qr, "field 'clScanQR' and method 'onViewsClicked'");
        fragment.clScanQR = Utils.castView(view, R.id.rl_qr, "field 'clScanQR'", RelativeLayout.class);
        clScanQRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        // This lookup only checks that the view exists and is a TabLayout; nothing is stored or
        // given a listener.
        Utils.findRequiredViewAsType(source, R.id.ll_floating_menu, "field 'tbFloatingMenu'", TabLayout.class);
        fragment.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);

        fragment.storeClosingLayout = Utils.findRequiredViewAsType(source, R.id.storeCloseLayout, "field 'storeClosingLayout'", ConstraintLayout.class);
        fragment.storeClosingText = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'storeClosingText'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'storeClosingButton' and method 'onViewsClicked'");
        // As with ivMenu, the close button is type-checked and given a listener, but no fragment
        // field holds it.
        Utils.castView(view, R.id.imgClose, "field 'storeClosingButton'", AppCompatImageView.class);
        storeClosingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });


        // The whole layout root gets a listener whose body only checks that fragment is non-null;
        // setting a click listener makes the root clickable, so taps that reach it are consumed
        // there.
        view = source;
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Objects.requireNonNull(fragment);
            }
        });
        // From here on the views are bound for clicks only: no fragment field is set, just the
        // listener and the kept view.
        view = Utils.findRequiredView(source, R.id.cl_toolbar, "method 'onViewsClicked'");
        clToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_country_name, "method 'onViewsClicked'");
        tvCountryNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flag, "method 'onViewsClicked'");
        ivFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_country, "method 'onViewsClicked'");
        btnChangeCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location_drop_down, "method 'onViewsClicked'");
        ivLocationDropDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target2 into a local before nulling it lets a second call throw before anything
        // is cleared twice.
        HomeFragment fragment = this.target2;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        // Only fields the constructor assigned are cleared; views that were just type-checked have
        // no field to reset.
        fragment.tvTag = null;
        fragment.tvAdress = null;
        fragment.rvHome = null;
        fragment.fbCart = null;
        fragment.tvCartCount = null;
        fragment.tvDeliverTo = null;
        fragment.ivPromoBanner = null;
        fragment.ivPromoClose = null;
        fragment.clPromo = null;
        fragment.rlNoInternetError = null;
        fragment.btnRetry = null;
        fragment.tbDeliveryType = null;
        fragment.clScanQR = null;
        fragment.shimmerFrameLayout = null;
        fragment.storeClosingLayout = null;
        fragment.storeClosingText = null;


        // Removing each listener before dropping the view stops the view from keeping the
        // listener, and through it the fragment, reachable after unbind.
        tvTagView.setOnClickListener(null);
        tvTagView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
        fbCartView.setOnClickListener(null);
        fbCartView = null;
        tvDeliverToView.setOnClickListener(null);
        tvDeliverToView = null;
        ivPromoCloseView.setOnClickListener(null);
        ivPromoCloseView = null;
        clPromoView.setOnClickListener(null);
        clPromoView = null;
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        clScanQRView.setOnClickListener(null);
        clScanQRView = null;
        storeClosingButtonView.setOnClickListener(null);
        storeClosingButtonView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        clToolbarView.setOnClickListener(null);
        clToolbarView = null;
        tvCountryNameView.setOnClickListener(null);
        tvCountryNameView = null;
        ivFlagView.setOnClickListener(null);
        ivFlagView = null;
        btnChangeCountryView.setOnClickListener(null);
        btnChangeCountryView = null;
        ivLocationDropDownView.setOnClickListener(null);
        ivLocationDropDownView = null;
        // The base binding is unbound last, after this level has released its own fields and
        // listeners.
        super.unbind();
    }
}
