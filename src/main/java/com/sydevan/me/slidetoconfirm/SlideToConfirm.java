/*
 * Seek bar fixed to a 0 to 100 range. Its own change listener decides, only when the finger lifts,
 * whether the slide counts. At 90% of the maximum or more, it snaps to the end and calls the
 * listener twice, first with the content description as a label and then with no argument;
 * anything less snaps back to 0. Progress set from code never triggers this, because only
 * onStopTrackingTouch acts.
 */
package com.sydevan.me.slidetoconfirm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A slider the user drags to the end to confirm an action. Released short of the end, it springs
 * back; reaching the end tells the listener.
 */
public class SlideToConfirm extends AppCompatSeekBar {

    /** Told when the slide reached the end: onAction(label) with the slider's description, then onAction(). */
    public interface SlideListener {
        void onAction(String action);

        void onAction();
    }

    private SlideListener slideListener;

    public SlideToConfirm(Context context) {
        this(context, null);
    }

    public SlideToConfirm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        // A seek bar holds one change listener, so an outside call to setOnSeekBarChangeListener
        // would replace this one and end the confirm behaviour.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In integer math, 100 * 9 / 10 is 90, so a release at 90 confirms and one at 89
                // resets; the check follows getMax if the range changes.
                if (seekBar.getProgress() >= seekBar.getMax() * 9 / 10) {
                    seekBar.setProgress(seekBar.getMax());
                    if (slideListener != null) {
                        CharSequence label = getContentDescription();
                        // A missing description is sent as an empty string, never null.
                        slideListener.onAction(label == null ? "" : label.toString());
                        slideListener.onAction();
                    }
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Null is allowed: the slider still snaps but tells no one.
     */
    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
