/*
 * Wraps one FragmentTransaction, begun when the helper is built, so callers can chain animation,
 * add-or-replace and back-stack steps and then commit. Every builder method returns this, and
 * every step is recorded on the same transaction. Nothing takes effect until commit or
 * commitAllowingStateLoss is called.
 */
package app.core.common.support.internal.misc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction of a fragment manager, built step by step and then committed.
 */
public class FragmentTransactionHelper {

    /** The operation code of an add, as add(id, fragment, tag, op) receives it. */
    public static final int OP_ADD = 1;

    /**
     * A FragmentTransaction can be committed only once, so each transaction needs a new helper.
     */
    public final FragmentTransaction transaction;

    public FragmentTransactionHelper(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public FragmentTransactionHelper setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public FragmentTransactionHelper add(int containerViewId, Fragment fragment, String tag, int op) {
        // Any op other than OP_ADD, for example 0 or 2, replaces whatever the container holds.
        if (op == OP_ADD) {
            transaction.add(containerViewId, fragment, tag);
        } else {
            transaction.replace(containerViewId, fragment, tag);
        }
        return this;
    }

    public FragmentTransactionHelper replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionHelper addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /**
     * Returns the back-stack entry id, or a negative number when addToBackStack was not called.
     */
    public int commit() {
        return transaction.commit();
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
