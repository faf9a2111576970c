/*
 * Looks up tv_title and rv in the source view and assigns them to a SimpleStepperItemViewHolder's
 * fields. unbind drops the holder and sets both fields back to null.
 */
package com.sydevan.me.ui.productdetail.simple.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SimpleStepperItemViewHolder_ViewBinding implements Unbinder {
	public SimpleStepperItemViewHolder target;

	public SimpleStepperItemViewHolder_ViewBinding(SimpleStepperItemViewHolder target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SimpleStepperItemViewHolder target = this.target;
		// Calling unbind twice throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.rvList = null;
	}
}
