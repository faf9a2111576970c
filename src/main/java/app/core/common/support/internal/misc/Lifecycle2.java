package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Player;

/**
 * The app's name for the served ExoPlayer player, with its event listener.
 */
public interface Lifecycle2 extends Player {

    interface Listener extends Player.EventListener {
    }
}
