package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Holds a list of formats and one track output slot per format.
 */
public final class TrackOutputHolder {
  public final List<Format> formats;
  public final TrackSink[] trackOutputs;

  public TrackOutputHolder(List<Format> formats) {
    this.formats = formats;
    // One slot per format at the same index; every slot starts null.
    this.trackOutputs = new TrackSink[formats.size()];
  }
}
