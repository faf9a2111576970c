/*
 * Banner holder that binds one image and sets its width to half the screen width in integer
 * pixels.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppHelper;

public class InitialBannerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_contactless_large_banner)
    public AppCompatImageView ivContactLesslargebanner;

    public InitialBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewGroup.LayoutParams params = ivContactLesslargebanner.getLayoutParams();
        // The params object is changed in place before the first layout. A 1080 px screen gives a
        // width of 540 px, and a 1081 px screen also gives 540.
        params.width = AppHelper.getScreenWidth() / 2;
    }
}
