package com.sydevan.me.data.model;

import app.core.common.support.internal.misc.CartItem2;

/**
 * Always reports view type 1, the value a list adapter uses to choose its row layout.
 */
public class ExploreMenu implements CartItem2 {
    @Override
    public int getItemViewType() {
        return 1;
    }
}
