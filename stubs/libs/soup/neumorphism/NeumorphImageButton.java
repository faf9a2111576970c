// Stand-in for the neumorphism widget library (soup.neumorphism): an image button drawn on a raised shape.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** An image button whose background is a {@link NeumorphShape}, sunk while it is pressed. */
public class NeumorphImageButton extends AppCompatImageButton {
    private final NeumorphShape shape;

    public NeumorphImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new NeumorphShape(context, attrs);
        setBackground(shape);
    }

    public void setShadowColorLight(int color) {
        shape.shadowColorLight = color;
        shape.showOn(this);
    }

    public void setShadowColorDark(int color) {
        shape.shadowColorDark = color;
        shape.showOn(this);
    }
}
