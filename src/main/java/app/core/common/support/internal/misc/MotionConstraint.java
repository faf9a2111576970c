/*
 * Holds one keyframe of a view in a motion layout: bounds, sort position, easing, path settings
 * and custom attributes. One constructor interpolates bounds between a start and an end state from
 * a position key. setup copies settings from a constraint set entry, and getCenter and
 * getCenterVelocity turn interpolated attribute values into a point.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.LinkedHashMap;

public class MotionConstraint implements Comparable {
    /**
     * Entries 1 to 4 of this table line up with the attribute codes 1 to 4 that getCenter and
     * getCenterVelocity map to x, y, width and height.
     */
    static public String ATTRIBUTE_NAMES[] = {"position", "x", "y", "width", "height", "pathRotate"};
    public int type = 0;
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * NaN means no path rotation was set; differs treats two NaNs as equal.
     */
    public float pathRotate = Float.NaN;
    /**
     * Sort key for compareTo; the constructor sets it from the frame position, never from a
     * percentX override.
     */
    public float positionX;
    public float alpha;
    public int pathIndex = -1;
    public EasingCurve easing;
    public LinkedHashMap<String, ConstraintAttribute> customAttributes = new LinkedHashMap<>();
    public int mode = 0;
    public double[] interpolateValues = new double[18];
    public double[] interpolateDeltas = new double[18];

    public MotionConstraint() {
    }

    public final boolean differs(float a, float b) {
        // Two NaNs count as equal, and a NaN against a number counts as different; otherwise
        // values must differ by more than 1e-6, so differs(1f, 1.0000005f) is false.
        if (Float.isNaN(a) || Float.isNaN(b)) {
            return Float.isNaN(a) != Float.isNaN(b);
        }
        return Math.abs(a - b) > 1e-6f;
    }

    @Override
    public int compareTo(Object o) {
        MotionConstraint other = (MotionConstraint) o;
        return Float.compare(this.positionX, other.positionX);
    }

    public void getCenter(int[] attrList, double[] dvalue, float[] point, int indx) {
        // Values listed in attrList override the stored bounds, and any code other than 1 to 4 is
        // ignored.
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        for (int i = 0; i < attrList.length; i++) {
            float value = (float) dvalue[i];
            switch (attrList[i]) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
            }
        }
        // Writes the center of the resulting box into two consecutive slots, so point needs room
        // at indx + 1; for example, x 10 and width 20 give 20.
        point[indx] = width / 2.0f + x + 0.0f;
        point[indx + 1] = height / 2.0f + y + 0.0f;
    }

    public void setBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public MotionConstraint(int parentWidth, int parentHeight, PositionKey constraint, MotionConstraint start, MotionConstraint end) {
        switch (constraint.positionType) {
            case 1: {
                // framePosition is a percentage, so 25 becomes 0.25; percentWidth and
                // percentHeight fall back to it when they are NaN.
                float position = constraint.framePosition / 100.0f;
                this.alpha = position;
                this.type = constraint.type;
                float pw = Float.isNaN(constraint.percentWidth) ? position : constraint.percentWidth;
                float ph = Float.isNaN(constraint.percentHeight) ? position : constraint.percentHeight;
                float dw = end.width - start.width;
                float dh = end.height - start.height;
                this.positionX = this.alpha;
                // percentX replaces only the movement fraction; pw, ph and positionX keep the
                // frame position.
                if (!Float.isNaN(constraint.percentX)) {
                    position = constraint.percentX;
                }
                float ox = start.x;
                float ow = start.width;
                float oy = start.y;
                float oh = start.height;
                float nx = end.width / 2.0f + end.x;
                float ny = end.height / 2.0f + end.y;
                // The center moves by a fraction of the start-to-end center offset while the size
                // grows by pw around it. Start x 0 width 100 and end x 200 width 200 give an
                // offset of 250. With position and pw 0.5, x becomes 0 + 125 - 25 = 100 and width
                // 150, centered at 175.
                float sx = nx - (ow / 2.0f + ox);
                float sy = ny - (oh / 2.0f + oy);
                float moveX = sx * position;
                float growX = dw * pw;
                float halfGrowX = growX / 2.0f;
                this.x = (int) (ox + moveX - halfGrowX);
                float moveY = position * sy;
                float growY = dh * ph;
                float halfGrowY = growY / 2.0f;
                this.y = (int) (oy + moveY - halfGrowY);
                this.width = (int) (ow + growX);
                this.height = (int) (oh + growY);
                // percentY shifts the box sideways along the offset turned 90 degrees, (-sy, sx)
                // scaled by percentY, so 0 keeps it on the line between the centers.
                float perpendicular = Float.isNaN(constraint.percentY) ? 0.0f : constraint.percentY;
                float tx = -sy * perpendicular;
                float ty = sx * perpendicular;
                this.mode = 1;
                // x and y are recomputed with the same values as above, then shifted by the
                // sideways offset without truncation to int.
                float baseX = this.x = (int) (start.x + moveX - halfGrowX);
                float baseY = this.y = (int) (start.y + moveY - halfGrowY);
                this.x = baseX + tx;
                this.y = baseY + ty;
                break;
            }
            case 2: {
                float position = constraint.framePosition / 100.0f;
                this.alpha = position;
                this.type = constraint.type;
                float pw = Float.isNaN(constraint.percentWidth) ? position : constraint.percentWidth;
                float ph = Float.isNaN(constraint.percentHeight) ? position : constraint.percentHeight;
                float nw = end.width;
                float ow = start.width;
                float nh = end.height;
                float oh = start.height;
                this.positionX = this.alpha;
                float ox = start.x;
                float oy = start.y;
                float nx = nw / 2.0f + end.x;
                float ny = nh / 2.0f + end.y;
                float growX = (nw - ow) * pw;
                this.x = (int) ((nx - (ow / 2.0f + ox)) * position + ox - growX / 2.0f);
                float growY = (nh - oh) * ph;
                this.y = (int) ((ny - (oh / 2.0f + oy)) * position + oy - growY / 2.0f);
                this.width = (int) (ow + growX);
                this.height = (int) (oh + growY);
                this.mode = 3;
                // In this mode percentX and percentY place the box by a fraction of the parent's
                // free space instead: parentWidth 1000, width 150 and percentX 0.5 give x =
                // (int)(0.5 * 850) = 425.
                if (!Float.isNaN(constraint.percentX)) {
                    int freeWidth = (int) (parentWidth - this.width);
                    this.x = (int) (constraint.percentX * freeWidth);
                }
                if (!Float.isNaN(constraint.percentY)) {
                    int freeHeight = (int) (parentHeight - this.height);
                    this.y = (int) (constraint.percentY * freeHeight);
                }
                break;
            }
            default: {
                float position = constraint.framePosition / 100.0f;
                this.alpha = position;
                this.type = constraint.type;
                float pw = Float.isNaN(constraint.percentWidth) ? position : constraint.percentWidth;
                float ph = Float.isNaN(constraint.percentHeight) ? position : constraint.percentHeight;
                float nw = end.width;
                float ow = start.width;
                float nh = end.height;
                float oh = start.height;
                this.positionX = this.alpha;
                float ox = start.x;
                float oy = start.y;
                float nx = nw / 2.0f + end.x;
                float ny = nh / 2.0f + end.y;
                float dx = nx - (ow / 2.0f + ox);
                float dy = ny - (oh / 2.0f + oy);
                float growX = (nw - ow) * pw;
                float halfGrowX = growX / 2.0f;
                this.x = (int) (dx * position + ox - halfGrowX);
                float growY = (nh - oh) * ph;
                float halfGrowY = growY / 2.0f;
                this.y = (int) (dy * position + oy - halfGrowY);
                this.width = (int) (ow + growX);
                this.height = (int) (oh + growY);
                // Each axis follows its own fraction: percentX drives x and percentY drives y,
                // each defaulting to the frame position.
                float pathX = Float.isNaN(constraint.percentX) ? position : constraint.percentX;
                // Float.isNaN(Float.NaN) is always true, so crossX and crossY are always 0 and the
                // cross terms below add nothing.
                float crossX = Float.isNaN(Float.NaN) ? 0.0f : Float.NaN;
                float pathY = !Float.isNaN(constraint.percentY) ? constraint.percentY : position;
                float crossY = Float.isNaN(Float.NaN) ? 0.0f : Float.NaN;
                this.mode = 2;
                this.x = (int) (crossY * dy + (pathX * dx + start.x) - halfGrowX);
                this.y = (int) (dy * pathY + (dx * crossX + start.y) - halfGrowY);
                break;
            }
        }
        this.easing = EasingCurve.fromString(constraint.easing);
        this.pathIndex = constraint.pathIndex;
    }

    public void getCenterVelocity(float x, float y, float[] mAnchorDpDt, int[] attrList, double[] dvalue, double[] dslue) {

        float x2 = 0.0f;
        float y2 = 0.0f;
        float width = 0.0f;
        float height = 0.0f;
        // Attributes not listed in attrList stay 0 here, unlike getCenter, which falls back to the
        // stored bounds.
        for (int i = 0; i < attrList.length; i++) {
            float value = (float) dvalue[i];
            double slope = dslue[i];
            switch (attrList[i]) {
                case 1:
                    x2 = value;
                    break;
                case 2:
                    y2 = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
            }
        }
        float cx = x2 - ((0.0f * width) / 2.0f);
        float cy = y2 - ((0.0f * height) / 2.0f);
        // Since 0 * width is 0, cx is the left edge and this reduces to x2 + width * x, a point at
        // fraction x across the box. For example, x2 10, width 40 and x 0.5 give 30; y works the
        // same way with height.
        mAnchorDpDt[0] = ((width * 1.0f) + cx) * x + ((1.0f - x) * cx) + 0.0f;
        mAnchorDpDt[1] = ((height * 1.0f) + cy) * y + ((1.0f - y) * cy) + 0.0f;
    }

    public void setup(ConstraintSetBuilder.Entry builder) {
        this.easing = EasingCurve.fromString(builder.motion.easing);
        ConstraintSetBuilder.MotionSettings motion = builder.motion;
        this.pathIndex = motion.pathIndex;
        this.pathRotate = motion.pathRotate;
        this.type = motion.type;
        float progress = builder.properties.progress;
        // Custom attributes keep their key order through the LinkedHashMap, and those whose b
        // field is STRING_TYPE are left out.
        for (String s : builder.customAttributes.keySet()) {
            ConstraintAttribute ca = builder.customAttributes.get(s);
            if (ca.b != ConstraintAttribute.AttributeType.STRING_TYPE) {
                this.customAttributes.put(s, ca);
            }
        }
    }
}
