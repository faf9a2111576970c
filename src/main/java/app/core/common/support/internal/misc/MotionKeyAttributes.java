/*
 * Reads touch settings from a MotionLayout XML tag into public fields, turning enum indexes into
 * anchor fractions and offset directions through two static tables. getViewBounds reports the end
 * view's rectangle in parent coordinates, and mirror rewrites the table rows for the
 * side-dependent choices and then refreshes the derived fields. The tables are static and mirror
 * changes them in place, so a mirror call on one instance alters what every instance reads
 * afterwards.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds attributes read from an XML tag, together with the anchor and direction tables they index into.
 */
public class MotionKeyAttributes {
  /**
   * Each row is an (x, y) fraction of the view: rows 0 to 4 are top centre, left, right, bottom
   * and centre; rows 5 and 6 are overwritten by mirror.
   */
  public static final float[][] ANCHOR_POSITIONS =
          {{0.5f, 0}, {0, 0.5f}, {1, 0.5f}, {0.5f, 1}, {0.5f, 0.5f}, {0f, 0.5f}, {1f, 0.5f}};

  /**
   * Unit (x, y) directions; rows 0 to 3 point up, down, left and right, and rows 4 and 5 are
   * overwritten by mirror.
   */
  public static final float[][] OFFSET_DIRECTIONS =
          {{0, -1}, {0, 1}, {-1, 0}, {1, 0}, {-1, 0}, {1, 0}};

  public final MotionLayout motionLayout;

  public int anchorIndex = 0; // index into ANCHOR_POSITIONS

  public int offsetIndex = 0; // index into OFFSET_DIRECTIONS

  public int transitionType = 0;


  public int startViewId = -1;

  public int endViewId = -1;

  public int keyViewId = -1;

  public float anchorY = 0.5f;

  public float anchorX = 0.5f;

  public float offsetX = 0;

  public float offsetY = 1;

  public boolean keepOffset = false;

  public float[] coords = new float[2];

  public float springStiffness = 4.0f;

  public float springDamping = 1.2f;

  public boolean autoStart = true;

  public float velocity = 1;
  public float pivotX;
  public float pivotY;
  public int sequenceNumber=0;

  public float maxSpeed=10;

  public MotionKeyAttributes(Context context, MotionLayout motionLayout, XmlPullParser parser) {


    this.motionLayout = motionLayout;

    AttributeSet attributeSet = Xml.asAttributeSet(parser);

    TypedArray arr = context.obtainStyledAttributes(attributeSet, MotionStyleable.touchAttrs);
    int n = arr.getIndexCount();
    // attr values are positions within the styleable array
    for (int i = 0; i < n; i++) {
      int attr = arr.getIndex(i);
      // Each branch maps one styleable position to a field; positions not listed are ignored.
      if (attr == 9) {
        startViewId = arr.getResourceId(attr, startViewId);
      } else if (attr == 10) {
        // The index is used unchecked, so a value outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        anchorIndex = arr.getInt(attr, anchorIndex);
        anchorX = ANCHOR_POSITIONS[anchorIndex][0];
        anchorY = ANCHOR_POSITIONS[anchorIndex][1];
      } else if (attr == 0) {
        // Same as the anchor: a value outside 0 to 5 throws.
        offsetIndex = arr.getInt(attr, offsetIndex);
        offsetX = OFFSET_DIRECTIONS[offsetIndex][0];
        offsetY = OFFSET_DIRECTIONS[offsetIndex][1];
      } else if (attr == 5) {
        springStiffness = arr.getFloat(attr, springStiffness);
      } else if (attr == 4) {
        springDamping = arr.getFloat(attr, springDamping);
      } else if (attr == 6) {
        autoStart = arr.getBoolean(attr, autoStart);
      } else if (attr == 1) {
        velocity = arr.getFloat(attr, velocity);
      } else if (attr == 2) {
        float refresh =  arr.getFloat(attr, maxSpeed);
        maxSpeed=refresh;

      } else if (attr == 11) {
        endViewId = arr.getResourceId(attr, endViewId);

      } else if (attr == 8) {
        transitionType = arr.getInt(attr, transitionType);
      } else if (attr == 7) {
        sequenceNumber=arr.getInteger(attr,0);
      } else if (attr == 3) {
        // Missing ids default to 0 here, not -1 as for the start and end ids.
        keyViewId =arr.getResourceId(attr,0);
      }
    }
    // The TypedArray is returned to the pool only after every value has been read; it must not be
    // used after this.
    arr.recycle();
  }


  public RectF getViewBounds(ViewGroup parent, RectF rect) {
    // -1 means no end id was given in XML.
    if (endViewId == -1) {
      return null;
    }
    View view = parent.findViewById(endViewId);
    if (view == null) {
      return null;
    }
    rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    return rect;
  }

  /**
   * Example: with offsetIndex 4, mirror(true) makes row 4 alias row 3, so offsetX becomes 1;
   * mirror(false) aliases row 2, giving -1.
   */
  public void mirror(boolean mirror) {
    float[][] anchorPos = ANCHOR_POSITIONS;
    float[][] offsetDir = OFFSET_DIRECTIONS;
    if (mirror) {
      offsetDir[4] = offsetDir[3];
      offsetDir[5] = offsetDir[2];
      anchorPos[5] = anchorPos[2];
      anchorPos[6] = anchorPos[1];
    } else {
      offsetDir[4] = offsetDir[2];
      offsetDir[5] = offsetDir[3];
      anchorPos[5] = anchorPos[1];
      anchorPos[6] = anchorPos[2];
    }
    // The fields are re-read because rows 4 to 6 may now point at different arrays.
    anchorX = anchorPos[anchorIndex][0];
    anchorY = anchorPos[anchorIndex][1];
    offsetX = offsetDir[offsetIndex][0];
    offsetY = offsetDir[offsetIndex][1];
  }

  @Override
  public String toString() {
      // Only the offset direction is shown, e.g. "0.0 , 1.0" with the defaults.
      return offsetX + " , " + offsetY;

  }
}
