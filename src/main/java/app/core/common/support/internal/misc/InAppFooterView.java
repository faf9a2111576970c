/*
 * Builds the footer-style in-app message view from the inflated inapp_footer layout. It fills in
 * the background color, an optional icon, the title and message with their colors, and up to two
 * buttons, all read from the notification. Every touch on the root view goes to the inherited
 * gesture detector, which handles swipes.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.ph.egypt.R;

import java.util.ArrayList;

public class InAppFooterView extends SwipeTouchHandler {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Holds the two footer buttons in order, so button index i in the notification maps to
        // arrayList.get(i).
        ArrayList arrayList = new ArrayList();
        this.animatedView = layoutInflater.inflate(R.layout.inapp_footer, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) this.animatedView.findViewById(R.id.footer_frame_layout);
        new FrameLayout.LayoutParams(-1, -1);
        RelativeLayout relativeLayout = (RelativeLayout) frameLayout.findViewById(R.id.footer_relative_layout);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // same applies to the title and message colors below.
        relativeLayout.setBackgroundColor(Color.parseColor(this.inAppNotification.f));
        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.footer_linear_layout_1);
        LinearLayout linearLayout2 = (LinearLayout) relativeLayout.findViewById(R.id.footer_linear_layout_2);
        LinearLayout linearLayout3 = (LinearLayout) relativeLayout.findViewById(R.id.footer_linear_layout_3);
        Button button2 = (Button) linearLayout3.findViewById(R.id.footer_button_1);
        arrayList.add(button2);
        Button button3 = (Button) linearLayout3.findViewById(R.id.footer_button_2);
        arrayList.add(button3);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.footer_icon);
        // The icon is hidden (8 is View.GONE) both when there is no image entry and when the first
        // entry yields a null bitmap.
        if (!this.inAppNotification.B.isEmpty()) {
            Bitmap bitmap = this.inAppNotification.d(this.inAppNotification.B.get(0));
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setVisibility(8);
            }
        } else {
            imageView.setVisibility(8);
        }
        TextView textView = (TextView) linearLayout2.findViewById(R.id.footer_title);
        textView.setText(this.inAppNotification.H);
        textView.setTextColor(Color.parseColor(this.inAppNotification.I));
        TextView textView2 = (TextView) linearLayout2.findViewById(R.id.footer_message);
        textView2.setText(this.inAppNotification.C);
        textView2.setTextColor(Color.parseColor(this.inAppNotification.D));
        ArrayList<CTInAppNotificationButton> arrayList2 = this.inAppNotification.h;
        if (!(arrayList2 == null || arrayList2.isEmpty())) {
            // Only the first two notification buttons are bound, because the layout has just two.
            // Any further entries are ignored.
            for (int i = 0; i < arrayList2.size(); i++) {
                if (i < 2) {
                    setupButton((Button) arrayList.get(i), arrayList2.get(i), i);
                }
            }
        }
        // arrangeButtons is applied to the pair only when g equals 1. Otherwise the layout's own
        // arrangement stays.
        if (this.inAppNotification.g == 1) {
            arrangeButtons(button2, button3);
        }
        this.animatedView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InAppFooterView.this.gestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes every touch, so child views do not receive these events
                // through this listener.
                return true;
            }
        });
        return this.animatedView;
    }
}
