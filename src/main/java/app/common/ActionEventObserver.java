/*
 * Turns an action event from the home screen into navigation. The type string in the event's
 * ActionTaskData picks a single host call or screen load, which uses the task's ids or video link.
 * A missing or unknown type does nothing.
 */
package app.common;

import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

public final class ActionEventObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        // The value must be an Event; any other value throws on the cast.
        Event event = (Event)o;
        final HomeFragment fragment = this.fragment;
        ActionTaskData actionTaskData = (ActionTaskData) event.getData();
        if (actionTaskData != null && actionTaskData.getType() != null) {
            final String type = actionTaskData.getType();
            switch (type) {
                // Both cases open a category and pass the task's product id as the id to open.
                case "favourite":
                case "category":
                    fragment.hostListener.openCategory(actionTaskData.getProductId());
                    break;
                // Carhop and store pickup both pass false to the host's selection call.
                case "pickup_carhop":
                    fragment.hostListener.onCarhopSelected(false);
                    break;
                case "product":
                    // The page title is set before the load call, the same as in the subcategory
                    // case.
                    fragment.pageTitle = "Banner";
                    fragment.loadProductByIds(actionTaskData.getCategoryId(), actionTaskData.getProductId(), null);
                    break;
                case "cart":
                    fragment.hostListener.openCart();
                    break;
                case "menu":
                    fragment.hostListener.onMenuRequested();
                    break;
                case "video":
                    // A video action with no link is dropped.
                    if (actionTaskData.getVideoUrl() != null) {
                        fragment.hostListener.playVideo(actionTaskData.getVideoUrl());
                    }
                    break;
                case "pickup_store":
                    fragment.hostListener.onPickupSelected(false);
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

    public ActionEventObserver(final HomeFragment fragment) {
        this.fragment = fragment;
    }
}
