/*
 * Shows a video thumbnail card. Tapping its icon view hands this holder and its handler to
 * VideoClickListener through a debouncing wrapper. bind keeps the widget in a field and reloads
 * the thumbnail when the payload list is empty, holds an ImageReload, or holds a tag list
 * containing 3.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.VideoClickListener;

public class VideoViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_video)
    public AppCompatImageView ivVideo;
    @BindView(R.id.iv_youtube_icon)
    public AppCompatImageView ivYoutubeIcon;

    public HomeWidgets widgets;

    public VideoViewHolder(View itemView, VideoClickHandler videoClickHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ImageLoader.with(itemView);
        ivYoutubeIcon.setOnClickListener(new DebouncingClickListener(new VideoClickListener(this, videoClickHandler)));
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;
        if (payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            loadThumbnail();
        } else if (payloads.size() == 0) {
            loadThumbnail();
        } else {
            // A first payload that is neither an ImageReload nor a List throws ClassCastException;
            // [[3]] reloads the thumbnail and [[4]] does nothing.
            if (((List) payloads.get(0)).size() > 0 && ((List) payloads.get(0)).contains(3)) {
                loadThumbnail();
            }
        }
    }

    public final void loadThumbnail() {
        // Unlike the small banner's loader, this has no guard: the media list must be non-null and
        // non-empty with a Medium first, and that Medium's thumb URL is loaded with the default
        // placeholder.
        AppHelper.loadImageWithDefaultPlaceholder(ivVideo, ((Medium) widgets.jsonData.getMedia().get(0)).getThumb());
    }

    public interface VideoClickHandler {
    }
}
