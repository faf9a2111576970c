/*
 * Reads text appearance attributes from a style once, then resolves a typeface and applies it with
 * size, colour, shadow and letter spacing to a TextPaint. A font resource is used when it loads at
 * once; otherwise a fallback from the family name or generic family is applied first and the font
 * is fetched asynchronously, reporting through FontStyleCallback. All methods share
 * resolvedTypeface and fontLoaded, and once fontLoaded is set, later calls reuse the cached
 * typeface.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public class TextAppearance {

	/**
	 * Set after any finished load attempt, successful or not, so the load is never retried.
	 */
	public boolean fontLoaded;
	/**
	 * 0 means no font resource, which skips both synchronous and asynchronous loading.
	 */
	public final int fontId;
	public final ColorStateList shadowColor;
	public final float shadowRadius;
	public final float shadowDx;
	public final float shadowDy;
	public final String fontFamily;
	public final boolean hasLetterSpacing;
	public final float letterSpacing;
	public final int fontFamilyType;
	public final int textStyle;
	public float textSize;
	public ColorStateList textColor;
	public Typeface resolvedTypeface;

	public TextAppearance(Context context, int styleResId) {
		fontLoaded = false;
		// Indices are positions in StyleableIds.textAppearanceAttrs; indices 4, 5 and 14 are read
		// but not kept.
		TypedArray attributes = context.obtainStyledAttributes(styleResId, StyleableIds.textAppearanceAttrs);
		textSize = attributes.getDimension(0, 0.0F);
		textColor = ArrayDecoders.getColorStateList(context, attributes, 3);
		ArrayDecoders.getColorStateList(context, attributes, 4);
		ArrayDecoders.getColorStateList(context, attributes, 5);
		textStyle = attributes.getInt(2, 0);
		// Defaults to 1, which ensureTypeface maps to SANS_SERIF when no family name resolves.
		fontFamilyType = attributes.getInt(1, 1);
		// Use the attribute at index 12 when present, otherwise fall back to index 10
		int fontFamilyIndex;
		if (attributes.hasValue(12)) {
			fontFamilyIndex = 12;
		} else {
			fontFamilyIndex = 10;
		}

		fontId = attributes.getResourceId(fontFamilyIndex, 0);
		fontFamily = attributes.getString(fontFamilyIndex);
		attributes.getBoolean(14, false);
		shadowColor = ArrayDecoders.getColorStateList(context, attributes, 6);
		shadowDx = attributes.getFloat(7, 0.0F);
		shadowDy = attributes.getFloat(8, 0.0F);
		shadowRadius = attributes.getFloat(9, 0.0F);
		attributes.recycle();
		attributes = context.obtainStyledAttributes(styleResId, StyleableIds.letterSpacingAttrs);
		// Letter spacing is applied only when the style sets it, so an unset value keeps the
		// paint's own spacing instead of forcing 0.
		hasLetterSpacing = attributes.hasValue(0);
		letterSpacing = attributes.getFloat(0, 0.0F);
		attributes.recycle();
	}

	public final void ensureTypeface() {
		if (resolvedTypeface == null) {
			String family = fontFamily;
			if (family != null) {
				resolvedTypeface = Typeface.create(family, textStyle);
			}
		}

		// Generic fallback by fontFamilyType; for example, with no family name, type 2 and
		// textStyle 1, the result is a bold SERIF.
		if (resolvedTypeface == null) {
			switch(fontFamilyType) {
				case 3:
					resolvedTypeface = Typeface.MONOSPACE;
					break;
				case 2:
					resolvedTypeface = Typeface.SERIF;
					break;
				case 1:
					resolvedTypeface = Typeface.SANS_SERIF;
					break;
				default:
					resolvedTypeface = Typeface.DEFAULT;
			}

			resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
		}

	}

	public Typeface loadFont(Context context) {
		if (fontLoaded) {
			return resolvedTypeface;
		} else {
			if (!context.isRestricted()) {
				try {
					Typeface typeface = FontUtils.getFont(context, fontId);
					// A null result is kept so that ensureTypeface below replaces it with the
					// fallback.
					resolvedTypeface = typeface;
					if (typeface != null) {
						resolvedTypeface = Typeface.create(typeface, textStyle);
					}
				} catch (UnsupportedOperationException e) {
					// Falls back to the family typeface below
				} catch (Resources.NotFoundException e) {
					// Falls back to the family typeface below
				} catch (Exception e) {
					Log.d("TextAppearance", ViewUtils.newBuilderWithString("Error loading font ").append(fontFamily).toString(), e);
				}
			}

			this.ensureTypeface();
			fontLoaded = true;
			return resolvedTypeface;
		}
	}

	public void loadFontAsync(Context context, final FontStyleCallback callback) {
		// A font that loads now is used directly; otherwise a fallback is set before the
		// asynchronous fetch.
		if (hasFontResource(context)) {
			loadFont(context);
		} else {
			ensureTypeface();
		}

		// Without a font resource there is nothing to fetch, so the current typeface counts as
		// final.
		if (fontId == 0) {
			fontLoaded = true;
		}

		if (fontLoaded) {
			// The second argument is true for a typeface obtained without waiting and false for
			// one from the asynchronous load.
			callback.applyTypeface(resolvedTypeface, true);
		} else {
			try {
				FontUtils.FontLoadCallback fontCallback = new FontUtils.FontLoadCallback() {
					@Override
					public void onLoadFailed(int reason) {
						fontLoaded = true;
						callback.onFontLoadFailed(reason);
					}

					@Override
					public void onLoaded(Typeface typeface) {
						resolvedTypeface = Typeface.create(typeface, textStyle);
						fontLoaded = true;
						callback.applyTypeface(TextAppearance.this.resolvedTypeface, false);
					}
				};
				if (context.isRestricted()) {
					fontCallback.notifyFailure(-4, null);
				} else {
					FontUtils.loadFont(context, fontId, new TypedValue(), 0, fontCallback, null, false, false);
				}
			} catch (Resources.NotFoundException e) {
				// Each failure path sets fontLoaded to stop refetching; NotFound reports 1, a
				// restricted context -4, and other exceptions -3.
				fontLoaded = true;
				callback.onFontLoadFailed(1);
			} catch (Exception e) {
				Log.d("TextAppearance", ViewUtils.newBuilderWithString("Error loading font ").append(fontFamily).toString(), e);
				fontLoaded = true;
				callback.onFontLoadFailed(-3);
			}
		}

	}

	public final boolean hasFontResource(Context context) {
		boolean hasFont = false;
		Typeface noTypeface = null;
		Typeface typeface;
		// True only when fontId is nonzero, the context is unrestricted and FontUtils.loadFont
		// returns a typeface without a callback.
		if (this.fontId != 0) {
			typeface = noTypeface;
			if (!context.isRestricted()) {
				typeface = FontUtils.loadFont(context, this.fontId, new TypedValue(), 0, null, null, false, true);
			}
		} else {
			typeface = noTypeface;
		}

		if (typeface != null) {
			hasFont = true;
		}

		return hasFont;
	}

	public void applyToPaint(Context context, TextPaint paint, FontStyleCallback callback) {
		updateDrawState(context, paint, callback);
		ColorStateList colors = textColor;
		int color;
		if (colors != null) {
			// The colour follows the paint's drawable state; with no list it is -16777216, which
			// is 0xFF000000, opaque black.
			color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
		} else {
			color = -16777216;
		}

		paint.setColor(color);
		float radius = shadowRadius;
		float dx = shadowDx;
		float dy = shadowDy;
		colors = shadowColor;
		if (colors != null) {
			color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
		} else {
			// Colour 0 is fully transparent, so without a shadow colour the shadow is invisible
			// even with a radius.
			color = 0;
		}

		paint.setShadowLayer(radius, dx, dy, color);
	}

	public void updateDrawState(Context context, TextPaint paint, FontStyleCallback callback) {
		// Otherwise the fallback is drawn at once and PaintFontCallback receives the asynchronous
		// result.
		if (this.hasFontResource(context)) {
			applyTypefaceToPaint(paint, this.loadFont(context));
		} else {
			this.ensureTypeface();
			this.applyTypefaceToPaint(paint, this.resolvedTypeface);
			this.loadFontAsync(context, new PaintFontCallback(this, paint, callback));
		}

	}

	public void applyTypefaceToPaint(TextPaint paint, Typeface typeface) {
		paint.setTypeface(typeface);
		// Styles the typeface lacks are simulated on the paint
		int missingStyle = this.textStyle & ~typeface.getStyle();
		// Example: textStyle 3 with a bold typeface (style 1) leaves missingStyle 2, which gives
		// no fake bold but a -0.25 skew for italic.
		paint.setFakeBoldText((missingStyle & 1) != 0);
		float skew;
		if ((missingStyle & 2) != 0) {
			skew = -0.25F;
		} else {
			skew = 0.0F;
		}

		paint.setTextSkewX(skew);
		paint.setTextSize(this.textSize);
		if (this.hasLetterSpacing) {
			paint.setLetterSpacing(this.letterSpacing);
		}

	}
}
