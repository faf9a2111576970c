/*
 * Builds the app's player as a SimpleExoPlayer subclass that also implements Preparable, so
 * callers prepare it with a PrepareParams instead of handling the media source themselves.
 */
package app.shared.common.core.base.support;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import app.core.common.support.internal.misc.Preparable;
import app.core.common.support.internal.misc.PrepareParams;

/**
 * Builds the served ExoPlayer player that the video screens drive.
 */
public final class PlayerFactory {
    private PlayerFactory() {
    }

    /**
     * The given track selector is set on a new builder, which the player's constructor then
     * consumes.
     */
    public static Preparable createPlayer(Context context, TrackSelector trackSelector) {
        return new PreparablePlayer(new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector));
    }

    /**
     * The served player, prepared with the source a PrepareParams carries.
     */
    public static final class PreparablePlayer extends SimpleExoPlayer implements Preparable {
        public PreparablePlayer(SimpleExoPlayer.Builder builder) {
            super(builder);
        }

        @Override
        public void prepare(PrepareParams params) {
            // Forwards the source held in params.mediaSource to SimpleExoPlayer's own prepare.
            prepare(params.mediaSource);
        }
    }
}
