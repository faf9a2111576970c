// Stand-in for the neumorphism widget library (soup.neumorphism): the corners of a card's shape.
package soup.neumorphism;

/** The corner sizes that {@link NeumorphCardView#setShapeAppearanceModel} gives its shape. */
public class NeumorphShapeAppearanceModel {
    /** Corner sizes in pixels, filled in by the caller. */
    public static class Builder {
        /** Only rounded corners (0) are drawn. */
        public int cornerFamily;
        public float topLeftCornerSize;
        public float topRightCornerSize;
        public float bottomRightCornerSize;
        public float bottomLeftCornerSize;
    }

    final float[] corners;

    public NeumorphShapeAppearanceModel(Builder builder) {
        corners = new float[] {builder.topLeftCornerSize, builder.topRightCornerSize,
                builder.bottomRightCornerSize, builder.bottomLeftCornerSize};
    }
}
