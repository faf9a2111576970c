/*
 * Adds swipe-to-dismiss handling to an in-app message fragment. Touches go through a gesture
 * detector whose fling handler slides and fades the message view left or right. Helper methods lay
 * out and style the message's action buttons.
 */
package app.core.common.support.internal.misc;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;

public abstract class SwipeTouchHandler extends BaseInAppFragment implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * The view that animateSwipe moves; it must be set before a fling is handled.
     */
    public View animatedView;
    public final GestureDetector gestureDetector = new GestureDetector(this.context, new SwipeGestureListener());

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public SwipeGestureListener() {
        }

        public final boolean animateSwipe(boolean toRight) {
            // Slides the view 50 units, converted by toPixels, in the swipe direction while fading
            // it out over 300 ms; fill-after holds the end state, and the listener reacts when the
            // animation finishes.
            AnimationSet set = new AnimationSet(true);
            Animation translateAnimation = toRight
                    ? new TranslateAnimation(0.0f, SwipeTouchHandler.this.toPixels(50), 0.0f, 0.0f)
                    : new TranslateAnimation(0.0f, -SwipeTouchHandler.this.toPixels(50), 0.0f, 0.0f);
            set.addAnimation(translateAnimation);
            set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            set.setDuration(300);
            set.setFillAfter(true);
            set.setFillEnabled(true);
            set.setAnimationListener(new AnimationEndCallback(this));
            SwipeTouchHandler.this.animatedView.startAnimation(set);
            return true;
        }

        public boolean onDown(MotionEvent motionEvent) {
            // Returning true claims the gesture, so the detector receives the later move and fling
            // events.
            return true;
        }

        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            // Example: a fling from x 300 to x 150 at velocity -500 moves 150 left, past the 120
            // threshold, and a speed of 500 exceeds 200, so the view swipes left; a horizontal
            // distance of 120 or less never triggers a swipe.
            if (motionEvent.getX() - motionEvent2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                return animateSwipe(false);
            }
            if (motionEvent2.getX() - motionEvent.getX() <= 120.0f || Math.abs(velocityX) <= 200.0f) {
                return false;
            }
            return animateSwipe(true);
        }
    }

    public boolean onLongClick(View view) {
        return true;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE, so move events are consumed even when the detector does not
        // handle them.
        return this.gestureDetector.onTouchEvent(motionEvent) || motionEvent.getAction() == 2;
    }


    public void layoutSingleButton(Button button, Button button2) {
        button2.setVisibility(View.GONE);
        // The first button takes weight 2 and full height (-1 is MATCH_PARENT), while the hidden
        // second button gets weight 0.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 2.0f));
        button2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.0f));
    }

    public void configureButton(Button button, CTInAppNotificationButton cTInAppNotificationButton, int i) {
        if (cTInAppNotificationButton != null) {
            button.setTag(Integer.valueOf(i));
            button.setVisibility(View.VISIBLE);
            button.setText(cTInAppNotificationButton.j);
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse;
            // a null notification button hides the view instead.
            button.setTextColor(Color.parseColor(cTInAppNotificationButton.k));
            button.setBackgroundColor(Color.parseColor(cTInAppNotificationButton.d));
            button.setOnClickListener(new InAppButtonActions.ClickListener());
            return;
        }
        button.setVisibility(View.GONE);
    }
}
