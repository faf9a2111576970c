/*
 * Connects EditCartFragment to its layout. The constructor finds the list, the done label and the
 * item-count text by id, and routes clicks on the done label and back button to the fragment's
 * onViewClicked. The two clicked views are kept so unbind() can detach their listeners. A second
 * unbind() throws because target is already null.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class EditCartFragment_ViewBinding implements Unbinder {
  public EditCartFragment target;

  public View tvEditView;

  public View ivBackView;

  public EditCartFragment_ViewBinding(final EditCartFragment target, View source) {
    this.target = target;

    View view;
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is found by nib_back but has no fragment field; its id alone identifies it
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
    target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EditCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCart = null;
    target.tvEdit = null;
    target.tvNoOfCartItems = null;

    // Removing the listeners drops their captured fragment reference from the views.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
