/*
 * Session manager for the player that delegates every call to ExoPlayer's DRM_UNSUPPORTED, so
 * content needing decryption cannot be played through it while clear content plays as usual.
 */
package app.shared.common.core.base.support;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * The served ExoPlayer's session manager for clear (unprotected) content.
 */
public class DrmSessionProvider implements DrmSessionManager {

    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        // No session of its own is made, and whatever DRM_UNSUPPORTED returns for the format is
        // passed back.
        return DrmSessionManager.DRM_UNSUPPORTED.acquireSession(playbackLooper, eventDispatcher, format);
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return DrmSessionManager.DRM_UNSUPPORTED.getExoMediaCryptoType(format);
    }
}
