/*
 * Immutable value object carrying one ExoPlayer media source.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * What a player is prepared with: the media source to play.
 */
public class PrepareParams {
    public final MediaSource mediaSource;

    public PrepareParams(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }
}
