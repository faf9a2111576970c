/*
 * Binds one carousel-style inbox message into a card. It sets the read-dot visibility, timestamp
 * text and colors, installs a pager adapter for the message's pages, rebuilds the row of indicator
 * dots and keeps the highlighted dot in step with the selected page through the inner page
 * listener. It also wires the card's click handler and, after each bind, schedules a
 * CarouselHideTask two seconds later that hides the read dot and may call markMessageViewed.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.clevertap.android.sdk.inbox.CTCarouselViewPager;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.ph.egypt.R;

public class CarouselMessageViewHolder extends InboxBaseViewHolder
{
    public final CTCarouselViewPager carouselViewPager;
    public final LinearLayout sliderDots;
    public final TextView timestampView;
    public final ImageView readCircle;
    public final RelativeLayout bodyLayout;

    public CarouselMessageViewHolder(View view)
    {
        super(view);
        carouselViewPager = view.findViewById(R.id.image_carousel_viewpager);
        sliderDots = view.findViewById(R.id.sliderDots);
        timestampView = view.findViewById(R.id.carousel_timestamp);
        readCircle = view.findViewById(R.id.carousel_read_circle);
        bodyLayout = view.findViewById(R.id.body_linear_layout);
    }

    @Override
    public void bindMessage(final CTInboxMessage message, final InboxListFragment host, final int position)
    {
        // The base class bind runs first; getInboxFragment is read only after it.
        super.bindMessage(message, host, position);
        final InboxListFragment parent = getInboxFragment();
        final Context applicationContext = host.getActivity().getApplicationContext();

        // Only the first element of message.l supplies the timestamp color, so message.l needs at
        // least one element; its size also sets the number of dots.
        CTInboxMessageContent messageContent = message.l.get(0);
        timestampView.setVisibility(View.VISIBLE);

        // When message.m is true the read dot starts hidden; otherwise it stays visible until the
        // delayed hide task runs.
        if(message.m){
            readCircle.setVisibility(View.GONE);
        }else{
            readCircle.setVisibility(View.VISIBLE);
        }

        String timestamp = formatTimestamp(message.i);
        timestampView.setText(timestamp);
        // Color.parseColor throws IllegalArgumentException if either color string cannot be
        // parsed, which aborts the rest of the bind.
        timestampView.setTextColor(Color.parseColor(messageContent.n));
        bodyLayout.setBackgroundColor(Color.parseColor(message.d));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) carouselViewPager.getLayoutParams();

        CarouselPagerAdapter viewPagerAdapter = new CarouselPagerAdapter(applicationContext, host, message, layoutParams, position);

        carouselViewPager.setAdapter(viewPagerAdapter);

        int sliderCount = message.l.size();

        // Recycled holders still carry the dots from their previous message, so the old dots are
        // cleared before new ones are added.
        if(sliderDots.getChildCount()>0){
            sliderDots.removeAllViews();
        }

        // The array is filled by addDots before any element is used; index 0 is then marked
        // selected because the pager starts on the first page.
        ImageView[] dotsArray = new ImageView[sliderCount];
        addDots(dotsArray, sliderCount, applicationContext, sliderDots);

        Resources resources = applicationContext.getResources();
        dotsArray[0].setImageDrawable(resources.getDrawable(R.drawable.ct_selected_dot, null));

        CarouselPageListener onPageChangeListener = new CarouselPageListener(host.getActivity().getApplicationContext(), this, dotsArray, message);

        // The page listener built just above is handed to the pager through b, and it holds the
        // same dotsArray that was just filled.
        carouselViewPager.b(onPageChangeListener);

        bodyLayout.setOnClickListener(new InboxMessageClickListener(position, message, null, parent, carouselViewPager));

        Runnable runnable = new CarouselHideTask(this, host, parent, position);
        // A Handler created without arguments posts to the current thread's looper; the hide task
        // runs 2000 ms later, even if the holder has been rebound by then.
        new Handler().postDelayed(runnable, 2000);
    }

    /**
     * Keeps exactly one dot highlighted: the dot whose index matches the selected page.
     */
    public class CarouselPageListener implements ViewPager.OnPageChangeListener {
        public final Context context;
        public final ImageView[] dotViews;

        public CarouselPageListener(Context context, CarouselMessageViewHolder holder, ImageView[] dots, CTInboxMessage message) {
            this.context = context;
            this.dotViews = dots;

            dots[0].setImageDrawable(context.getResources().getDrawable(R.drawable.ct_selected_dot, null));
        }

        @Override
        public void onPageSelected(int position) {
            final ImageView[] dotViews = this.dotViews;
            // Every dot is reset to the unselected image first. With three dots, selecting page 1
            // leaves dots 0 and 2 unselected and then marks dot 1 selected.
            for (int i = 0; i < dotViews.length; i++) {

                dotViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.ct_unselected_dot, null));
            }

                // position must be below dotViews.length, or this index throws.
                dotViews[position].setImageDrawable(context.getResources().getDrawable(R.drawable.ct_selected_dot, null));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
