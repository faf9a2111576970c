// Stand-in for the neumorphism widget library (soup.neumorphism): a button drawn on a raised shape.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button whose background is a {@link NeumorphShape}, sunk while it is pressed. */
public class NeumorphButton extends AppCompatButton {
    private final NeumorphShape shape;

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new NeumorphShape(context, attrs);
        setBackground(shape);
    }

    /** Colours the shape rather than replacing it. */
    @Override
    public void setBackgroundColor(int color) {
        shape.fillColor = color;
        shape.showOn(this);
    }

    public void setShadowColorLight(int color) {
        shape.shadowColorLight = color;
        shape.showOn(this);
    }

    public void setShadowColorDark(int color) {
        shape.shadowColorDark = color;
        shape.showOn(this);
    }

    public void setStrokeWidth(float width) {
        shape.strokeWidth = width;
        shape.showOn(this);
    }
}
