/*
 * View property that reads and writes a view's text through ViewIdHolder.textAccessor.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;
import android.view.View;

public class CharSequenceTagAdapter extends ViewIdHolder.ViewProperty {
    public CharSequenceTagAdapter(int i, Class<?> cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public Object getValue(View view) {
        return ViewIdHolder.textAccessor.read(view);
    }

    @Override
    public void setValue(View view, Object obj) {
        ViewIdHolder.textAccessor.write(view, (CharSequence) obj);
    }

    @Override
    public boolean shouldUpdate(Object obj, Object obj2) {
        // Compares contents rather than identity, so equal text in a different object, or null
        // over null, reports that no update is needed.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
