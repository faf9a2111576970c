/*
 * Abstract loader manager whose static factory builds a LoaderManagerImpl from the owner and that
 * owner's view model store.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Callback interface for a client to interact with the manager.
     */
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    /**
     * The type bound makes the caller pass one object that is both a lifecycle owner and a view
     * model store holder, so the two parts always come from the same source.
     */
    public static <T extends LifecycleOwner & ViewModelStoreHolder> LoaderManager b(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void a(String prefix,
                           FileDescriptor fd,
                           PrintWriter writer,
                           String[] args);
}
