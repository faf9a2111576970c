/*
 * ButterKnife binding for the video activity. The constructor finds the player view and the back
 * image by id, checks their types and stores them on the activity. unbind nulls both fields once;
 * because it clears target first, a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.video;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

public class VideoActivity_ViewBinding implements Unbinder {
    public VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity target, View view) {
        this.target = target;
        target.playerView = Utils.findRequiredViewAsType(view, R.id.pv, "field 'playerView'", PlayerView.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    }

    /**
     * The null target doubles as the already-unbound marker.
     */
    public void unbind() {
        VideoActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.playerView = null;
            target.ivBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
