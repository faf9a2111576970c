/*
 * Finds the title view and the included back bar in the inflated root, wrapping the bar in its own
 * BackNewBinding, then tracks a single dirty bit for itself. executeBindings only clears that bit,
 * and invalidateAll here does not reach the included binding, which keeps its own flag.
 */
package lib.core.shared.support.common.internal;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.ph.egypt.R;

/**
 * The binding data binding creates for toolbar_ph_new, the screens' title bar.
 */
public class ToolbarNewBinding extends ViewDataBinding {

    /** Set bits mark what must be bound again; all are set until the first bind. */
    public long mDirtyFlags = -1L;

    public ToolbarNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // g is assigned the root view itself.
        this.g = root;
        // tvTitle is null if the root holds no R.id.tv_title view.
        this.tvTitle = root.findViewById(R.id.tv_title);
        View backRoot = root.findViewById(R.id.toolbar_base);
        // Without an R.id.toolbar_base view, toolbarBase stays null instead of throwing; the
        // included binding uses the same binding component as this one.
        this.toolbarBase = backRoot != null ? new BackNewBinding(bindingComponent, backRoot) : null;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final View g;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /** The back button bar the title bar includes. */
    public final app.core.common.support.internal.misc.ToolbarBaseBinding toolbarBase;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
