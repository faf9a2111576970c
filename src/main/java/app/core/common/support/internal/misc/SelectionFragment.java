/*
 * Base fragment that keeps selection listeners in insertion order; adding a listener that is
 * already present changes nothing and returns false.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectionFragment<S> extends Fragment {

    public final LinkedHashSet<SelectionListener<S>> selectionListeners = new LinkedHashSet<>();

    public boolean addSelectionListener(SelectionListener<S> selectionListener) {
        return this.selectionListeners.add(selectionListener);
    }
}
