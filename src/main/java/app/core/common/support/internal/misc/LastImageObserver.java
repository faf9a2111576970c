/*
 * Copies each image string from its source into the owner's lastImageMediator, null included, so
 * that mediator's observers see every change.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

/**
 * Publishes the image of the product last put in the cart as it changes.
 */
public final class LastImageObserver implements Observer<String> {
    public final HomeDataCache owner;

    public LastImageObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String image) {
        owner.lastImageMediator.setValue(image);
    }
}
