/*
 * A sample stream that is always ready, never reports an error, and answers every read with an
 * end-of-stream buffer.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public final class EndOfStreamSampleStream implements MediaSampleStream {

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void maybeThrowError() throws IOException {
  }

  @Override
  public int readData(FormatInputHolder formatHolder, SampleInputBuffer buffer, boolean formatRequired) {
    // flag 4 marks the end of the stream
    buffer.flags = 4;
    return -4;
  }

  @Override
  public int skipData(long positionUs) {
    // Skipping never consumes anything, whatever position is given.
    return 0;
  }
}
