/*
 * A text span that both draws and measures with a given Typeface, so measured widths match the
 * drawn text. Bold or italic carried by the paint's previous typeface is kept by faking it when
 * the new typeface lacks that style.
 */
package com.sydevan.me.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    /**
     * Applies the typeface to the {@code paint}, faking bold and italic
     * where the paint's old style has them and the new typeface lacks them.
     */
    public static void applyTypeface(Paint paint, Typeface typeface) {
        final int oldStyle;
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as normal style 0, so nothing is faked for it.
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old typeface had and the new one lacks. For example, an old
        // BOLD_ITALIC (3) over a plain typeface (0) gives 3, so the text gets both fake bold and a
        // -0.25 skew.
        final int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
