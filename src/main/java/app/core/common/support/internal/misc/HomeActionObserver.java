package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

public final class HomeActionObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        Event event = (Event)o;
        final HomeFragment fragment = this.fragment;
        ActionTaskData actionTaskData = (ActionTaskData) event.getData();
        if (actionTaskData != null) {
            final String type = actionTaskData.getType();
            switch (type) {
                case "favourite":
                case "category":
                    fragment.hostListener.openCategory(actionTaskData.getProductId());
                    break;
                case "pickup_carhop":
                    fragment.hostListener.openCarhopPickup(false);
                    break;
                case "product":
                    fragment.pageTitle = "Banner";
                    fragment.loadProductByIds(actionTaskData.getCategoryId(), actionTaskData.getProductId(), null);
                    break;
                case "cart":
                    fragment.hostListener.openCart();
                    break;
                case "menu":
                    fragment.hostListener.openMenu();
                    break;
                case "video":
                    if (actionTaskData.getVideoUrl() != null) {
                        fragment.hostListener.playVideo(actionTaskData.getVideoUrl());
                    }
                    break;
                case "pickup_store":
                    fragment.hostListener.openStorePickup(false);
                    break;
                case "subcategory":
                    fragment.pageTitle = "Banner";
                    fragment.loadSubcategory(actionTaskData.getProductId(), null);
                    break;
                default:
                    break;
            }
        }
    }

    public HomeActionObserver(final HomeFragment fragment) {
        this.fragment = fragment;
    }
}
