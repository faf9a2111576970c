package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * A listener for {@link Metadata}.
 */
public interface MetadataListener {

  /**
   * Called with one Metadata instance per call.
   */
  void onMetadata(Metadata metadata);

}
