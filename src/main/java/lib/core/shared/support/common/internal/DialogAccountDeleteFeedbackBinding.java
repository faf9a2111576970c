/*
 * Tracks one dirty bit over views that AccountDeleteFeedbackBinding supplies: the constructor
 * passes zero observed fields up, marks the binding dirty and requests a rebind, and
 * executeBindings just clears the bit.
 */
package lib.core.shared.support.common.internal;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.core.common.support.internal.misc.AccountDeleteFeedbackBinding;

/**
 * The binding data binding creates for dialog_account_delete_feedback (the account deletion feedback screen); its views are found by AccountDeleteFeedbackBinding.
 */
public class DialogAccountDeleteFeedbackBinding extends AccountDeleteFeedbackBinding {

    /** Set bits mark what must be bound again; all are set until the first bind. */
    public long mDirtyFlags = -1L;

    public DialogAccountDeleteFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's plain tag is cleared before setRootTag links the binding to the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings to a later pass rather than running it now.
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
        // No variables exist, so every id returns false.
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
