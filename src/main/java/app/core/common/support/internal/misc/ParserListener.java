package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.ParserException;

/** A parser for specific data formats. */
public interface ParserListener {

    /**
     * Attaches the output that receives parsed tracks, with the generator used for their ids.
     */
    void attachTrack(TrackOutputProvider trackOutput, TrackReader.TrackIdGenerator trackIdGenerator);

    void seekTo(long position, boolean timeUs);

    /**
     * @throws ParserException If the parser could not correctly parse the header.
     */
    void handleHeader(ByteInput input) throws ParserException;

    /**
     * Clears parser state so it can be used again.
     */
    void reset();

    void finish();
}
