/*
 * Every cart row exposes the view type that selects its holder in CartAdapter.
 */
package app.core.common.support.internal.misc;

public interface CartListItem {

    int getItemViewType();
}
