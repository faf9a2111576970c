package app.core.common.support.internal.misc;

/**
 * This is an edge treatment that cuts a cradle-shaped notch, centred on the given position, out of
 * a straight edge.
 */
public class CradleShape extends pw2 implements Cloneable {

    /**
     * The size of the attached cutout corner arc.
     */
    public float cradleRadius;

    /**
     * Default is -1, which is an invalid size.
     */
    public float previousCornerSize = -1;

    /**
     * The offset of the cradle cutout in the vertical dimension.
     */
    public float cradleVerticalOffset;

    public float horizontalOffset;

    public float edgeLength;

    public float cornerSize;

    /**
     * The second argument sets edgeLength, not the cornerSize field, which stays 0 until set
     * elsewhere.
     */
    public CradleShape(float cornerRadius, float cornerSize, float verticalOffset) {

        this.cradleRadius = cornerRadius;
        this.edgeLength = cornerSize;
        setCradleVerticalOffset(verticalOffset);
        horizontalOffset = 0;
    }

    @Override
    public void b(
         float length,
         float cradleCenterPosition,
         float interpolation,
         PathBuilder shapePath) {

        // With cornerSize still 0 from construction, every draw takes this straight-line path.
        if (cornerSize == 0) {
            // When there is no corner size, there is no cutout, so just fill the entire length of the
            // edge.
            shapePath.lineTo(length, 0);
            return;
        }

        // For example, cornerSize 56 and cradleRadius 8 give a cutoutRadius of 36.
        float cutoutRadius = ((cornerSize + 2 * cradleRadius) / 2.0f);

        float verticalOffset = cradleVerticalOffset * interpolation;

        float newCradleCenterPosition = cradleCenterPosition + horizontalOffset ;

        float edgeLengthScaled = edgeLength * interpolation;
        float scaledCutoutRadius =
                InterpolationUtils.interpolate(1f, interpolation, cutoutRadius, verticalOffset);

        // A ratio of 1 or more means the notch cannot fit, so only a line is drawn.
        float maxScaledCutoutRadius = scaledCutoutRadius / cutoutRadius;

        if (maxScaledCutoutRadius >= 1) {
            // We can't draw anything if the max corner radius is greater than the element size.
            shapePath.lineTo(length, 0);
            return;
        }

        float offsetAdjustment = 0;
        float middleShift = scaledCutoutRadius;
        float scaledPreviousCornerSize = previousCornerSize * interpolation;

        // The single middle arc is used unless a previous corner size is set and differs from half the current one.
        boolean fullCradle = previousCornerSize == -1 || Math.abs((previousCornerSize * 2) - cornerSize) < 0.1f;

        if (!fullCradle) {
            // The split cradle skews the start angle by 1.75 degrees and drops the vertical middle
            // shift.
            offsetAdjustment = 1.75F;
            middleShift = 0;
        }

        // Calculate various constants needed to determine the path of the cutout.
        float middleCutoutRadius = cutoutRadius + edgeLengthScaled;
        float middleCutoutRadius2 = middleShift + edgeLengthScaled;
        // The square root requires middleCutoutRadius to be at least middleCutoutRadius2.
        // Otherwise it yields NaN and the path is corrupt.
        float scaledCutoutX =
                (float) Math.sqrt(middleCutoutRadius * middleCutoutRadius - middleCutoutRadius2 * middleCutoutRadius2);
        float lineEndX = newCradleCenterPosition  - scaledCutoutX;
        float cutoutEndX = newCradleCenterPosition + scaledCutoutX;
        float cradleToLineAngle =
                (float) Math.toDegrees(Math.atan(scaledCutoutX / middleCutoutRadius2));
        float startAngle = 90 - cradleToLineAngle + offsetAdjustment;
        // The straight segment must end where the left fillet arc begins, so this lineTo has to
        // precede the arcs.
        shapePath.lineTo(lineEndX, 0);

        float newEdgeLengthScaled = 2 * edgeLengthScaled;

        // Draw the left side.
        shapePath.addArc(
                lineEndX - edgeLengthScaled,
                0f,
                lineEndX + edgeLengthScaled,
                newEdgeLengthScaled,
                270,
                cradleToLineAngle);

        if(fullCradle) {
            shapePath.addArc(
                    newCradleCenterPosition  - cutoutRadius,
                    -cutoutRadius - middleShift,
                    newCradleCenterPosition + cutoutRadius,
                    cutoutRadius - middleShift,
                    180 - (startAngle),
                    2 * startAngle - 180);
        }else{
            // In the split cradle, two half arcs joined by a line replace the single middle arc.
            float middle = 2 * scaledPreviousCornerSize;
            shapePath.addArc(
                    newCradleCenterPosition  - cutoutRadius,
                    -(cradleRadius + scaledPreviousCornerSize),
                    newCradleCenterPosition  - cutoutRadius + (cradleRadius + middle),
                    cradleRadius + scaledPreviousCornerSize,
                    180 - (startAngle),
                    (2 * startAngle - 180) / 2);
            shapePath.lineTo(
                    newCradleCenterPosition  + cutoutRadius - (cradleRadius / 2 + scaledPreviousCornerSize),
                    cradleRadius + scaledPreviousCornerSize);

            shapePath.addArc(
                    newCradleCenterPosition  + cutoutRadius - (middle + cradleRadius),
                    -(cradleRadius + scaledPreviousCornerSize),
                    newCradleCenterPosition + cutoutRadius,
                    cradleRadius + scaledPreviousCornerSize,
                    90,
                    -90 + (startAngle));
        }

        // Draw the right side.
        shapePath.addArc(
                cutoutEndX - edgeLengthScaled,
                0f,
                cutoutEndX + edgeLengthScaled,
                newEdgeLengthScaled,
                270 - cradleToLineAngle,
                cradleToLineAngle);

        // The path always ends at the full edge length, so adjacent edges join.
        shapePath.lineTo(length, 0);
    }

    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        // Zero is accepted despite the message. Only negative values throw.
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }
}
