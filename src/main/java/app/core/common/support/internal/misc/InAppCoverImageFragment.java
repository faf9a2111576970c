/*
 * Inflates the cover-image in-app layout and sets its frame background with Color.parseColor of
 * notification.f. The bitmap from notification.d(notification.e(imageKey)) is shown, with a click
 * listener, only when both calls return non-null. The close button calls closeInApp and finishes
 * the host activity, and it is visible only when notification.q is true.
 */
package app.core.common.support.internal.misc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.ph.egypt.R;

public class InAppCoverImageFragment extends InAppLayoutBase {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.inapp_cover_image, container, false);
        FrameLayout frameLayout = view.findViewById(R.id.inapp_cover_image_frame_layout);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // fails the whole view creation.
        frameLayout.setBackgroundColor(Color.parseColor(notification.f));
        RelativeLayout relativeLayout = frameLayout.findViewById(R.id.cover_image_relative_layout);
        ImageView imageView = relativeLayout.findViewById(R.id.cover_image);

        // Without a bitmap the image view gets no click listener, so taps on it do nothing.
        if(notification.e(imageKey)!=null &&
                notification.d(notification.e(imageKey)) != null){
            imageView.setImageBitmap(notification.d(notification.e(imageKey)));
            imageView.setTag(0);
            final InAppBaseFragment.ButtonClickListener clickListener = new InAppBaseFragment.ButtonClickListener();
            imageView.setOnClickListener(clickListener);
        }

        CloseImageView closeImageView = frameLayout.findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InAppCoverImageFragment.this.closeInApp(null);
                getActivity().finish();
            }
        });
        if(!notification.q){
            closeImageView.setVisibility(View.GONE);
        }else{
            closeImageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
