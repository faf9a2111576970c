/*
 * Hands a click on the explore-menu call to action back to the holder's openCtaAction, together
 * with the holder's callback.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.viewholders.ExploreMenuViewHolder;

/**
 * Forwards a click to the holder together with the item it holds when the click happens.
 */
public final class ExploreMenuCtaClickListener implements View.OnClickListener {
  public final ExploreMenuViewHolder holder;

  public ExploreMenuCtaClickListener(ExploreMenuViewHolder exploreMenuViewHolder) {
    this.holder = exploreMenuViewHolder;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is ignored; only the stored holder is used.
    ExploreMenuViewHolder holder = this.holder;
    // The item is read at click time, so a rebound holder passes its current item.
    holder.openCtaAction(holder.callback);
  }
}
