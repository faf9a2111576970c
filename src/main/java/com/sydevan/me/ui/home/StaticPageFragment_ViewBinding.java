/*
 * Connects StaticPageFragment's toolbar title and container to the inflated layout, and wires the
 * back button so a click calls the host's navigateBack. Unbind nulls those fields and detaches the
 * click listener; calling it twice throws IllegalStateException.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

public class StaticPageFragment_ViewBinding implements Unbinder {
    public StaticPageFragment target;

    /**
     * Kept so unbind can remove the click listener from the back button.
     */
    public View nibBackView;

    public StaticPageFragment_ViewBinding(final StaticPageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // Checks that nib_back is a NeumorphImageButton and throws if it is not.
        NeumorphImageButton ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        nibBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap does not trigger
        // navigateBack several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (p0.getId() == R.id.nib_back) {
                    // host is set in onAttach, so this relies on the fragment still being attached
                    // when the click arrives.
                    target.host.navigateBack();
                }
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.clStaticContainer = Utils.findRequiredViewAsType(source, R.id.cl_static_container, "field 'clStaticContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        StaticPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.tvToolbarTitle = null;
        target.clStaticContainer = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbind.
        nibBackView.setOnClickListener(null);
        nibBackView = null;
    }
}
