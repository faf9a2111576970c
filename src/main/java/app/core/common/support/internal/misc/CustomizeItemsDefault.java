package app.core.common.support.internal.misc;

import android.content.Context;

import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

/**
 * Customize-items variant whose selected index is always -1; the fragment argument is accepted but
 * not kept.
 */
public class CustomizeItemsDefault extends BaseCustomizeItems {


    public CustomizeItemsDefault(CustomizeItemsFragmentMenu fragment, Context ctx) {
        super(ctx);
    }

    @Override
    public int getSelectedIndex() {
        // -1 marks that no item is selected.
        return -1;
    }

}
