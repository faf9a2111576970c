/*
 * Handles a Boolean home-menu sync result by posting an idle progress state (false, empty text) to
 * the app-wide homeMenuSyncProgress LiveData, if that LiveData exists.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;

import java.util.Objects;

public final class HomeMenuSyncCallback implements ErrorConsumer {
    public final int progressCode;
    public final RepositoryBase owner;

    public HomeMenuSyncCallback(final RepositoryBase cartRepository, final int i) {
        this.owner = cartRepository;
        this.progressCode = i;
    }

    @Override
    public final void accept(final Object obj) {
        final RepositoryBase cartRepository = this.owner;
        // The Boolean does not change what is posted, but a null value still throws when it is
        // unboxed below.
        final Boolean bool = (Boolean)obj;
        Objects.requireNonNull(cartRepository);
        bool.booleanValue();
        final androidx.lifecycle.MutableLiveData<HomeMenuSyncProgressModel> progress = AppComponent.getInstance().homeMenuSyncProgress;
        // LiveData.setValue must run on the main thread, so accept must be called there.
        if (progress != null) {
            progress.setValue(new HomeMenuSyncProgressModel(false, ""));
        }
    }
}
