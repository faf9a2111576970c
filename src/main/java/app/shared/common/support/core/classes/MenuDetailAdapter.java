/*
 * Adds no behaviour to MenuAdapter. It hands the listener to the superclass, which calls back
 * through it; the nested Listener interface declares nothing.
 */
package app.shared.common.support.core.classes;

import common.MenuAdapter;

/**
 * The option steps of a simple product on its own screen (MenuDetailFragment): the same sections
 * as a simple deal item's, over the product's picks; the screen's observer hears of each change.
 */
public class MenuDetailAdapter extends MenuAdapter {

    public MenuDetailAdapter(MenuAdapter.Listener listener) {
        super(listener);
    }

    /**
     * The screen the list belongs to.
     */
    public interface Listener {
    }
}
