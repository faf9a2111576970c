/*
 * Shows a favourites fragment's empty state when the observed list is null or empty. Otherwise it
 * hides the empty state and hands the list to the fragment's adapter.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;

import java.util.List;
import java.util.Objects;

public final class FavoriteListObserver implements Observer {
    public final MyFavoriteProductFragment fragment;

    public FavoriteListObserver(MyFavoriteProductFragment myFavoriteProductFragment) {
        this.fragment = myFavoriteProductFragment;
    }

    public final void onChanged(Object obj) {
        MyFavoriteProductFragment myFavoriteProductFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(myFavoriteProductFragment);
        // The early return leaves the adapter's current list untouched when the new list is null
        // or empty.
        if (list == null || list.size() <= 0) {
            myFavoriteProductFragment.showEmptyState(true);
            return;
        }
        myFavoriteProductFragment.showEmptyState(false);
        myFavoriteProductFragment.adapter.submitList(list);
    }
}
