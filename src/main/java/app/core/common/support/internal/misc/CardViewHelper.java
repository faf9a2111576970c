/*
 * Keeps a card's rounded-rectangle background drawable and the card's shadow padding in step.
 * setMaxElevation stores the elevation and the compat-padding and corner-overlap flags on the
 * drawable, then calls updatePadding. updatePadding reads the stored padding and radius back from
 * that drawable, so it must run after the drawable is updated.
 */
package app.core.common.support.internal.misc;

import androidx.cardview.widget.CardView$a;

public class CardViewHelper implements CardViewImplementation {
    public final RoundRectDrawable getCardBackground(CardViewDelegate cardViewDelegate) {
        return (RoundRectDrawable) ((CardView$a) cardViewDelegate).mCardBackground;
    }

    public void setMaxElevation(CardViewDelegate cardViewDelegate, float f) {
        RoundRectDrawable drawable = getCardBackground(cardViewDelegate);
        CardView$a delegate = (CardView$a) cardViewDelegate;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.getPreventCornerOverlap();
        // Only touch the drawable when the elevation or either flag differs, so repeated calls
        // with the same values cause no rebuild or redraw; the padding is still recomputed below
        // either way.
        if (!(f == drawable.mPadding && drawable.mInsetForPadding == useCompatPadding && drawable.mInsetForRadius == preventCornerOverlap)) {
            drawable.mPadding = f;
            drawable.mInsetForPadding = useCompatPadding;
            drawable.mInsetForRadius = preventCornerOverlap;
            // Bounds are recomputed before invalidateSelf so the redraw uses the new insets.
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        updatePadding(cardViewDelegate);
    }

    public void updatePadding(CardViewDelegate cardViewDelegate) {
        CardView$a delegate = (CardView$a) cardViewDelegate;
        // Without compat padding no shadow inset is applied
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getCardBackground(cardViewDelegate).mPadding;
        float radius = getCardBackground(cardViewDelegate).mRadius;
        // Math.ceil rounds the fractional shadow sizes up, e.g. 3.2 becomes 4, so the padding is
        // never smaller than the computed shadow. The horizontal offset goes on left and right and
        // the vertical size on top and bottom.
        int horizontal = (int) Math.ceil((double) CardShadowMath.offsetForShadow(elevation, radius, delegate.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil((double) CardShadowMath.sizeForShadow(elevation, radius, delegate.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }
}
