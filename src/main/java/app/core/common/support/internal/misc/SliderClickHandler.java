/*
 * Implemented by the slider's host to act on a tapped slide's Medium.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.homeresponse.Medium;

/**
 * Receives the slide the user tapped in the home image slider.
 */
public interface SliderClickHandler {
    void onAction(Medium medium);
}
