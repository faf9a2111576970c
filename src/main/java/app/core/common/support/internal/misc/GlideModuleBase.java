/*
 * Gives Glide module subclasses an empty registerComponents, so they override only what they need.
 */
package app.core.common.support.internal.misc;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements GlideModule {

    @Override
    public void registerComponents(android.content.Context context, ImageLoader glide, Registry registry) {}
}
