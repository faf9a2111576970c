/*
 * Interface for decoder lookups. Its DEFAULT implementation delegates to ExoPlayer's
 * MediaCodecUtil and trims any list result to at most its first entry.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Collections;
import java.util.List;

public interface DecoderInfoQuery {
    DecoderInfo getDecoderInfo() throws MediaCodecUtil.DecoderQueryException;

    List<DecoderInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException;

    DecoderInfoQuery DEFAULT = new DecoderInfoQuery() {
        @Override
        public DecoderInfo getDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
            return MediaCodecUtil.e();
        }

        @Override
        public List<DecoderInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
            List<DecoderInfo> result = MediaCodecUtil.c(mimeType, requiresSecureDecoder);
            // For example, three matching decoders give a one-element list holding the first one,
            // and zero give an empty list. Both returned lists are immutable.
            return result.isEmpty() ? Collections.emptyList() : Collections.singletonList(result.get(0));
        }
    };
}
