/*
 * Holds direct references to the views of the account-deletion feedback layout, found once by id
 * in the constructor, so callers read fields instead of searching the view tree. The included
 * toolbar gets its own ToolbarNewBinding built over its root view. The class is abstract and adds
 * no methods of its own.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;

import lib.core.shared.support.common.internal.ToolbarNewBinding;

/**
 * Binding of the account-deletion feedback screen (dialog_account_delete_feedback): its title
 * bar, the reasons, the feedback field with its counter, and the two ways to delete.
 */
public abstract class AccountDeleteFeedbackBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /** The root view of the layout. */
    public final View mRoot;
    public final ViewGroup consMain;
    public final ToolbarNewBinding toolbar;
    public final RecyclerView rvKeyAreas;
    public final AppCompatEditText etFeedback;
    public final TextView tvCharCount;
    public final TextView btnProceed;
    public final TextView tvSkipAndDel;

    /**
     * findViewById returns null for an id missing from the inflated layout, so any of these fields
     * can be null; when the toolbar view is missing, the toolbar field is null rather than a
     * binding over nothing.
     */
    protected AccountDeleteFeedbackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root;
        this.consMain = root.findViewById(R.id.cons_main);
        View toolbarRoot = root.findViewById(R.id.toolbar);
        this.toolbar = toolbarRoot != null ? new ToolbarNewBinding(bindingComponent, toolbarRoot) : null;
        this.rvKeyAreas = root.findViewById(R.id.rv_key_areas);
        this.etFeedback = root.findViewById(R.id.et_feedback);
        this.tvCharCount = root.findViewById(R.id.tv_char_count);
        this.btnProceed = root.findViewById(R.id.btnProceed);
        this.tvSkipAndDel = root.findViewById(R.id.tv_skip_and_del);
    }
}
