/*
 * Static entry points for image requests, each handing its argument to Glide so that a request
 * follows the lifecycle of that context, view, activity or fragment.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images into views (the image library's request manager for a context, view, activity or
 * fragment).
 */
public final class ImageLoader {

    /**
     * The private constructor keeps the class from being created, so only the static methods are
     * used.
     */
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
