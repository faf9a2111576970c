package app.core.common.support.internal.misc;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base renderer to render player content
 */
public abstract class BaseRenderer implements MediaRenderer {
  
  public final int trackType;
  public int index;
  /**
   * 0 = disabled, 1 = enabled, 2 = started; in this class only enable, start, stop and reset
   * change it.
   */
  public int state;
  public Format[] streamFormats;
  public RendererConfig stream;
  public SampleSource sampleStream;
  public boolean streamIsFinal;
  public boolean ready;
  /**
   * Added to each sample time and to format.m read from the current stream.
   */
  public long streamOffsetUs;

  public BaseRenderer(final int trackType) {
    this.trackType = trackType;
    // Stays true until replaceStream or resetPosition clears it; readSource sets it again on end
    // of stream.
    ready = true;
  }

  /**
   * Check if drm playback is supported for the desired drm content session.
   */
  public static boolean supportsDrm(final DrmSessionProvider<?> drmSession, final DrmInitData drmInitData) {
    if (drmInitData == null) {
      // Content is unencrypted.
      return true;
    }
    if (drmSession == null) {
      // The renderer requires a drm session but it was not provided.
      return false;
    }
    // Check the drm init data matches the drm session.
    final ArrayList<?> drmSchemeDatas =
        (ArrayList<?>) DefaultDrmSessionManager.a(drmInitData,
                                          null,
                                          true);
    // An empty match still passes when the only scheme data is the common PSSH entry; it logs a
    // warning and falls through to the scheme check.
    if (drmSchemeDatas.isEmpty()) {
      // No data for this renderer's scheme.
      if (drmInitData.f == 1
          && drmInitData.c[0].a(PlayerConstants.COMMON_PSSH_UUID)) {
        final StringBuilder value = new StringBuilder();
        value.append("DrmInitData only contains common PSSH SchemeData. Assuming support for: ").append((Object) null);
        Log.w("DefaultDrmSessionMgr",
                  value.toString());
      } else {
        // No data for this renderer's scheme.
        return false;
      }
    }
    // Check the scheme of the drm init data.
    final String scheme = drmInitData.e;
    if (scheme == null 
        || "cenc".equals(scheme)) {
      // No scheme information or cenc is supported.
      return true;
    } else if ("cbc1".equals(scheme)
        || "cbcs".equals(scheme)
        || "cens".equals(scheme)) {
      // These schemes require API 25 or higher.
      return Searches.sdkVersion >= 25;
    }
    // Other schemes are supported.
    return true;
  }

  /**
   * Get the current state
   */
  @Override
  public final int getState() {
    return state;
  }

  /**
   * Set the renderer index
   */
  @Override
  public final void setIndex(final int index) {
    this.index = index;
  }

  /**
   * Get the current stream
   */
  @Override
  public final SampleSource getStream() {
    return sampleStream;
  }

  /**
   * Check if the current stream has been marked final
   */
  @Override
  public final boolean hasReadStreamToEnd() {
    return streamIsFinal;
  }

  /**
   * Mark the current stream value is the last item in the sequence that can be consumed
   */
  @Override
  public final void markStreamFinal() {
    streamIsFinal = true;
  }

  /**
   * Returns this renderer
   */
  @Override
  public final BaseRenderer getRenderer() {
    return this;
  }

  /**
   * Returns the ready flag
   */
  @Override
  public final boolean isReady() {
    return ready;
  }

  /**
   * Reset the current stream
   */
  @Override
  public final void reset() {
    // Only an enabled renderer can be reset; a started one must be stopped first.
    Checks.checkState(state == 1);
    state = 0;
    sampleStream = null;
    streamFormats = null;
    streamIsFinal = false;
    // onReset runs after the stream and formats are cleared.
    onReset();
  }

  /**
   * Enables the renderer to render samples.
   */
  @Override
  public final void enable(final RendererConfig configuration,
      final Format[] formats,
      final SampleSource sampleStream,
      final long positionUs,
      final boolean joining,
      final long offsetUs) throws ExoPlaybackException {
    Checks
      .checkState(/*is disabled=*/state == 0);
    this.stream = configuration;
    state = /*enabled=*/1;
    // Order matters to subclasses: onEnabled sees no stream yet, and onPositionReset runs after
    // onStreamChanged has seen the formats.
    onEnabled(joining);
    replaceStream(formats, sampleStream, offsetUs);
    onPositionReset(positionUs, joining);
  }

