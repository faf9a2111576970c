package app.core.shared.lib.common.support;

import java.util.List;

import app.core.common.support.internal.misc.Observer;

/**
 * Keeps the profile's number list observed while the screen lives; the rows are drawn from the
 * preferences, so nothing is done with the value.
 */
public final class NumberListObserver implements Observer<List<String>> {
    public static final NumberListObserver INSTANCE = new NumberListObserver();

    @Override
    public void onChanged(List<String> numbers) {
    }
}
