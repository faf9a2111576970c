/*
 * Plain state whose clone gives a separate details list.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * A deal's choices as the cart keeps them: whether they differ from the deal's own, its cart JSON
 * and the summary lines of its items. A copy can be kept to undo a change.
 */
public class CustomizationState implements Cloneable {
    public boolean customized;
    public String customization;
    public List<CustomizationDetailData> details = new ArrayList<>();

    @Override
    public Object clone() throws CloneNotSupportedException {
        CustomizationState copy = (CustomizationState) super.clone();
        // The new list holds the same CustomizationDetailData objects: adding or removing lines in
        // the copy leaves the original alone, but editing a shared entry shows in both.
        copy.details = new ArrayList<>(details);
        return copy;
    }
}
