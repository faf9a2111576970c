/*
 * Handles a tap on a home video item. It takes the first medium of the bound widget, logs its
 * position through the home fragment's view model, and posts the medium's action with its media
 * URL. A widget with no media does nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.VideoViewHolder;

import java.util.Objects;

public final class VideoClickListener implements View.OnClickListener {

        public final VideoViewHolder viewHolder;
        public final VideoViewHolder.VideoClickHandler listener;

        public VideoClickListener(VideoViewHolder myImageViewHolder, VideoViewHolder.VideoClickHandler listener) {
            super();
            this.viewHolder = myImageViewHolder;
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            if (viewHolder.widgets.jsonData.getMedia() != null && !viewHolder.widgets.jsonData.getMedia().isEmpty()) {
                Medium medium = viewHolder.widgets.jsonData.getMedia().get(0);
                HomeWidgets widgets = viewHolder.widgets;
                // The casts require the handler to be a HomeVideoClickHandler whose fragment is a
                // HomeFragment; otherwise a ClassCastException is thrown.
                HomeFragment fragment = (HomeFragment) ((HomeVideoClickHandler) listener).fragment;
                fragment.viewModel.logMediumPosition(medium, widgets);
                HomeViewModel viewModel = fragment.viewModel;
                Objects.requireNonNull(viewModel);
                // A medium without an action is still logged above but posts nothing.
                if (medium != null && medium.getAction() != null) {
                    viewModel.postVideoAction(medium.getAction(), medium.getMediaUrl());
                }
            }
        }
    }
