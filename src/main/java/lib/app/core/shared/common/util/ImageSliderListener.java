/*
 * Gives SliderClickHandler an empty default for onAction, so implementers override it only when
 * they act on the tapped Medium.
 */
package lib.app.core.shared.common.util;

import com.sydevan.me.data.model.homeresponse.Medium;

import app.core.common.support.internal.misc.SliderClickHandler;

/**
 * Host of a home image slider: it receives the slide the user tapped. A host that does not
 * override onAction ignores the taps.
 */
public interface ImageSliderListener extends SliderClickHandler {
    @Override
    default void onAction(Medium medium) {
    }
}
