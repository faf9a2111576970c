/*
 * Callback that receives the tapped view and its position in the category list.
 */
package app.core.common.shared.support.util;

import android.view.View;

/**
 * Told which category of the mega menu was tapped.
 */
public interface CategoryClickListener {
    void onCategoryClick(View view, int position);
}
