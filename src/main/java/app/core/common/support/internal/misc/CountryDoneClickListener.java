/*
 * A tap on done is forwarded to the result listener. The adapter's selection is read at tap time,
 * not when the listener is built, so the latest pick is the one passed on.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Done in the country chooser: hands the picked country on.
 */
public final class CountryDoneClickListener implements View.OnClickListener {
    public final CountryListenerImpl listener;
    public final CountryAdapter adapter;

    public CountryDoneClickListener(CountryListenerImpl listener, CountryAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        listener.onResult(adapter.selectedCountry);
    }
}
