package app.core.common.support.internal.misc;

/**
 * Creates an {@link AppFirebaseAuth} from the {@link AppInstance}
 * provided by the given {@link ServiceLocator}.
 */
public final class ServiceFactory2 implements ResultMapper {

    public static final ResultMapper INSTANCE = new ServiceFactory2();

    @Override
    public Object map(ServiceLocator locator) {
        // Each call builds a new AppFirebaseAuth around the locator's AppInstance.
        AppInstance app = locator.getInstance(AppInstance.class);
        return new AppFirebaseAuth(app);
    }
}
