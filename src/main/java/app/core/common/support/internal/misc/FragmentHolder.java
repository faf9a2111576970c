/*
 * Each constructor passes its argument to Intrinsics.e with the label "fragment" and sets only its
 * own field, so the other stays null unless assigned later.
 */
package app.core.common.support.internal.misc;

import android.app.Fragment;

/**
 * Holds either a framework {@link Fragment} or a support fragment.
 */
public final class FragmentHolder {

    public Fragment fragment;

    public androidx.fragment.app.Fragment supportFragment;

    public FragmentHolder(Fragment fragment) {
            Intrinsics.e(fragment, "fragment");

            this.fragment = fragment;
    }

    public FragmentHolder(androidx.fragment.app.Fragment fragment) {
            Intrinsics.e(fragment, "fragment");

            this.supportFragment = fragment;
    }
}
