/*
 * Sizing helpers shared by in-app message fragments. They reshape a measured RelativeLayout card
 * inside its FrameLayout parent, then pin a close button to the card's top-right corner. Each
 * apply method reads measured sizes, so it is meant to be called after a measure pass. It writes
 * width, height, margins or gravity into the given layout params, sets them back on the card, and
 * ends with positionCloseImage. Two methods make height 1.3 times the width; the others use a 1.78
 * ratio, and four of those cap the size by the parent's measured size minus a margin.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.InAppNotificationActivity;
import com.clevertap.android.sdk.customviews.CloseImageView;
import com.ph.egypt.R;

import java.lang.ref.WeakReference;

public abstract class InAppLayoutBase extends InAppFragmentBase{

  @Override
  public void initListener(){
    Context context = this.context;
    // The cast requires the hosting InAppNotificationActivity to also implement
    // InAppNotificationListener. Holding it in a WeakReference does not keep the activity from
    // being collected.
    if (context instanceof InAppNotificationActivity ) {
      InAppNotificationListener listener = (InAppNotificationListener)((Object) context);
      this.listener = new WeakReference<InAppNotificationListener>(listener);
    }
  }
  @Override
  public void cleanup(){
  }

  /**
   * Posting defers the move until the current layout work has finished, so the measured width and
   * the card's right and top are current. A 40 px wide button lands with its centre on the corner,
   * at right minus 20 and top minus 20.
   */
  public void positionCloseImage(RelativeLayout relativeLayout, CloseImageView closeImage)
  {
    (new Handler()).post(new Runnable()
    {
      public void run()
      {
        int j = closeImage.getMeasuredWidth() / 2;
        closeImage.setX(relativeLayout.getRight() - j);
        closeImage.setY(relativeLayout.getTop() - j);
      }
    });
  }


  public boolean isTablet()
  {
    boolean flag = false;
    // Returns false when the activity is unavailable or when the ctIsTablet resource lookup
    // throws.
    if (InAppUtils.isActivityUnavailable(getActivity()))
      return false;
    try
    {
      boolean bool = getResources().getBoolean(R.bool.ctIsTablet);
      flag = bool;
    }
    catch (Exception e)
    {
      InAppLogger.log("Failed to decide whether device is a smart phone or tablet!");
      e.printStackTrace();
    }
    return flag;
  }


  public void applyPortraitLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, CloseImageView closeImage)
  {
    // Height becomes 1.3 times the measured width, for example 1000 px wide gives 1300 px tall.
    layoutParams.height = ((int)(1.3F * relativeLayout.getMeasuredWidth()));
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyPortraitMarginLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, CloseImageView closeImage)
  {
    layoutParams.setMargins(dpToPx(140), dpToPx(140), dpToPx(140), dpToPx(140));
    // Width is the measured width less dpToPx(210), and height follows at 1.3 times that width.
    layoutParams.width = (-dpToPx(210) + relativeLayout.getMeasuredWidth());
    layoutParams.height = ((int)(1.3F * layoutParams.width));
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyLandscapeMarginLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, FrameLayout parent, CloseImageView closeImage)
  {
    // height here is really the intended card width, and layoutHeight is 1.78 times it. If that
    // exceeds the parent height less dpToPx(280), the card takes that capped height and width
    // becomes cap / 1.78; for a cap of 890 px that gives 500 px.
    int height = -dpToPx(200) + relativeLayout.getMeasuredWidth();
    int width = parent.getMeasuredHeight();
    int layoutHeight = (int) (1.78F * height);
    int relativeHeight = -dpToPx(280) + width;
    if (layoutHeight > relativeHeight){
      layoutParams.height = relativeHeight;
      layoutParams.width = (int) (relativeHeight / 1.78F);
    } else {
      layoutParams.height = layoutHeight;
      layoutParams.width = -dpToPx(200) + relativeLayout.getMeasuredWidth();
    }
    layoutParams.setMargins(dpToPx(140), dpToPx(140), dpToPx(140), dpToPx(140));
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyLandscapeFitLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, FrameLayout parent, CloseImageView closeImage) {

    int height = relativeLayout.getMeasuredWidth();
    int width = parent.getMeasuredHeight();
    int layoutHeight = (int) (1.78F * height);
    int relativeHeight = width - dpToPx(80);
    if (layoutHeight > relativeHeight){
      layoutParams.height = relativeHeight;
      layoutParams.width = (int) (relativeHeight / 1.78F);
    } else {
      layoutParams.height = layoutHeight;
    }

    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyFullHeightLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, CloseImageView closeImage) {
    layoutParams.width = (int) (1.78F * relativeLayout.getMeasuredHeight());
    // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
    layoutParams.gravity = 1;
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyPortraitCenteredLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, FrameLayout parent, CloseImageView closeImage) {
    int height = -dpToPx(120) + relativeLayout.getMeasuredHeight();
    int width = parent.getMeasuredWidth();
    int layoutWidth = (int) (1.78F * height);
    int relativeWidth = -dpToPx(280) + width;
    // Width is 1.78 times the measured height less dpToPx(120), capped by the parent width less
    // dpToPx(280); when capped, height becomes width / 1.78 so the ratio holds.
    if (layoutWidth > relativeWidth){
      layoutParams.width = relativeWidth;
      layoutParams.height = (int) (relativeWidth / 1.78F);
    } else {
      layoutParams.width = layoutWidth;
      layoutParams.height = -dpToPx(120) + relativeLayout.getMeasuredHeight();
    }
    layoutParams.setMargins(dpToPx(140), dpToPx(100), dpToPx(140), dpToPx(100));
    // Gravity value 17 is Gravity.CENTER, centering the card both ways.
    layoutParams.gravity = 17;
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }

  public void applyFillLayout(RelativeLayout relativeLayout, FrameLayout.LayoutParams layoutParams, FrameLayout parent,
                          CloseImageView closeImage)
  {
    int height = relativeLayout.getMeasuredHeight();
    int width = parent.getMeasuredWidth();
    int layoutWidth = (int) (1.78F * height);
    int relativeWidth = width - dpToPx(80);
    // Same clamp as applyPortraitCenteredLayout but with an 80 dp side allowance and no margins;
    // when not capped, height stays as measured.
    if (layoutWidth > relativeWidth) {
      layoutParams.width = relativeWidth;
      layoutParams.height = (int) (relativeWidth / 1.78F);
    } else {
      layoutParams.width = layoutWidth;
    }
    layoutParams.gravity = 17;
    relativeLayout.setLayoutParams(layoutParams);
    positionCloseImage(relativeLayout, closeImage);
  }


}