  /**
   * Start the current stream
   */
  @Override
  public final void start() throws ExoPlaybackException {
    Checks
      .checkState(/*it is enabled=*/state == 1);
    state = /*started=*/2;
    onStarted();
  }

  /**
   * Replaces the stream that provides data for the renderer.
   */
  @Override
  public final void replaceStream(final Format[] formats,
      final SampleSource stream,
      final long offsetUs) throws ExoPlaybackException {
    // A stream marked final cannot be replaced until resetPosition or reset clears the flag.
    Checks.checkState(!streamIsFinal);
    this.sampleStream = stream;
    ready = false;
    this.streamFormats = formats;
    this.streamOffsetUs = offsetUs;
    onStreamChanged(formats, offsetUs);
  }

  /**
   * Throws an error of the current stream, if any
   */
  @Override
  public final void maybeThrowStreamError() throws IOException {
    // Needs an attached stream; after reset sampleStream is null.
    sampleStream.maybeThrowError();
  }

  /**
   * Resets the current position
   */
  @Override
  public final void resetPosition(final long positionUs) throws ExoPlaybackException {
    // Leaves state unchanged; clearing the final flag allows replaceStream again.
    streamIsFinal = false;
    ready = false;
    onPositionReset(positionUs, false);
  }

  /**
   * Stops the render
   */
  @Override
  public final void stop() throws ExoPlaybackException {
    // Only valid while started; stopping returns to enabled, so reset is possible afterwards.
    Checks.checkState(/*started=*/state == 2);
    state = /*enabled=*/1;
    onStopped();
  }

  /**
   * Gets the type of media to be rendered
   */
  @Override
  public final int getTrackType() {
    return trackType;
  }

  /**
   * Gets the adaptive support for mixed MIME type.
   */
  public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
    return 0;
  }

  @Override
  public void handleMessage(final int what, Object object) throws ExoPlaybackException {}

  @Override
  public PositionTracker getMediaClock() {
    // Null unless a subclass overrides it.
    return null;
  }

  /**
   * Invoked when the renderer is enabled.
   */
  public void onEnabled(final boolean joining) throws ExoPlaybackException {}

  /**
   * Invoked when the stream is replaced.
   */
  public abstract void onStreamChanged(final Format[] formatList, final long offsetUs) throws ExoPlaybackException;

  /**
   * Called when the renderer changes position reset
   */
  public abstract void onPositionReset(final long positionUs, final boolean joining) throws ExoPlaybackException;

  /**
   * Called when the renderer is started
   */
  public void onStarted() throws ExoPlaybackException {}

  /**
   * Called when the renderer is stopped
   */
  public void onStopped() throws ExoPlaybackException {}

  /**
   * Called when the renderer is reset
   */
  public abstract void onReset();

  /**
   * Checks if a media format is supported.
   */
  public abstract int supportsFormat(final Format format) throws ExoPlaybackException;

  /**
   * Read from the stream.
   */
  public final int readSource(final TrackFormatHolder formatHolder,
                                              final SampleBuffer buffer,
                                              final boolean requireFormat) {
    final int result = sampleStream.read(formatHolder, buffer, requireFormat);
    // End of stream yields -4 only when the stream is marked final, otherwise -3; in both cases
    // the time is left unshifted.
    if (result == -4) {
      if (buffer.isEndOfStream()) {
        ready = true;
        return !streamIsFinal
                ? -3
                : -4;
      }
      // Example: timeUs 500 with streamOffsetUs 1000000 becomes 1000500.
      buffer.timeUs += streamOffsetUs;
    } else if (result == -5) {
      final Format format = formatHolder.format;
      // Long.MAX_VALUE is left as is; adding a positive offset to it would overflow to a negative
      // value.
      if (format.m != Long.MAX_VALUE) {
        formatHolder.format = format.b(format.m + streamOffsetUs);
      }
    }
    return result;
  }
}
