package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.ph.egypt.R;

public final class ConfigDetailErrorObserver implements Observer {
    public final ConfigurableProductDetailFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        final Event event = (Event)o;
        final ConfigurableProductDetailFragment fragment = this.fragment;
        if (event != null && !event.isAlreadyHandled()) {
            final FailureResponse failureResponse = (FailureResponse)event.getData();
            if (failureResponse != null && !StringUtils.isEmpty(failureResponse.getMessage())) {
                fragment.trackError(failureResponse.getMessage(), "DetailPage", AppComponent.get().session.getLanguage());
            }
            fragment.showError(fragment.getString(R.string.txt_something_went_wrong), true);
        }
    }

    public ConfigDetailErrorObserver(final ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }
}
