/*
 * Shows one recent address. The constructor binds the views, hides the overflow icon, and routes
 * container taps through a click wrapper that receives both this holder and the listener. bind
 * fills the tag and description text. It shows or hides the how-to-reach heading and text as one
 * unit.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.Address;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.RecentAddressClickListener;
import app.core.common.support.internal.misc.StringUtils;

public class RecentAddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_more)
    public AppCompatImageView ivMore;

    @BindView(R.id.tv_tag_name)
    public AppCompatTextView tvTagName;
    @BindView(R.id.tv_complete_address)
    public AppCompatTextView tvCompleteAddress;

    @BindView(R.id.cl_address_container)
    public ConstraintLayout clAddressContainer;

    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;

    public RecentAddressViewHolder(View itemView, RecentAddressListener recentAddressListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // bind never touches ivMore, so once hidden here the overflow icon stays hidden for every
        // address this holder shows.
        ivMore.setVisibility(View.GONE);
        // The wrapper receives the holder itself as well as the listener.
        clAddressContainer.setOnClickListener(new RecentAddressClickListener(this, recentAddressListener));
    }

    public void bind(Address address) {
        // The tag is shown as stored. By contrast, SavedAddressViewHolder maps known tags to
        // string resources and icons.
        tvTagName.setText(address.tag);
        tvCompleteAddress.setText(address.description);

        // Both branches set the heading and text visibility together. A recycled row that last
        // showed a how-to-reach note is therefore reset when the new address has none, whether
        // null or empty.
        if (!StringUtils.isNullOrEmpty(address.howToReach)) {
            tvBlockNoHeading.setVisibility(View.VISIBLE);
            tvBlockNoDes.setVisibility(View.VISIBLE);
            tvBlockNoDes.setText(address.howToReach);
        } else {
            tvBlockNoHeading.setVisibility(View.GONE);
            tvBlockNoDes.setVisibility(View.GONE);
        }
    }

    public interface RecentAddressListener {
    }
}
