/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up
 * each required view by id, assigns six of them to fragment fields, and routes clicks on the back
 * button, the current-location row and the add-address label to onViewClicked through debouncing
 * listeners. unbind undoes this by nulling the fields and removing the listeners, and it can
 * succeed only once for each binding.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class SavedAddressFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
    public SavedAddressFragment target;
    public View viewBack;
    public View viewCurrentLoc;
    public View viewAddAddress;

    public SavedAddressFragment_ViewBinding(SavedAddressFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The back button is only type-checked against NeumorphImageButton and held in viewBack;
        // no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        this.viewBack = view;
        // The listener forwards the clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSavedAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_saved_address_label, "field 'tvSavedAddressLabel'", AppCompatTextView.class);
        target.rvSavedAddress = Utils.findRequiredViewAsType(source, R.id.rv_saved_address, "field 'rvSavedAddress'", RecyclerView.class);
        target.tvRecentAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_address_label, "field 'tvRecentAddressLabel'", AppCompatTextView.class);
        target.rvRecentAddress = Utils.findRequiredViewAsType(source, R.id.rv_recent_address, "field 'rvRecentAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_current_loc, "field 'tvCurrentLoc' and method 'onViewClicked'");
        // Like the back button, the current-location row is only type-checked and kept locally for
        // unbind.
        Utils.castView(view, R.id.tv_current_loc, "field 'tvCurrentLoc'", TextView.class);
        this.viewCurrentLoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clSavedAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_saved_address_container, "field 'clSavedAddressContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_address_label, "field 'tvAddAddressLabel' and method 'onViewClicked'");
        // Unlike the other two clickable views, the add-address label is also stored in a fragment
        // field.
        target.tvAddAddressLabel = Utils.castView(view, R.id.tv_add_address_label, "field 'tvAddAddressLabel'", AppCompatTextView.class);
        this.viewAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SavedAddressFragment target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target != null) {
            this.target = null;
            target.tvSavedAddressLabel = null;
            target.rvSavedAddress = null;
            target.tvRecentAddressLabel = null;
            target.rvRecentAddress = null;
            target.clSavedAddressContainer = null;
            target.tvAddAddressLabel = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewCurrentLoc.setOnClickListener(null);
            this.viewCurrentLoc = null;
            this.viewAddAddress.setOnClickListener(null);
            this.viewAddAddress = null;
            // The parent's bindings are released last, after this class's own fields and
            // listeners.
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
