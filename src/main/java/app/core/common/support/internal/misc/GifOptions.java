package app.core.common.support.internal.misc;

import com.bumptech.glide.load.DecodeFormat;

/**
 * General GIF options.
 */
public final class GifOptions {

    /**
     * Decode format for animated GIFs. Defaults to {@link DecodeFormat#DEFAULT}.
     */
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.DEFAULT);

    /**
     * Whether GIF animation is disabled. Defaults to {@code false}.
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    false);
}
