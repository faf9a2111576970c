package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

/** Receives data of a single media track. */
public interface TrackOutput {

  /** Holds data of a cryptographic transformation applied to sample data. */
  final class CryptoData {

    /**
     * Value holder for per-sample encryption settings; instances are equal when every field
     * matches, with the key compared by content.
     */
    public final int cryptoMode;

    public final byte[] encryptionKey;

    public final int encryptedBlocks;

    public final int clearBlocks;

    /**
     * @param cryptoMode See {@link #cryptoMode}.
     * @param encryptionKey See {@link #encryptionKey}.
     * @param encryptedBlocks See {@link #encryptedBlocks}.
     * @param clearBlocks See {@link #clearBlocks}.
     */
    
    public CryptoData(int cryptoMode, 
    byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
      this.cryptoMode = cryptoMode;
      // The key array is kept as given, so later changes to the caller's array alter equals() and
      // hashCode().
      this.encryptionKey = encryptionKey;
      this.encryptedBlocks = encryptedBlocks;
      this.clearBlocks = clearBlocks;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (o == null || CryptoData.class != o.getClass()) {
        return false;
      } else {
        CryptoData other = (CryptoData) o;
        // Keys are compared by content, so separate arrays with the same bytes count as equal.
        return cryptoMode == other.cryptoMode
                && encryptedBlocks == other.encryptedBlocks
                && clearBlocks == other.clearBlocks
                && Arrays.equals(encryptionKey, other.encryptionKey);
      }
    }

    @Override
    public int hashCode() {
      // Combines exactly the fields used in equals(), so equal instances always share a hash.
      int result = cryptoMode;
      result = 31 * result + Arrays.hashCode(encryptionKey);
      result = 31 * result + encryptedBlocks;
      result = 31 * result + clearBlocks;
      return result;
    }
  }

  /**
   * Passes the {@link Format} of the track.
   *
   * @param format The track's {@link Format}.
   */
  void format(Format format);

  /**
   * Called to write sample data to the output.
   *
   * @param input A {@link ByteStreamReader} from which to read the sample data.
   * @param length The maximum length to read from the input.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   * @throws IOException If an error occurred reading from the input.
   * @throws InterruptedException If the thread is interrupted.
   */
  int sampleData(ByteStreamReader input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException;

  /**
   * Called to write sample data to the output.
   *
   * @param data A {@link ParsableBytes} from which to read the sample data.
   * @param length The number of bytes to read.
   */
  void sampleData(ParsableBytes data, int length);

  /**
   * Called when the data of a sample has been written.
   *
   * @param timeUs The media time of the sample, in microseconds.
   * @param flags Flags that accompany the sample.
   * @param size The size of the sample data, in bytes.
   * @param offset The number of bytes written since the last byte belonging to the sample.
   * @param cryptoData The encryption data of the sample.
   */
  void outputSample(
      long timeUs,
      
      int flags,
      int size,
      int offset,
      
      CryptoData cryptoData);
}
