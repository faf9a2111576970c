/*
 * Describes one period of media as a callback-driven interface: prepare starts it and reports
 * through Callback.onPrepared. The other methods report buffered and next-load positions, adjust
 * and perform seeks, continue, discard or re-evaluate buffering, and select tracks.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;

/** A {@link ResultNotifier} that also exposes its track groups, track selection, seeking and buffering. */
public interface MediaPeriod extends ResultNotifier {

    /**
     * onPrepared receives the period that finished preparing.
     */
    public interface Callback extends ResultNotifier.Callback<MediaPeriod> {
        void onPrepared(MediaPeriod mediaPeriod);
    }

    long adjustSeekPosition(long positionUs, SeekParameters seekParameters);

    boolean continueLoading(long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    TrackGroupArray getTrackGroups();

    void maybeThrowPrepareError() throws IOException;

    void prepare(Callback callback, long positionUs);

    long readDiscontinuityUs();

    void reevaluateBuffer(long positionUs);

    long seekToUs(long positionUs);

    /**
     * Takes four arrays plus a position and returns a long.
     */
    long selectTracks(
            TrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
