// Stand-in for the neumorphism widget library (soup.neumorphism): an image view drawn on a raised shape.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose background is a {@link NeumorphShape}. */
public class NeumorphImageView extends AppCompatImageView {

    public NeumorphImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new NeumorphShape(context, attrs));
    }
}
