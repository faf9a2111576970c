/*
 * Binds the profile screen's views from an inflated layout onto a ProfileFragment and routes every
 * clickable view to its single onViewClicked(View) handler. The constructor looks each view up by
 * id and fails at once if one is missing or has the wrong class. Some views are also stored on the
 * fragment, some only get a click listener, and neu_card_view_profile is only checked. Each view
 * that gets a listener is also kept in a field of this object, so that unbind() can later detach
 * the listener, clear the fragment's fields and drop the fragment reference, in that order.
 */
package com.sydevan.me.ui.home.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the returned object and call
 * unbind() when its view goes away.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind() sets it to null, and that null marks the
     * bindings as cleared.
     */
    public ProfileFragment target;

    /**
     * Each View field below holds a view that has a click listener, kept only so unbind() can
     * remove that listener later.
     */
    public View viewBack;

    public View viewCompleteProfile;

    public View viewEditProfile;

    public View viewEdit;

    public View viewFav;

    public View viewAddresses;

    public View viewOrders;

    public View viewSupport;

    public View viewLogout;

    public View viewCancel;

    public View viewAddNewNumber;

    public View viewSave;

    public View viewSaveCards;

    public View viewSupportCall;

    public View viewDeleteAccount;

    /**
     * Runs every lookup eagerly, so a layout that lacks any listed id fails here with an
     * IllegalStateException naming the field, not later when a click arrives.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message when the id is missing, which
        // tells the maintainer which field or method needs the view.
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // The result is thrown away, so this call only checks that the back button really is a
        // NeumorphImageButton; the fragment gets no field for it.
        Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        viewBack = view;
        // Each listener captures the final target parameter, which keeps the fragment reachable
        // from the view until unbind() removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler with itself as the argument, so the
                // fragment has to tell the views apart by id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step and stores the
        // cast view directly on the fragment.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        target.nsContainer = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'nsContainer'", NestedScrollView.class);
        target.neuName = Utils.findRequiredViewAsType(source, R.id.neu_name, "field 'neuName'", NeumorphCardView.class);
        target.neuEmail = Utils.findRequiredViewAsType(source, R.id.neu_email, "field 'neuEmail'", NeumorphCardView.class);
        target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", AppCompatTextView.class);
        target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", AppCompatTextView.class);
        target.tlNumber = Utils.findRequiredViewAsType(source, R.id.il_number, "field 'tlNumber'", LinearLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.neu_btn_save, "field 'btSave' and method 'onViewClicked'");
        // For views the fragment also needs as a field, the checked cast result is assigned to the
        // fragment as well as kept in viewSave.
        target.btSave = Utils.castView(view, R.id.neu_btn_save, "field 'btSave'", AppCompatTextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clProfile = Utils.findRequiredViewAsType(source, R.id.cl_profile, "field 'clProfile'", ConstraintLayout.class);
        // Only verifies that the card exists and is a NeumorphCardView; the result is not kept
        // anywhere.
        Utils.findRequiredViewAsType(source, R.id.neu_card_view_profile, "field 'neuCardViewProfile'", NeumorphCardView.class);
        view = Utils.findRequiredView(source, R.id.tv_fav, "field 'tvFav' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_fav, "field 'tvFav'", AppCompatTextView.class);
        viewFav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addresses, "field 'tvAddresses' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_addresses, "field 'tvAddresses'", AppCompatTextView.class);
        viewAddresses = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_orders, "field 'tvOrders'", AppCompatTextView.class);
        viewOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_support, "field 'tvSupport'", AppCompatTextView.class);
        viewSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", AppCompatTextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_new_number, "field 'tvAddNewNumber' and method 'onViewClicked'");
        target.tvAddNewNumber = Utils.castView(view, R.id.tv_add_new_number, "field 'tvAddNewNumber'", AppCompatTextView.class);
        viewAddNewNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.neu_btn_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(view, R.id.neu_btn_cancel, "field 'btCancel'", AppCompatTextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tvEditProfile' and method 'onViewClicked'");
        target.tvEditProfile = Utils.castView(view, R.id.tv_edit_profile, "field 'tvEditProfile'", AppCompatTextView.class);
        viewEditProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete_profile, "field 'tvCompleteProfile' and method 'onViewClicked'");
        target.tvCompleteProfile = Utils.castView(view, R.id.tv_complete_profile, "field 'tvCompleteProfile'", AppCompatTextView.class);
        viewCompleteProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
        // These last three views are bound only for clicks, so no type check is made and only the
        // method name appears in the error message.
        view = Utils.findRequiredView(source, R.id.tv_save_cards, "method 'onViewClicked'");
        viewSaveCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_support_call, "method 'onViewClicked'");
        viewSupportCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_account, "method 'onViewClicked'");
        viewDeleteAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the fragment into a local before clearing the field, so the rest of the method
        // can still reach it.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field that the constructor assigned on the fragment, so a fragment
        // that outlives its view does not hold stale views.
        target.tvToolbarTitle = null;
        target.tvImage = null;
        target.tvName = null;
        target.llNumber = null;
        target.tvEmail = null;
        target.etName = null;
        target.nsContainer = null;
        target.neuName = null;
        target.neuEmail = null;
        target.tvNameError = null;
        target.tvEmailError = null;
        target.tlNumber = null;
        target.etEmail = null;
        target.btSave = null;
        target.clProfile = null;
        target.tvAddNewNumber = null;
        target.btCancel = null;
        target.tvEditProfile = null;
        target.tvCompleteProfile = null;
        target.llButtons = null;

        // Removing each listener breaks the link from the view to the fragment captured in the
        // anonymous listener; nulling the field then drops the view itself.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewFav.setOnClickListener(null);
        viewFav = null;
        viewAddresses.setOnClickListener(null);
        viewAddresses = null;
        viewOrders.setOnClickListener(null);
        viewOrders = null;
        viewSupport.setOnClickListener(null);
        viewSupport = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewAddNewNumber.setOnClickListener(null);
        viewAddNewNumber = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEditProfile.setOnClickListener(null);
        viewEditProfile = null;
        viewCompleteProfile.setOnClickListener(null);
        viewCompleteProfile = null;
        viewSaveCards.setOnClickListener(null);
        viewSaveCards = null;
        viewSupportCall.setOnClickListener(null);
        viewSupportCall = null;
        viewDeleteAccount.setOnClickListener(null);
        viewDeleteAccount = null;
    }
}
