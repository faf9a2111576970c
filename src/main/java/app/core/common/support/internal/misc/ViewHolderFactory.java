package app.core.common.support.internal.misc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Produces data bindings for views; has no child factories unless a subclass overrides
 * getChildren. It is a data-binding mapper, so the library finds the app's bindings through it.
 */
public abstract class ViewHolderFactory extends DataBinderMapper {
    public List<DataBinderMapper> getChildren() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding createBinding(DataBindingComponent component, View view, int i);

    public abstract ViewDataBinding createBindings(DataBindingComponent component, View[] viewArr, int i);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return createBinding(component, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return createBindings(component, views, layoutId);
    }

    /** Only inflation is looked up by layout id; a tag is not mapped back to a layout. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The bindings declare no variables by BR id. */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return getChildren();
    }
}
