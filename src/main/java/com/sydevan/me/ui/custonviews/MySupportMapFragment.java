/*
 * Wraps the maps SDK fragment so that a view and a map callback are still produced where
 * StandInMap.isNeeded reports the SDK cannot be used. It also holds back getMapAsync calls made
 * before the fragment has a context. In the normal case the SDK view is overlaid with a
 * transparent TouchableWrapper that spans the map and passes touch events on. pendingCallback
 * links getMapAsync and onAttach: a request made while detached is stored and replayed once on
 * attach.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import stub.maps.StandInMap;

import java.util.Objects;

public class MySupportMapFragment extends SupportMapFragment {
    public final static int NO_ACTION = 0 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstance) {
        // Where the maps SDK cannot draw, the map's place is taken by a plain stand-in.
        if (StandInMap.isNeeded(inflater.getContext())) {
            return StandInMap.createView(inflater.getContext());
        }
        // The SDK's root view is cast to ViewGroup so the overlay can be added as its last child,
        // drawn above the map.
        View layout = super.onCreateView(inflater, parent, savedInstance);
        FrameLayout frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;

    }

    /** A map asked for before this fragment was attached, handed out once it is. */
    public OnMapReadyCallback pendingCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field is cleared before the replay so a later attach cannot deliver the same
        // callback twice; if the context is still missing, getMapAsync stores it again.
        if (pendingCallback != null) {
            OnMapReadyCallback callback = pendingCallback;
            pendingCallback = null;
            getMapAsync(callback);
        }
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // Only one callback is kept, so a second call before attach replaces the first, which then
        // never fires.
        if (getContext() == null) {
            pendingCallback = callback;
            return;
        }
        if (StandInMap.isNeeded(requireContext())) {
            // The callback is invoked right away, before getMapAsync returns.
            callback.onMapReady(StandInMap.create());
            return;
        }
        super.getMapAsync(callback);
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                // Down and up events are passed on to the map, as no touch handler is set.
                case MotionEvent.ACTION_DOWN:
                    Objects.requireNonNull(MySupportMapFragment.this);
                    return super.dispatchTouchEvent(event);

                case MotionEvent.ACTION_UP:
                    Objects.requireNonNull(MySupportMapFragment.this);
                    return super.dispatchTouchEvent(event);

                // Every action, moves included, ends in the same FrameLayout dispatch, so the
                // wrapper neither consumes nor alters touches.
                default:
                    return super.dispatchTouchEvent(event);

            }
        }
    }
}
