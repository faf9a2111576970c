package app.core.common.support.internal.misc;

/**
 * Observes a home data value for as long as the app runs, so its database source stays followed
 * even while no screen shows it; it needs nothing of the values.
 */
public final class PreviousIdsEmptyHandler implements Observer<Object> {

    public static final PreviousIdsEmptyHandler INSTANCE = new PreviousIdsEmptyHandler();

    @Override
    public void onChanged(Object value) {
    }
}
