// Stand-in for the neumorphism widget library (soup.neumorphism): a card (frame layout) drawn on a raised or pressed shape.
package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose background is a {@link NeumorphShape}. Without padding of its own, its content
 * sits inside the shape's inset.
 */
public class NeumorphCardView extends FrameLayout {
    private final NeumorphShape shape;

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new NeumorphShape(context, attrs);
        setBackground(shape);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(shape.inset.left, shape.inset.top, shape.inset.right, shape.inset.bottom);
        }
    }

    /** Sets the shape's inset in the card (left, top, right, bottom), where its shadows fall. */
    public void a(int left, int top, int right, int bottom) {
        shape.inset.set(left, top, right, bottom);
        shape.showOn(this);
    }

    public void setShapeAppearanceModel(NeumorphShapeAppearanceModel model) {
        System.arraycopy(model.corners, 0, shape.corners, 0, 4);
        shape.showOn(this);
    }

    /** Colours the shape rather than replacing it. */
    @Override
    public void setBackgroundColor(int color) {
        shape.fillColor = color;
        shape.showOn(this);
    }

    public void setShadowColorDark(int color) {
        shape.shadowColorDark = color;
        shape.showOn(this);
    }

    public void setStrokeColor(ColorStateList color) {
        shape.strokeColor = color;
        shape.showOn(this);
    }

    public void setStrokeWidth(float width) {
        shape.strokeWidth = width;
        shape.showOn(this);
    }
}
