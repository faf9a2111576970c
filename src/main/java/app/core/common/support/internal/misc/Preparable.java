package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Player;

/**
 * ExoPlayer's Player with an extra prepare step taking PrepareParams.
 */
public interface Preparable extends Player {

  void prepare(final PrepareParams params);

  @Deprecated
  final class PreparableCompat {}
}
