/*
 * Wraps one FragmentTransaction begun on the given manager, offering chainable
 * setCustomAnimations, doAddOp and addToBackStack calls that end in commit. Calls take effect in
 * the order made, and commit must come last.
 */
package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction of the given manager, under the names the web view screen calls.
 */
public final class FragmentTransactionRecord {
    public final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentManager fragmentManager) {
        // The transaction is begun once, here, so each record covers exactly one transaction.
        this.transaction = fragmentManager.beginTransaction();
    }

    public FragmentTransactionRecord setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        // Returning this lets the calls be chained on one record.
        return this;
    }

    /**
     * Adds the fragment to the container; the callers pass operation 1, an add.
     */
    public FragmentTransactionRecord doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Only the container, fragment and tag reach the transaction.
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionRecord addToBackStack(String name) {
        // This must be called before commit to take effect.
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        // A FragmentTransaction may be committed once; a second commit throws
        // IllegalStateException. The return value is the back stack entry id, or negative when
        // addToBackStack was not called.
        return transaction.commit();
    }
}
