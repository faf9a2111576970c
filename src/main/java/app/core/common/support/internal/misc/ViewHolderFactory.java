package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Produces data bindings for views; has no child factories unless a subclass overrides
 * getChildren.
 */
public abstract class ViewHolderFactory {
    public List<ViewHolderFactory> getChildren() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding createBinding(BindingComponent component, View view, int i);

    public abstract ViewDataBinding createBindings(BindingComponent component, View[] viewArr, int i);
}
