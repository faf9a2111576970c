/*
 * Connects MyAddressesFragment to its inflated layout in ButterKnife's usual way. The constructor
 * looks up each view by id, casts it and stores it in the fragment's fields. It also gives every
 * clickable view a debouncing listener that forwards to onViewClicked. The clickable views are
 * kept in this object's own fields so that unbind can detach their listeners and clear both sides.
 */
package com.sydevan.me.ui.home.profile.myaddresses;

import android.view.View;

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

public class MyAddressesFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which is how a second unbind is detected.
     */
    public MyAddressesFragment target;

    public View editToolbarView;

    public View addAddressesView;

    public View backView;

    public View addAddressView;

    public View changeCountryView;

    public MyAddressesFragment_ViewBinding(final MyAddressesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method so
        // the error points at the binding.
        view = Utils.findRequiredView(source, R.id.tv_edit_toolbar, "field 'tvEditDone' and method 'onViewClicked'");
        target.tvEditDone = Utils.castView(view, R.id.tv_edit_toolbar, "field 'tvEditDone'", AppCompatTextView.class);
        editToolbarView = view;
        // ButterKnife's debouncing listener drops repeat taps that arrive before the first one has
        // been handled, so onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_addresses, "field 'btnAddAddresses' and method 'onViewClicked'");
        target.btnAddAddresses = Utils.castView(view, R.id.btn_add_addresses, "field 'btnAddAddresses'", NeumorphButton.class);
        addAddressesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // The cast checks that the back view is the expected button type, but the result is not
        // stored in the fragment; only backView keeps the view, for unbind.
        NeumorphImageButton ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        // These three empty-state views are looked up only so that a missing id fails at bind
        // time; nothing keeps them.
        AppCompatImageView ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
        AppCompatTextView tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
        AppCompatTextView tvEmptySubHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_sub_header, "field 'tvEmptySubHeader'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.neu_btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
        target.btnAddAddress = Utils.castView(view, R.id.neu_btn_add_address, "field 'btnAddAddress'", NeumorphButton.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.clEmptyAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_address_container, "field 'clEmptyAddressContainer'", ConstraintLayout.class);
        // The change-country view has a click binding but no field, so it is neither cast nor
        // assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.tv_change_country, "method 'onViewClicked'");
        changeCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyAddressesFragment target = this.target;
        // Clearing target before the rest makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so it keeps no reference to a destroyed view tree.
        target.tvEditDone = null;
        target.btnAddAddresses = null;
        target.rvAddressList = null;
        target.tvToolbarTitle = null;
        target.btnAddAddress = null;
        target.clEmptyAddressContainer = null;

        // Each listener is removed because it holds the fragment through its target reference.
        editToolbarView.setOnClickListener(null);
        editToolbarView = null;
        addAddressesView.setOnClickListener(null);
        addAddressesView = null;
        backView.setOnClickListener(null);
        backView = null;
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        changeCountryView.setOnClickListener(null);
        changeCountryView = null;
    }
}
