/*
 * Scroll listener for the home widget list that acts each time scrolling stops. It first logs a
 * view_item_list analytics event that names every widget fully on screen. It then walks every
 * partly or fully visible row and calls updatePlayback on each WhatsNewViewHolder, with a second
 * argument that is true only when the row is fully visible.
 */
package app.common;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

import java.util.ArrayList;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppPreferences;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment homeFragment;

    public ScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0: the list has come to rest.
        if (newState == 0 && this.homeFragment.layoutManager != null) {
            int firstPosition = this.homeFragment.layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPosition = this.homeFragment.layoutManager.findLastCompletelyVisibleItemPosition();
            ArrayList arrayList = new ArrayList();
            // With no adapter, or with no fully visible row (-1), nothing is collected, yet the
            // event below is still logged with an empty promotions array.
            if (!(this.homeFragment.widgetAdapter == null || firstPosition == -1 || lastPosition == -1)) {
                for (int i = firstPosition; i <= lastPosition; i++) {
                    // Positions past the end of the adapter's current list are skipped rather than
                    // read.
                    if (this.homeFragment.widgetAdapter.getCurrentList().size() > i) {
                        arrayList.add(((HomeWidgets) this.homeFragment.widgetAdapter.getCurrentList().get(i)).jsonData);
                    }
                }
            }
            Bundle[] bundleArr = new Bundle[arrayList.size()];
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                Bundle bundle = new Bundle();
                // The widget id feeds both item_id and promotion_id, and the widget type feeds
                // item_name, promotion_name and creative_name. For example, id 7, type banner and
                // sequence 2 give item_id "7", promotion_name "banner" and creative_slot "2".
                bundle.putString("item_id", String.valueOf(((HomeJsonData) arrayList.get(i2)).getId()));
                bundle.putString("item_name", ((HomeJsonData) arrayList.get(i2)).getWidgetType());
                bundle.putString("promotion_id", String.valueOf(((HomeJsonData) arrayList.get(i2)).getId()));
                bundle.putString("promotion_name", ((HomeJsonData) arrayList.get(i2)).getWidgetType());
                bundle.putString("creative_name", ((HomeJsonData) arrayList.get(i2)).getWidgetType());
                bundle.putString("creative_slot", String.valueOf(((HomeJsonData) arrayList.get(i2)).getSequence()));
                bundleArr[i2] = bundle;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArray("promotions", bundleArr);
            bundle2.putString("user_type", AnalyticsTracker.userType());
            bundle2.putString("current_menu_id", AppPreferences.getInstance().getMenuIdentifier());
            App.firebaseAnalytics.logEvent("view_item_list", bundle2);
            // Playback uses the partly visible range, so rows scrolled half off screen are reached
            // too.
            int fromPosition = this.homeFragment.layoutManager.findFirstVisibleItemPosition();
            int toPosition = this.homeFragment.layoutManager.findLastVisibleItemPosition();
            int firstPlayable = this.homeFragment.layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPlayable = this.homeFragment.layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i3 = fromPosition; i3 <= toPosition; i3++) {
                // Rows that are not laid out yield null, which fails instanceof and is skipped.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i3);
                if (holder instanceof WhatsNewViewHolder) {
                    // Example: with rows 3 to 6 visible and rows 4 to 5 fully visible, rows 3 and
                    // 6 get (false, false) and rows 4 and 5 get (false, true). When no row is
                    // fully visible, both bounds are -1 and every row gets (false, false).
                    if (i3 < firstPlayable || i3 > lastPlayable) {
                        ((WhatsNewViewHolder) holder).updatePlayback(false, false);
                    } else {
                        ((WhatsNewViewHolder) holder).updatePlayback(false, true);
                    }
                }
            }
        }
    }
}
