/*
 * Click listener that hands every click to the fragment's host through onVideoClicked, whatever
 * view was clicked.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.video.VideoFragment;

public final class VideoClickListener2 implements View.OnClickListener {
    public final VideoFragment fragment;

    public VideoClickListener2(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.host.onVideoClicked();
    }
}
