/*
 * Animatable float property that sets one alpha on every current child of a ViewGroup. It
 * remembers that value in a view tag so get can report it later.
 */
package app.core.common.support.internal.misc;

import android.util.Property;
import android.view.ViewGroup;

import com.ph.egypt.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that has never been set reports 1.0, fully opaque.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup object, Float alpha) {
        float alphaValue = alpha.floatValue();
        // The tag is written before the children are changed. Children added later are not touched
        // until set is called again.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alphaValue));
        int childCount = object.getChildCount();
        for (int i = 0; i < childCount; i++) {
            object.getChildAt(i).setAlpha(alphaValue);
        }
    }
}
