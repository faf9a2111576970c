package app.core.common.support.internal.misc;

// Supplies a new DefaultObject on every call.
public final class ObjectProvider implements InstanceProvider {

    /**
     * Holder idiom: the shared provider is created on first use, but every get() returns a fresh
     * object.
     */
    public static final class SingletonHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }

    @Override
    public Object get() {

        return new DefaultObject();
    }
}
