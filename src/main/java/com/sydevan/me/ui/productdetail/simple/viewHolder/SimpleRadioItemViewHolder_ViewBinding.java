/*
 * Looks up tv_title and rv in the source view and assigns them to a SimpleRadioItemViewHolder's
 * fields. unbind drops the holder and sets both fields back to null.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SimpleRadioItemViewHolder_ViewBinding implements Unbinder {
	public SimpleRadioItemViewHolder target;

	public SimpleRadioItemViewHolder_ViewBinding(SimpleRadioItemViewHolder target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SimpleRadioItemViewHolder target = this.target;
		// A second unbind throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.rvList = null;
	}
}
