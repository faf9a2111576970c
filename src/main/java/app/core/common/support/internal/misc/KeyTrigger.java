/*
 * Reads a motion key frame's trigger settings from XML. loadAttributes walks the styled attributes
 * that are present, translates each styleable index through AttributeMap into a case number, and
 * stores the value in the matching field. Unknown indices are logged and skipped. computeBounds
 * fills a rectangle from a view's edges, optionally mapped through its transform. addValues and
 * addNames add nothing, so this frame contributes no spline values or attribute names.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Key frame holding the trigger settings read from XML attributes.
 */
public class KeyTrigger extends KeyFrame {
    public String triggerName = null;
    public int crossId = -1;
    public String attrName = null;
    public String customAttr = null;
    public int triggerId = -1;
    public int viewId = -1;
    public View triggerView = null;
    /**
     * Kept at 0.1 when the sensitivity attribute is absent, because the current value is passed as
     * the read default.
     */
    public float triggerSensitivity = 0.1f;
    public boolean fireOnEnter = true;
    public boolean fireOnExit = true;
    public boolean fireOnStart = true;
    /**
     * Stays NaN until a frame position attribute is read; after that it holds the position as a
     * fraction.
     */
    public float triggerPosition = Float.NaN;
    public float triggerProgress;
    public boolean postLayout = false;
    public Method crossMethod;
    public Method negativeCrossMethod;
    public Method positiveCrossMethod;
    public RectF startRect = new RectF();
    public RectF endRect = new RectF();

    /**
     * customAttributes is inherited from KeyFrame and starts empty here.
     */
    public KeyTrigger() {
        customAttributes = new HashMap<>();
    }

    /**
     * Only attributes that are actually set are visited, because getIndexCount and getIndex
     * enumerate present indices. Fields for absent attributes keep their defaults.
     */
    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, MotionStyleable.KeyTrigger);
        SparseIntArray map = AttributeMap.attributeIds;
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            // An index missing from the map makes SparseIntArray.get return 0, so it falls to
            // default. Case numbers 0 and 3 are never produced by the map.
            switch (AttributeMap.attributeIds.get(index)) {
                case 1:
                    attrName = a.getString(index);
                    break;
                case 2:
                    customAttr = a.getString(index);
                    break;
                case 4:
                    triggerName = a.getString(index);
                    break;
                case 5:
                    triggerSensitivity = a.getFloat(index, triggerSensitivity);
                    break;
                case 6:
                    triggerId = a.getResourceId(index, triggerId);
                    break;
                case 7:
                    // When MotionLayout.E0 is true, the target is first read as a resource id,
                    // falling back to the current targetId. Only if that yields -1 is it read as a
                    // string.
                    if (MotionLayout.E0) {
                        int i2 = a.getResourceId(index, targetId);
                        targetId = i2;
                        if (i2 == -1) {
                            targetString = a.getString(index);
                        }
                        break;
                    }
                    // Type 3 is TypedValue.TYPE_STRING. A string value is kept in targetString,
                    // and any other type is read as a resource id.
                    if (a.peekValue(index).type != 3) {
                        targetId = a.getResourceId(index, targetId);
                    } else {
                        targetString = a.getString(index);
                    }
                    break;
                case 8:
                    framePosition = a.getInteger(index, framePosition);
                    // Example: a framePosition of 50 gives (50 + 0.5) / 100 = 0.505.
                    triggerPosition = (framePosition + 0.5f) / 100;
                    break;
                case 9:
                    viewId = a.getResourceId(index, viewId);
                    break;
                case 10:
                    postLayout = a.getBoolean(index, postLayout);
                    break;
                case 11:
                    crossId = a.getResourceId(index, crossId);
                    break;

                default:
                    // The message shows the styleable index in hex and its mapped case number.
                    // Loading continues with the next attribute.
                    Log.e("KeyTrigger", "unused attribute 0x" + Integer.toHexString(index) + "   " + AttributeMap.attributeIds.get(index));
                    break;
            }
        }
    }

    @Override
    public void addValues(HashMap<String, ValueHolder3> splines) {
    }

    @Override
    public void addNames(HashSet<String> set) {
    }

    /**
     * Sets rec to the view's left, top, right and bottom in its parent's coordinates, overwriting
     * whatever rec held. When pre is true, the rectangle is then mapped through the view's
     * transformation matrix, giving the bounding box of the transformed view.
     */
    public final void computeBounds(RectF rec, View view, boolean pre) {
        rec.top = view.getTop();
        rec.bottom = view.getBottom();
        rec.left = view.getLeft();
        rec.right = view.getRight();
        if (pre) {
            view.getMatrix().mapRect(rec);
        }
    }

    /**
     * Maps each KeyTrigger styleable index to the case number used by loadAttributes. For example,
     * index 0 maps to 8, the frame position case, and index 1 maps to 7, the target case.
     */
    public static class AttributeMap {
        public static SparseIntArray attributeIds;

        static {
            attributeIds = new SparseIntArray();
            attributeIds.append(0, 8);
            attributeIds.append(4, 4);
            attributeIds.append(5, 1);
            attributeIds.append(6, 2);
            attributeIds.append(1, 7);
            attributeIds.append(7, 6);
            attributeIds.append(9, 5);
            attributeIds.append(3, 9);
            attributeIds.append(2, 10);
            attributeIds.append(8, 11);
        }
    }
}
