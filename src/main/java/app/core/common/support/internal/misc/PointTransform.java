/*
 * Holds offset, scale, skew and rotation values and uses them to move a point whose position is
 * given in 0..1 coordinates. The apply and animate methods set these fields from value holders at
 * an animation position. transformPoint only reads the fields, so those methods must run first for
 * the current frame. All fields start at zero, which leaves a point unchanged.
 */
package app.core.common.support.internal.misc;

public class PointTransform {
    public float offsetY;

    public float offsetX;
    public float skew;
    public float rotation;
    public float scaleX;
    public float scaleY;

    public void transformPoint(float x, float y, int width, int height, float[] point) {
        float pointX = point[0];
        float pointY = point[1];
        // Maps 0..1 to -1..1: an input of 0 gives -1, 0.5 gives 0 and 1 gives 1.
        float dx = (x - 0.5f) * 2.0f;
        float dy = (y - 0.5f) * 2.0f;
        float resultX = pointX + this.offsetX;
        float resultY = pointY + this.offsetY;
        // Scale adds a shift proportional to the distance from the centre. For example, scaleX 10
        // with x 1 adds 10 to resultX.
        resultX += this.scaleX * dx;
        resultY += this.scaleY * dy;
        // The skew angle in radians is used directly as the weight of the rotated size term below.
        float radians = (float) Math.toRadians((double) skew);
        float radians2 = (float) Math.toRadians((double) rotation);
        // rotate the scaled size offset by the rotation angle and weight it by the skew
        resultX += radians * ((float) ((Math.sin((double) radians2) * ((double) ((-width) * dx))) - (Math.cos((double) radians2) * ((double) (height * dy)))));
        // With rotation 0, sin is 0 and cos is 1, so x changes by -skewRad*height*dy and y by
        // skewRad*width*dx.
        resultY += radians * ((float) ((Math.cos((double) radians2) * ((double) (width * dx))) - (Math.sin((double) radians2) * ((double) (height * dy)))));
        // The result is written back into the caller's array, which serves as both input and
        // output.
        point[0] = resultX;
        point[1] = resultY;
    }

    public void applyRotation(ValueHolder3 holder, float position) {
        if (holder != null) {
            // Skew takes the interpolated value and rotation the interpolated angle, both at the
            // same position. A null holder leaves both unchanged.
            skew = (float) holder.interpolator.valueAt((double) position, 0);
            rotation = (float) holder.interpolator.angleAt((double) position, 0);
        }
    }

    public void applyScaleFrom(ValueHolder2 xHolder, ValueHolder2 yHolder, float position) {
        if (xHolder == null && yHolder == null) {
            return;
        }
        // Each axis is updated only when its holder is given; the other axis keeps its previous
        // scale.
        if (xHolder != null) {
            scaleX = xHolder.valueAt(position);
        }
        if (yHolder != null) {
            scaleY = yHolder.valueAt(position);
        }
    }

    public void animateScale(ValueHolder3 xHolder, ValueHolder3 yHolder, float position) {
        if (xHolder != null) {
            // Same per-axis rule as applyScaleFrom, but each value is read through the holder's
            // interpolator.
            scaleX = (float) xHolder.interpolator.valueAt((double) position, 0);
        }
        if (yHolder != null) {
            scaleY = (float) yHolder.interpolator.valueAt((double) position, 0);
        }
    }

    public void animateOffset(ValueHolder3 xHolder, ValueHolder3 yHolder, float position) {
        if (xHolder != null) {
            // Each offset is set only when its holder is present; a null holder leaves that offset
            // as it was.
            offsetX = (float) xHolder.interpolator.valueAt((double) position, 0);
        }
        if (yHolder != null) {
            offsetY = (float) yHolder.interpolator.valueAt((double) position, 0);
        }
    }
}
