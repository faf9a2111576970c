/*
 * Clips drawing to a rounded rectangle the size of the view before the superclass paints the
 * image, so the image and its background show with 12 dp corners.
 */
package com.sydevan.me.ui.custonviews.roundcornerimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its image inside rounded corners (12 dp).
 */
public class CustomRoundedImageVIew extends AppCompatImageView {
    /**
     * Reused on every draw: it is reset and rebuilt from the current width and height, so a size
     * change needs no extra handling.
     */
    public final Path clip = new Path();

    public CustomRoundedImageVIew(Context context) {
        super(context);
    }

    public CustomRoundedImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundedImageVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dp radius is turned into pixels, so a density of 2.0 gives a radius of 24 px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would paint with square corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
