/*
 * Describes a shape's four corners, each by a corner shape, a size measurer and an edge treatment.
 * Models come from the Builder, which starts empty, copies an existing model, or is filled from a
 * theme style by builderFromAttributes and builderWithStyle, which read corner families and sizes
 * from typed arrays. Fields are public and mutable, and the Builder copies references instead of
 * cloning, so models built from one another share their corner, size and edge objects. isRoundRect
 * and withCornerSize read the result back.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/** ShapeAppearanceModel defines the way each of the corners should appear. */
public class ShapeAppearanceModel {
    public static final RectMeasurer HALF_CORNER_SIZE = new FractionCornerSize(0.5F);

    /** Constructs mutable ShapeAppearanceModel. */
    public ShapeAppearanceModel() {
        // Every corner starts as a round shape of fixed size 0 with a plain EdgeTreatment, the
        // same defaults a fresh Builder has.
        topLeftCorner = new RoundCornerShape();
        topRightCorner = new RoundCornerShape();
        bottomRightCorner = new RoundCornerShape();
        bottomLeftCorner = new RoundCornerShape();
        topLeftSize = new FixedCornerSize(0);
        topRightSize = new FixedCornerSize(0);
        bottomRightSize = new FixedCornerSize(0);
        bottomLeftSize = new FixedCornerSize(0);
        topLeftEdge = new EdgeTreatment();
        topRightEdge = new EdgeTreatment();
        bottomRightEdge = new EdgeTreatment();
        bottomLeftEdge = new EdgeTreatment();
    }

    /**
     * Collects corner settings through chainable setters and turns them into a model with build.
     */
    public static final class Builder {
        public CornerShape topLeftCorner = new RoundCornerShape();
        public RectMeasurer topLeftSize = new FixedCornerSize(0);

        public CornerShape topRightCorner = new RoundCornerShape();
        public RectMeasurer topRightSize = new FixedCornerSize(0);

        public CornerShape bottomRightCorner = new RoundCornerShape();
        public RectMeasurer bottomRightSize = new FixedCornerSize(0);

        public CornerShape bottomLeftCorner = new RoundCornerShape();
        public RectMeasurer bottomLeftSize = new FixedCornerSize(0);

        public EdgeTreatment topLeftEdge = new EdgeTreatment();
        public EdgeTreatment topRightEdge = new EdgeTreatment();
        public EdgeTreatment bottomRightEdge = new EdgeTreatment();
        public EdgeTreatment bottomLeftEdge = new EdgeTreatment();

        public Builder() {}

        /**
         * Copies references only, so the new builder and the source model point to the same
         * corner, size and edge objects.
         */
        public Builder(ShapeAppearanceModel other) {
            topLeftCorner = other.topLeftCorner;
            topRightCorner = other.topRightCorner;
            bottomRightCorner = other.bottomRightCorner;
            bottomLeftCorner = other.bottomLeftCorner;
            topLeftSize = other.topLeftSize;
            topRightSize = other.topRightSize;
            bottomRightSize = other.bottomRightSize;
            bottomLeftSize = other.bottomLeftSize;
            topLeftEdge = other.topLeftEdge;
            topRightEdge = other.topRightEdge;
            bottomRightEdge = other.bottomRightEdge;
            bottomLeftEdge = other.bottomLeftEdge;
        }

        /** Neither known corner shape carries its own size, so this always yields -1. */
        public static float sizeOf(CornerShape corner) {
            if (corner instanceof RoundCornerShape) {
                return -1;
            }
            if (corner instanceof CutCornerShape) {
                return -1;
            }

            return -1;
        }

        /** Returns a new {@link ShapeAppearanceModel} with the same properties as this builder. */
        public ShapeAppearanceModel build() {
            // Each call returns a separate model, but models built from one builder share the same
            // corner, size and edge objects.
            return new ShapeAppearanceModel(this);
        }

        /** Sets the desired corner size in pixels to be used for all corners. */
        public Builder setAllCornerSizes(float cornerSize) {
            // Each corner gets its own FixedCornerSize carrying the same pixel value, while corner
            // shapes and edges stay as they were.
            topLeftSize = new FixedCornerSize(cornerSize);
            topRightSize = new FixedCornerSize(cornerSize);
            bottomRightSize = new FixedCornerSize(cornerSize);
            bottomLeftSize = new FixedCornerSize(cornerSize);
            return this;
        }

