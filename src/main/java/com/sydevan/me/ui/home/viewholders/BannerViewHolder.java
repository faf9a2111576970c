/*
 * Shows one banner widget, with an optional title, an end label, a title icon and a main image
 * taken from the widget's first media entry. bind stores the widget and then chooses how much to
 * redraw from the payloads RecyclerView passes. With no payloads it refreshes everything. An
 * ImageReload payload reloads only the image, and a list payload containing 3 does the same.
 * Tapping the image goes through BannerClickAction, which gets this holder and can read the stored
 * widget.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppHelper;
import app.common.BannerClickAction;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.StringUtils;

public class BannerViewHolder extends BaseViewHolder {
    /**
     * Set at the start of each bind and null before the first one, so the click action and
     * loadImage rely on bind having run.
     */
    public HomeWidgets widgets;

    @BindView(R.id.image)
    public AppCompatImageView ivItemImage;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;

    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;

    public BannerViewHolder(View itemView, BannerListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ImageLoader.with(itemView);
        // The action gets this holder rather than a fixed widget, so a tap always uses whatever
        // widget the recycled holder was bound to last.
        ivItemImage.setOnClickListener(new DebouncingClickListener(new BannerClickAction(this, listener)));
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;

        // Only the first payload decides the case. For example, [ImageReload] reloads the image
        // and skips tracking, while [[3]] reloads the image and then tracks.
        if (payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            loadImage();
        } else {
            if (payloads.size() == 0) {
                // A title that is null or empty hides the view instead of showing blank text, so
                // the space it took is given back.
                if (widgets.jsonData.getTitle() == null || widgets.jsonData.getTitle().isEmpty()) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(widgets.jsonData.getTitle());
                }
                if (widgets.jsonData.getEndButtonTitle() == null || StringUtils.isEmpty(widgets.jsonData.getEndButtonTitle())) {
                    tvEnd.setVisibility(View.GONE);
                } else {
                    tvEnd.setVisibility(View.VISIBLE);
                    tvEnd.setText(widgets.jsonData.getEndButtonTitle());
                }
                if (!StringUtils.isEmpty(widgets.jsonData.getTitleIcon())) {
                    ivTitleIcon.setVisibility(View.VISIBLE);
                    AppHelper.loadImage(ivTitleIcon, widgets.jsonData.getTitleIcon());
                } else
                    ivTitleIcon.setVisibility(View.GONE);
                loadImage();
            } else if (((List) payloads.get(0)).size() > 0 && ((List) payloads.get(0)).contains(3)) {
                loadImage();
            }

            // Tracked on every bind except an ImageReload, when a first media entry is present.
            if (widgets.jsonData.getMedia() != null && !widgets.jsonData.getMedia().isEmpty() && widgets.jsonData.getMedia().get(0) != null)
                AnalyticsTracker.trackViewPromotion((Medium) widgets.jsonData.getMedia().get(0), 1);
        }
    }

    /**
     * Does nothing when the media list is null or empty.
     */
    public final void loadImage() {
        if (this.widgets.jsonData.getMedia() == null || this.widgets.jsonData.getMedia().isEmpty())
            return;
        // Only the first media entry is shown, and it is cast to Medium, so the media list must
        // hold Medium objects.
        AppHelper.loadImage(ivItemImage, ((Medium) this.widgets.jsonData.getMedia().get(0)).getMediaUrl());
    }

    /**
     * Has no methods; it is only passed through to BannerClickAction.
     */
    public interface BannerListener {
    }
}
