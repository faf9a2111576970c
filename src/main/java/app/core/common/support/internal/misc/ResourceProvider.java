package app.core.common.support.internal.misc;

import android.content.res.Resources;

import java.util.Objects;

public class ResourceProvider implements ResourceAccess {
    public final Resources resources;

    public ResourceProvider(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }
}
