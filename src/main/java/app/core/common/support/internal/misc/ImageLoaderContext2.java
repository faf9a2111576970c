/*
 * Wraps the application context and holds the pieces image requests share: the engine and result
 * store, the registry, the factories for view targets and request options, the default listeners
 * and per-class transition options, plus logging settings. Every field except
 * defaultRequestOptions is final and set once in the constructor.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

/** Application context wrapper holding the image loader's shared components. */
public class ImageLoaderContext2 extends ContextWrapper {
    /**
     * A single static instance shared by all contexts of this class.
     */
    public static final TransitionOptions<?, ?> defaultTransition = new DefaultTransitionOptions<>();
    /**
     * The only non-final field; the constructor never sets it, so it stays null until assigned.
     */
    public RequestOptions defaultRequestOptions;
    public final ResultStore engine2;
    public final Registry registry;
    public final ImageViewTargetFactory imageTargetFactory;
    public final ImageLoader.RequestOptionsFactory requestOptionsFactory;
    public final List<RequestListener<Object>> requestListeners;
    /**
     * Transition options looked up by class; the map is stored as given, not copied here.
     */
    public final Map<Class<?>, TransitionOptions<?, ?>> transitionOptionsByClass;
    public final LoadEngine pool;
    public final boolean logRequestOrigins;
    public final int logLevel;

    public ImageLoaderContext2(Context context, ResultStore engine2, Registry registry, ImageViewTargetFactory imageTargetFactory, ImageLoader.RequestOptionsFactory requestOptionsFactory, Map<Class<?>, TransitionOptions<?, ?>> transitionOptions, List<RequestListener<Object>> defaultRequestListeners, LoadEngine pool, boolean logRequestOrigins, int logLevel) {
        // Wrapping the application context rather than the passed one keeps this long-lived object
        // from holding a shorter-lived context such as an activity.
        super(context.getApplicationContext());
        this.engine2 = engine2;
        this.registry = registry;
        this.imageTargetFactory = imageTargetFactory;
        this.requestOptionsFactory = requestOptionsFactory;
        this.requestListeners = defaultRequestListeners;
        this.transitionOptionsByClass = transitionOptions;
        this.pool = pool;
        this.logRequestOrigins = logRequestOrigins;
        this.logLevel = logLevel;
    }
}
