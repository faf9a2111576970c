/*
 * Forwards an attribute selection on the home screen to the fragment's host listener as an action.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.ui.home.HomeFragment;

public class HomeAttributesListener implements AttributeSelector.AttributeListener
{
    public final HomeFragment fragment;

    public HomeAttributesListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onActionSelected(final Attributes attributes) {
        // A null selection is ignored rather than passed on.
        if (attributes != null) {
            this.fragment.hostListener.handleAction(attributes.getAction());
        }
    }
    
    /**
     * Clearing attributes needs no action here.
     */
    @Override
    public void onAttributesCleared(final Attributes attributes) {
    }
}
