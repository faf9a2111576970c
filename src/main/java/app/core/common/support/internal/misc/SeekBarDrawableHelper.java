/*
 * Adds tick-mark support to a seek bar on top of the progress bar helper. It reads thumb, tick
 * mark and tint settings from styled attributes and keeps the tick-mark drawable attached to the
 * seek bar. It tints the tick mark and draws one mark per step of the range. applyTint may swap
 * tickMark for a mutated copy, so the field must be reread after it runs.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicInteger;

public class SeekBarDrawableHelper extends ProgressBarHelper {
    public final SeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * The flags record whether a tint was given at all, so a tint read from attributes is applied
     * even when its value is null.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public SeekBarDrawableHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadFromAttributes(attributeSet, defStyleAttr);
        Context context = this.seekBar.getContext();
        int[] attrs = StyleableArrays.SEEK_BAR;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, attrs, defStyleAttr, 0);
        SeekBar seekBar = this.seekBar;
        ViewHelper.saveAttributeData(seekBar, seekBar.getContext(), attrs, attributeSet, attributes.typedArray, defStyleAttr, 0);
        // When index 0 yields no drawable, the seek bar keeps its current thumb.
        Drawable thumb = attributes.getDrawableIfKnown(0);
        if (thumb != null) {
            this.seekBar.setThumb(thumb);
        }
        setTickMark(attributes.getDrawable(1));
        if (attributes.hasValue(3)) {
            // The raw int, with -1 when absent, is turned into a mode, with the current mode
            // passed as the fallback.
            this.tintMode = DrawableHelper.parseTintMode(attributes.getInt(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (attributes.hasValue(2)) {
            this.tintList = attributes.getColorStateList(2);
            this.hasTintList = true;
        }
        // The typed array is recycled once every value has been read; nothing reads from the
        // attributes after this.
        attributes.typedArray.recycle();
        applyTint();
    }

    private void setTickMark(Drawable drawable) {
        Drawable previous = this.tickMark;
        if (previous != null) {
            // Clearing the old drawable's callback stops it from invalidating the seek bar after
            // it has been replaced.
            previous.setCallback(null);
        }
        this.tickMark = drawable;
        if (drawable != null) {
            drawable.setCallback(this.seekBar);
            AtomicInteger nextId = ViewHelper.nextGeneratedId;
            drawable.setLayoutDirection(ViewHelper.Api17.getLayoutDirection(this.seekBar));
            // A stateful drawable is synced to the seek bar's current state so its first draw
            // matches it.
            if (drawable.isStateful()) {
                drawable.setState(this.seekBar.getDrawableState());
            }
            applyTint();
        }
        this.seekBar.invalidate();
    }

    public void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            int max = this.seekBar.getMax();
            // With max of 0 or 1 no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                int halfHeight = 1;
                // A negative intrinsic size falls back to a half size of 1. Otherwise it is
                // halved, so a width of 10 gives bounds from -5 to 5, centred on wherever the
                // canvas is translated.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // The gap between marks is the width inside the padding divided by max. For
                // example, width 220 with 10 padding on each side and max 4 gives 50, placing
                // marks at 0, 50, 100, 150 and 200 past the left padding.
                float width = ((float) ((this.seekBar.getWidth() - this.seekBar.getPaddingLeft()) - this.seekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
                // The loop runs max + 1 times so both ends of the range get a mark.
                for (int i = 0; i <= max; i++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Restoring to the saved count undoes all the translations made by the loop.
                canvas.restoreToCount(save);
            }
        }
    }

    public final void applyTint() {
        if (this.tickMark != null && (this.hasTintList || this.hasTintMode)) {
            // Mutating gives the drawable its own state, so tinting does not reach other drawables
            // sharing that state; the mutated result replaces the field.
            Drawable mutate = this.tickMark.mutate();
            this.tickMark = mutate;
            if (this.hasTintList) {
                mutate.setTintList(this.tintList);
            }
            if (this.hasTintMode) {
                this.tickMark.setTintMode(this.tintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }
}
