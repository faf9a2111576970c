/*
 * ButterKnife binding for the search item view holder. The constructor looks up the required image
 * view and checks that it is an AppCompatImageView, then throws before returning. Because no
 * binding object is ever fully built, unbind has nothing to clear and always throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class SearchItemAdapter$SearchItemViewHolder_ViewBinding implements Unbinder {
    public SearchItemAdapter$SearchItemViewHolder_ViewBinding(SearchItemAdapter$SearchItemViewHolder holder, View view) {
        AppCompatImageView imageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'imageView'", AppCompatImageView.class);
        // The holder has no field to receive the view, so binding never completes.
        throw null;
    }

    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
