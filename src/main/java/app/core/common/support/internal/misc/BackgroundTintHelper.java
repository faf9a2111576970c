/*
 * Keeps a view's background tint in step with its background drawable by choosing among three
 * sources: the tint list looked up for the background resource (backgroundTint), the values set
 * through the support setters (supportTint), and the view's own platform tint list and mode. Each
 * setter records its value and then calls applySupportBackgroundTint. That method reads the
 * current background and passes the chosen settings, with the view's drawable state, to
 * DrawableManager.tintDrawable. loadFromAttributes seeds all of this when the view is inflated.
 */
package app.core.common.support.internal.misc;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundTintHelper {
    /**
     * Tint looked up for the current background resource; null when that resource has no tint list
     * or the tint was cleared.
     */
    public TintSettings backgroundTint;
    /**
     * Resource id of the background, or -1 when none is known.
     */
    public int backgroundResId = -1;
    public final DrawableManager drawableManager;
    public TintSettings supportTint;
    /**
     * Scratch settings reused on each apply, so the platform tint can be passed on without
     * allocating each time.
     */
    public TintSettings tmpInfo;
    public final View view;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableManager.get();
    }

    /**
     * When a resource tint exists, the view's platform tint list or mode wins if either is set;
     * otherwise supportTint is used, falling back to backgroundTint. Nothing happens without a
     * background drawable.
     */
    public void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            if (this.backgroundTint != null) {
                if (this.tmpInfo == null) {
                    this.tmpInfo = new TintSettings();
                }
                TintSettings tintSettings = this.tmpInfo;
                // Cleared on every call so values from an earlier pass do not carry into this one.
                tintSettings.tintList = null;
                tintSettings.hasTintMode = false;
                tintSettings.tintMode = null;
                tintSettings.hasTint = false;
                View view = this.view;
                AtomicInteger nextId = ViewIdHolder.nextGeneratedId;
                ColorStateList tintList = ViewIdHolder.Api21.getBackgroundTintList(view);
                if (tintList != null) {
                    // Here hasTintMode marks that a list is present and hasTint that a mode is
                    // present, the same pairing the setters below use.
                    tintSettings.hasTintMode = true;
                    tintSettings.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ViewIdHolder.Api21.getBackgroundTintMode(this.view);
                if (tintMode != null) {
                    tintSettings.hasTint = true;
                    tintSettings.tintMode = tintMode;
                }
                // Returning here keeps supportTint and backgroundTint from overriding the platform
                // tint.
                if (tintSettings.hasTintMode || tintSettings.hasTint) {
                    DrawableManager.tintDrawable(background, tintSettings, this.view.getDrawableState());
                    return;
                }
            }
            if (this.supportTint != null) {
                DrawableManager.tintDrawable(background, this.supportTint, this.view.getDrawableState());
            } else if (this.backgroundTint != null) {
                DrawableManager.tintDrawable(background, this.backgroundTint, this.view.getDrawableState());
            }
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        TintSettings tintSettings = this.supportTint;
        if (tintSettings != null) {
            return tintSettings.tintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        TintSettings tintSettings = this.supportTint;
        if (tintSettings != null) {
            return tintSettings.tintMode;
        }
        return null;
    }

    /**
     * Reads the attributes by index: 0 is the background resource, whose tint list becomes
     * backgroundTint; 1 is a tint list and 2 a tint mode, both set on the view itself. Index 2 is
     * parsed with a null default.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(this.view.getContext(), attributeSet, Styleable.ViewBackgroundHelper, i, 0);
        View view = this.view;
        ViewIdHolder.saveAttributeDataForStyleable(view, view.getContext(), Styleable.ViewBackgroundHelper, attributeSet, tintTypedArray.wrapped, i, 0);
        try {
            if (tintTypedArray.hasValue(0)) {
                this.backgroundResId = tintTypedArray.getResourceId(0, -1);
                ColorStateList tintList = this.drawableManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (tintTypedArray.hasValue(1)) {
                ViewIdHolder.Api21.setBackgroundTintList(this.view, tintTypedArray.getColorStateList(1));
            }
            if (tintTypedArray.hasValue(2)) {
                ViewIdHolder.Api21.setBackgroundTintMode(this.view, TintModeParser.parseTintMode(tintTypedArray.getInt(2, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even when a lookup throws.
            tintTypedArray.wrapped.recycle();
        }
    }

    /**
     * Forgets the background resource and its tint, then reapplies so the drawable shows whatever
     * tint remains.
     */
    public void reset() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public void setBackgroundResource(int i) {
        this.backgroundResId = i;
        DrawableManager drawableManager = this.drawableManager;
        // Without a drawable manager the tint resolves to null, which clears backgroundTint.
        setInternalBackgroundTint(drawableManager != null ? drawableManager.getTintList(this.view.getContext(), i) : null);
        applySupportBackgroundTint();
    }

    /**
     * A non-null list reuses or creates backgroundTint; null drops it, so a later apply can only
     * use supportTint.
     */
    public void setInternalBackgroundTint(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintSettings();
            }
            TintSettings tintSettings = this.backgroundTint;
            tintSettings.tintList = colorStateList;
            tintSettings.hasTintMode = true;
        } else {
            this.backgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * Both support setters share one TintSettings, so setting the list keeps an earlier mode, and
     * the reverse.
     */
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        if (this.supportTint == null) {
            this.supportTint = new TintSettings();
        }
        TintSettings tintSettings = this.supportTint;
        tintSettings.tintList = colorStateList;
        tintSettings.hasTintMode = true;
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.supportTint == null) {
            this.supportTint = new TintSettings();
        }
        TintSettings tintSettings = this.supportTint;
        tintSettings.tintMode = mode;
        tintSettings.hasTint = true;
        applySupportBackgroundTint();
    }
}
