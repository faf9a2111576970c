/*
 * Shows a banner with an image, a text, an optional title and an optional end label, and uses the
 * RecyclerView payloads to choose how much to redraw. bind stores the widget in a field before
 * anything else because loadImage reads the media list from that field. An empty payload list
 * rebinds everything, while an ImageReload payload or a tag list containing 3 reloads only the
 * image.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;

public class SmallBannerViewHolder extends BaseViewHolder {
    @BindView(R.id.image)
    public AppCompatImageView ivItemImage;
    @BindView(R.id.tv_text)
    public AppCompatTextView tvText;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;
    /**
     * This must be set before loadImage runs; bind assigns it on every call.
     */
    public HomeWidgets widgets;

    public SmallBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ImageLoader.with(itemView);
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;
        // An ImageReload as the first payload redraws only the image and leaves the texts from the
        // previous bind.
        if (payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            loadImage();
        } else if (payloads.size() == 0) {
            loadImage();
            // A null content leaves the text view unchanged.
            if (widgets.jsonData.getContent() != null) {
                tvText.setText(widgets.jsonData.getContent());
            }
            if (widgets.jsonData.getTitle() != null && !widgets.jsonData.getTitle().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(widgets.jsonData.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // A null or empty end title hides the end label.
            if (widgets.jsonData.getEndButtonTitle() != null && !StringUtils.isNullOrEmpty(widgets.jsonData.getEndButtonTitle())) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(widgets.jsonData.getEndButtonTitle());
            } else {
                tvEnd.setVisibility(View.GONE);
            }
        } else {
            // Any other first payload is cast to a List of tags, and only tag 3 reloads the image:
            // [[3, 7]] reloads it and [[7]] changes nothing. A first payload that is not a List
            // throws ClassCastException.
            if (((List) payloads.get(0)).size() > 0 && ((List) payloads.get(0)).contains(3)) {
                loadImage();
            }
        }
    }

    /**
     * Does nothing when the media list is null or empty.
     */
    public final void loadImage() {
        if (widgets.jsonData.getMedia() == null || widgets.jsonData.getMedia().isEmpty())
            return;
        // The first medium's URL serves as both the request URL and its transform key, and the
        // same drawable is used as placeholder and on error.
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.transformKey = ((Medium) widgets.jsonData.getMedia().get(0)).getMediaUrl();
        request.url = ((Medium) widgets.jsonData.getMedia().get(0)).getMediaUrl();
        request.placeholder = ThemeColors.FACTORY.forContext(App.appContext).getDrawable(R.drawable.ic_pizza_hut_logo);
        request.errorDrawable = ThemeColors.FACTORY.forContext(App.appContext).getDrawable(R.drawable.ic_pizza_hut_logo);
        request.useCache = true;
        request.load(ivItemImage);
    }
}