        /** Sets the desired bottom left corner size in pixels. */
        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            // Replaces only this corner's size and leaves its shape and edge untouched.
            bottomLeftSize = new FixedCornerSize(bottomLeftCornerSize);
            return this;
        }

        /** Sets the desired bottom right corner size in pixels. */
        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            bottomRightSize = new FixedCornerSize(bottomRightCornerSize);
            return this;
        }

        /** Sets the desired top left corner size in pixels. */
        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            topLeftSize = new FixedCornerSize(topLeftCornerSize);
            return this;
        }

        /** Sets the desired top right corner size in pixels. */
        public Builder setTopRightCornerSize(float topRightCornerSize) {
            topRightSize = new FixedCornerSize(topRightCornerSize);
            return this;
        }
    }

    /** Returns a new {@link ShapeAppearanceModel} built with parameters specified in this builder. */
    private ShapeAppearanceModel(Builder builder) {
        // Reassigning the builder's fields afterwards leaves this model unchanged, since only the
        // references are copied.
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;
        topLeftSize = builder.topLeftSize;
        topRightSize = builder.topRightSize;
        bottomRightSize = builder.bottomRightSize;
        bottomLeftSize = builder.bottomLeftSize;
        topLeftEdge = builder.topLeftEdge;
        topRightEdge = builder.topRightEdge;
        bottomRightEdge = builder.bottomRightEdge;
        bottomLeftEdge = builder.bottomLeftEdge;
    }

    /**
     * Creates a {@link ShapeAppearanceModel.Builder} to be constructed with the provided style
     * resources.
     */
    public static Builder builder(Context context, int resId, int defaultResId) {
        // Uses a fixed size of 0 as the fallback wherever the style gives no corner size.
        return builderWithStyle(context, resId, defaultResId, new FixedCornerSize(0));
    }

    public static Builder builderWithStyle(
            Context context, int resId, int defaultResId, RectMeasurer defaultCornerSize) {

        // First apply a style overlay, if one was provided
        if (defaultResId != 0) {
            // With a nonzero second id, resId becomes the theme of a wrapping context and the
            // second id is the style whose attributes are read; with 0, resId is read directly.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resId);

            context = wrapper;
            resId = defaultResId;
        }

        // The indexes 0 to 9 below follow the order of StyleableAttrs.SHAPE_APPEARANCE, so
        // reordering that array would change which attribute each index reads.
        TypedArray a = context.obtainStyledAttributes(resId, StyleableAttrs.SHAPE_APPEARANCE);
        Builder builder;
        try {
            // Each corner's family falls back to the shared family at index 0, which itself
            // defaults to 0; for example, a style that sets only index 0 to 1 gives all four
            // corners family 1.
            int defaultCornerFamily = a.getInt(0, 0);

            int topLeftCornerFamily = a.getInt(3, defaultCornerFamily);
            int topRightCornerFamily = a.getInt(4, defaultCornerFamily);
            int bottomRightCornerFamily = a.getInt(2, defaultCornerFamily);
            int bottomLeftCornerFamily = a.getInt(1, defaultCornerFamily);
            // Sizes resolve in two levels: a corner's own index, else the shared size at index 5,
            // else the given default; for example, with only index 5 set to 8dp, every corner gets
            // that pixel size.
            RectMeasurer cornerSize = readCornerSize(a, 5, defaultCornerSize);
            RectMeasurer topLeftCornerSize = readCornerSize(a, 8, cornerSize);
            RectMeasurer topRightCornerSize = readCornerSize(a, 9, cornerSize);
            RectMeasurer bottomRightCornerSize = readCornerSize(a, 7, cornerSize);
            RectMeasurer bottomLeftCornerSize =
                    readCornerSize(a, 6, cornerSize);
            builder = new Builder();
            builder.topLeftCorner = MaterialHelper.createCornerTreatment(topLeftCornerFamily);
            Builder.sizeOf(builder.topLeftCorner);
            builder.topLeftSize = topLeftCornerSize;
            builder.topRightCorner = MaterialHelper.createCornerTreatment(topRightCornerFamily);
            Builder.sizeOf(builder.topRightCorner);
            builder.topRightSize = topRightCornerSize;
            builder.bottomRightCorner = MaterialHelper.createCornerTreatment(bottomRightCornerFamily);
            Builder.sizeOf(builder.bottomRightCorner);
            builder.bottomRightSize = bottomRightCornerSize;
            builder.bottomLeftCorner = MaterialHelper.createCornerTreatment(bottomLeftCornerFamily);
            Builder.sizeOf(builder.bottomLeftCorner);
            builder.bottomLeftSize = bottomLeftCornerSize;
        } finally {
            // Recycling in finally releases the typed array even if a read throws, and the builder
            // is returned only after that.
            a.recycle();
        }
        return builder;
    }

    public static Builder builderFromAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            RectMeasurer defaultCornerSize) {
        // Only two style ids are read from the view attributes, index 0 as the shape appearance
        // and index 1 as its overlay, and each is 0 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MATERIAL_SHAPE, defStyleAttr, defStyleRes);

        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        // The array can be recycled before building because its values are already copied into
        // locals.
        a.recycle();
        return builderWithStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static RectMeasurer readCornerSize(
            TypedArray a, int index, RectMeasurer defaultValue) {
        // peekValue gives null for an attribute the style leaves unset, and that case keeps the
        // default.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        // Dimensions become fixed pixel sizes through complexToDimensionPixelSize; for example,
        // 4dp at density 2.0 gives 8 px.
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // Fractions are read with a base and a parent base of 1, so both 50% and 50%p become
            // 0.5.
            return new FractionCornerSize(value.getFraction(1.0f, 1.0f));
        } else {
            // Any other value type, such as a plain integer, falls back to the default.
            return defaultValue;
        }
    }

    /** Verifies whether the Shape is a closed rounded rect or not. */
    public boolean isRoundRect(RectF bounds) {
        // Each edge must be exactly EdgeTreatment, not a subclass, because getClass is compared.
        boolean allCornersAreRounded =
                bottomLeftEdge.getClass().equals(EdgeTreatment.class)
                        && topRightEdge.getClass().equals(EdgeTreatment.class)
                        && topLeftEdge.getClass().equals(EdgeTreatment.class)
                        && bottomRightEdge.getClass().equals(EdgeTreatment.class);
        // All four sizes are measured against the same bounds and compared as exact floats, so a
        // fraction size and a fixed size match only when they give equal values for these bounds.
        float cornerSize = topLeftSize.measure(bounds);
        boolean allCornersAreSameSize =
                topRightSize.measure(bounds) == cornerSize
                        && bottomLeftSize.measure(bounds) == cornerSize
                        && bottomRightSize.measure(bounds) == cornerSize;
        // instanceof accepts subclasses of RoundCornerShape, unlike the exact class test on the
        // edges.
        boolean allCornerTreatmentsDirectlyInstanceofCornerRoundedTreatment =
                (topRightCorner instanceof RoundCornerShape)
                        && (topLeftCorner instanceof RoundCornerShape)
                        && (bottomRightCorner instanceof RoundCornerShape)
                        && (bottomLeftCorner instanceof RoundCornerShape);

        return allCornersAreRounded
                && allCornersAreSameSize
                && allCornerTreatmentsDirectlyInstanceofCornerRoundedTreatment;
    }

    /**
     * Returns a new {@link ShapeAppearanceModel} with the same family and edge treatment type, but
     * with the provided corner size in pixels.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        // Keeps each corner's shape and edge objects, now shared with this model, and replaces all
        // four sizes with fixed sizes of the given value.
        return new Builder(this).setAllCornerSizes(cornerSize).build();
    }

    /**
     * Set by the constructors and open to any caller for reading or writing; isRoundRect reads
     * them at call time.
     */
    public CornerShape topLeftCorner;

    public RectMeasurer topLeftSize;

    public CornerShape topRightCorner;

    public RectMeasurer topRightSize;

    public CornerShape bottomRightCorner;

    public RectMeasurer bottomRightSize;

    public CornerShape bottomLeftCorner;

    public RectMeasurer bottomLeftSize;

    public EdgeTreatment topLeftEdge;

    public EdgeTreatment topRightEdge;

    public EdgeTreatment bottomRightEdge;

    public EdgeTreatment bottomLeftEdge;
}
