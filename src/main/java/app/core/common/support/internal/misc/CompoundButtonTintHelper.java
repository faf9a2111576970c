/*
 * Tints the button drawable of a CompoundButton and loads its drawable and tint from styled
 * attributes. loadFromAttributes reads the COMPOUND_BUTTON styleable, prefers the drawable at
 * index 1 and falls back to index 0, then hands any tint list and tint mode straight to the
 * button. applyButtonTint works only from this helper's fields: it mutates the current drawable,
 * applies the tint list and mode whose flags are set, copies the button state and sets the
 * drawable back. Nothing is tinted unless hasButtonTint or hasButtonTintMode has been set first.
 */
package app.core.common.support.internal.misc;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonTintHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean skipApply;

    public final CompoundButton compoundButton;

    public CompoundButtonTintHelper(CompoundButton view) {
        compoundButton = view;
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = compoundButton.getButtonDrawable();

        if (buttonDrawable != null) {
            if (hasButtonTint || hasButtonTintMode) {
                // mutate() gives this button its own drawable state, so tinting does not change
                // other drawables that share the same constant state.
                buttonDrawable = buttonDrawable.mutate();

                if (hasButtonTint) {
                    buttonDrawable.setTintList(buttonTintList);
                }

                if (hasButtonTintMode) {
                    buttonDrawable.setTintMode(buttonTintMode);
                }

                // Copies the button's current drawable state so a stateful tint list shows the
                // color for that state, for example checked rather than unchecked.
                if (buttonDrawable.isStateful()) {
                    buttonDrawable.setState(compoundButton.getDrawableState());
                }

                compoundButton.setButtonDrawable(buttonDrawable);
            }
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(compoundButton.getContext(), attrs, Styleable.COMPOUND_BUTTON, defStyleAttr, 0);
        ViewIdHolder.saveAttributeData(compoundButton, compoundButton.getContext(), Styleable.COMPOUND_BUTTON, attrs, a.wrapped, defStyleAttr, 0);

        try {
            // Index 1 holds the button drawable; index 0 is only used when that one was not loaded.
            boolean buttonDrawableLoaded = false;
            if (a.hasValue(1)) {
                int id = a.getResourceId(1, 0);

                if (id != 0) {
                    try {
                        compoundButton.setButtonDrawable(ResourcesDrawableResolver.getDrawable(compoundButton.getContext(), id));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        buttonDrawableLoaded = false;
                    }
                }
            }
            if (!buttonDrawableLoaded && a.hasValue(0)) {
                final int id = a.getResourceId(0, 0);

                if (id != 0) {
                    compoundButton.setButtonDrawable(ResourcesDrawableResolver.getDrawable(compoundButton.getContext(), id));
                }
            }
            if (a.hasValue(2)) {
                compoundButton.setButtonTintList(a.getColorStateList(2));
            }
            if (a.hasValue(3)) {
                // An absent mode value is read as -1 before parsing, with null passed as the
                // fallback mode.
                final PorterDuff.Mode tintMode = TintModes.parseTintMode(a
                        .getInt(3, -1), null);

                compoundButton.setButtonTintMode(tintMode);
            }
        } finally {
            // Recycling sits in finally so the typed array is released even when a drawable lookup
            // throws.
            a.wrapped.recycle();
        }
    }
}
