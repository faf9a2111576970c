/*
 * Adapts a RecyclerView to the ChildAccess.Host interface by passing child lookup, count and
 * removal straight to the view.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerChildAccessor implements ChildAccess.Host {
  public final RecyclerView recyclerView;

  public RecyclerChildAccessor(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  public View getViewAt(int index) {
    return recyclerView.getChildAt(index);
  }

  public int getViewCount() {
    return recyclerView.getChildCount();
  }

  public void removeViewAt(int index) {
    View view = recyclerView.getChildAt(index);
    // When no child exists at the index, only the p call and the animation clearing are skipped;
    // removeViewAt below still runs.
    if (!(view == null)) {
      recyclerView.p(view);
      view.clearAnimation();
    }

    recyclerView.removeViewAt(index);
  }
}
