package app.core.common.support.internal.misc;

/**
 * Observes a home data value for as long as the app runs, so its database source stays followed
 * even while no screen shows it; it needs nothing of the values.
 */
public final class CartsEmptyHandler implements Observer<Object> {

    public static final CartsEmptyHandler INSTANCE = new CartsEmptyHandler();

    @Override
    public void onChanged(Object value) {
    }
}
