package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

public class MenuSmoothScroller extends LinearSmoothScroller {
    public MenuSmoothScroller(ProductHeaderFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }
}
