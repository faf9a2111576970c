// Stand-in for the neumorphism widget library (soup.neumorphism): the raised or pressed shape that its views draw as their background.
package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ph.egypt.R;

/**
 * A rounded shape lifted from its surface by a light shadow above-left and a dark shadow
 * below-right (flat), or sunk into it with the shadows inside its edges (pressed). A flat shape
 * draws as pressed while its view is pressed, so buttons show a press. The shape sits inset in
 * its bounds so that the outer shadows fit in the view.
 */
final class NeumorphShape extends Drawable {
    static final int FLAT = 0;
    static final int PRESSED = 1;

    final int shapeType;
    int fillColor;
    int shadowColorLight;
    int shadowColorDark;
    float elevation;
    ColorStateList strokeColor;
    float strokeWidth;
    /** Corner radii: top-left, top-right, bottom-right, bottom-left. */
    final float[] corners = new float[4];
    final Rect inset = new Rect();

    private boolean pressed;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /** Reads the shape from a layout's attributes, with defaults for those it leaves out. */
    NeumorphShape(Context context, AttributeSet attrs) {
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NeumorphShape);
        shapeType = a.getInt(R.styleable.NeumorphShape_neumorph_shapeType, FLAT);
        fillColor = a.getColor(R.styleable.NeumorphShape_neumorph_backgroundColor, 0xFFECF0F3);
        shadowColorLight = a.getColor(R.styleable.NeumorphShape_neumorph_shadowColorLight, 0xFFFFFFFF);
        shadowColorDark = a.getColor(R.styleable.NeumorphShape_neumorph_shadowColorDark, 0xFFB8C2D4);
        elevation = a.getDimension(R.styleable.NeumorphShape_neumorph_shadowElevation, 4 * dp);
        strokeColor = a.getColorStateList(R.styleable.NeumorphShape_neumorph_strokeColor);
        strokeWidth = a.getDimension(R.styleable.NeumorphShape_neumorph_strokeWidth, 0);
        float corner = a.getDimension(R.styleable.NeumorphShape_neumorph_cornerSize, 8 * dp);
        int in = a.getDimensionPixelSize(R.styleable.NeumorphShape_neumorph_inset, Math.round(elevation));
        a.recycle();
        for (int i = 0; i < 4; i++) {
            corners[i] = corner;
        }
        inset.set(in, in, in, in);
    }

    /** Redraws the shape on its view, putting it back as the background if another replaced it. */
    void showOn(View view) {
        if (view.getBackground() != this) {
            view.setBackground(this);
        } else {
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        rect.set(b.left + inset.left, b.top + inset.top, b.right - inset.right, b.bottom - inset.bottom);
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, new float[] {corners[0], corners[0], corners[1], corners[1],
                corners[2], corners[2], corners[3], corners[3]}, Path.Direction.CW);
        float e = elevation / 2;
        // Only PRESSED sinks the shape in this stub, so the library's basin type (2) draws as flat
        // here, while the library draws it as a basin.
        boolean sunk = shapeType == PRESSED || pressed;
        paint.setStyle(Paint.Style.FILL);
        // Shadows here are hard-edged copies of the shape shifted by half the elevation, while the
        // library blurs its shadows.
        if (!sunk && e > 0) {
            drawOffset(canvas, shadowColorLight, -e);
            drawOffset(canvas, shadowColorDark, e);
        }
        setColor(fillColor);
        canvas.drawPath(path, paint);
        if (sunk && e > 0) {
            int save = canvas.save();
            canvas.clipPath(path);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(elevation);
            drawOffset(canvas, shadowColorDark, e);
            drawOffset(canvas, shadowColorLight, -e);
            canvas.restoreToCount(save);
        }
        if (strokeWidth > 0 && strokeColor != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setColor(strokeColor.getColorForState(getState(), strokeColor.getDefaultColor()));
            canvas.drawPath(path, paint);
        }
    }

    private void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha(paint.getAlpha() * alpha / 255);
    }

    private void drawOffset(Canvas canvas, int color, float offset) {
        setColor(color);
        int save = canvas.save();
        canvas.translate(offset, offset);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowPressed = false;
        for (int s : state) {
            nowPressed |= s == android.R.attr.state_pressed;
        }
        boolean changed = nowPressed != pressed;
        pressed = nowPressed;
        return changed || strokeColor != null && strokeColor.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
