/*
 * A cart list entry whose only behaviour is reporting view type 1.
 */
package com.sydevan.me.data.model;

import app.core.common.support.internal.misc.CartListItem;

public class ExploreMenu implements CartListItem {
    @Override
    public int getItemViewType() {
        return 1;
    }
}
