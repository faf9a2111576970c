/*
 * Fragment that plays one video from a URL in its arguments and reports play, pause and completion
 * events to Firebase Analytics. onAttach requires the hosting context to implement VideoHost and
 * keeps it for back navigation. onViewCreated binds the views and, when arguments exist, builds a
 * player and a URL media source, attaches the player to the view, starts playback and registers
 * itself as listener. Player state changes become analytics events tagged with the video name.
 * onPause pauses playback, and onDestroyView releases the player, tying its life to the fragment's
 * view rather than the fragment.
 */
package com.sydevan.me.ui.video;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.VideoDataSourceFactory;
import app.core.common.support.internal.misc.Checks;
import app.shared.common.core.base.support.DrmSessionProvider;
import app.shared.common.core.base.support.ExtractorsProvider;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import app.shared.common.core.base.support.PlayerFactory;
import app.core.common.support.internal.misc.Preparable;
import app.core.common.support.internal.misc.ThemeColors;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.shared.common.core.base.support.UrlMediaSource;
import app.core.common.support.internal.misc.ViewUtils;

public class VideoFragment extends BaseFragment implements Player.EventListener {
    /**
     * Log tag for the player callbacks; it matches the activity's tag, so both screens log under
     * the same name.
     */
    private static final String TAG = "VideoActivity";

    @BindView(R.id.pv)
    public PlayerView playerView;
    public Preparable player;

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;

    /**
     * Set in onAttach; the back button calls goBack on it.
     */
    public VideoFragment.VideoHost host;

    public String videoUrl;
    public String videoName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check and the cast are both against the video host type.
        if (!(context instanceof VideoFragment.VideoHost)) {
            throw new IllegalStateException(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.host_must_implement_iloginhost));
        } else {
            host = (VideoFragment.VideoHost) context;
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills playerView and ivBack through VideoFragment_ViewBinding. This must run before the
        // code below uses playerView and ivBack.
        ButterKnife.bind(this, view);
        // Playback is set up only when arguments exist; videoName is used as passed, with no
        // fallback from the URL.
        if (getArguments() != null) {
            videoUrl = getArguments().getString("video_url");
            videoName = getArguments().getString("video_name");
            player = PlayerFactory.createPlayer(getContext(), new DefaultTrackSelector());

            // Same data source setup as for the activity, with a different label string; the third
            // argument is null.
            VideoDataSourceFactory cacheFactory = new VideoDataSourceFactory(getActivity(), "MEALAPP_UAE", null);
            DrmSessionProvider drmSessionManager = new DrmSessionProvider();
            ExtractorsProvider extractorsFactory = new ExtractorsProvider();
            UrlMediaSource mediaSource;
            Checks.checkState(true);

            Uri mp4VideoUri = Uri.parse(videoUrl);
            // The sixth argument is again 1024 * 1024 = 1,048,576.
            mediaSource = new UrlMediaSource(
                    mp4VideoUri,
                    cacheFactory,
                    extractorsFactory,
                    drmSessionManager,
                    null,
                    1024 * 1024,
                    null,
                    null);
            // Prepare, attach to the view, start, then register the listener, so later state
            // changes reach onPlayerStateChanged.
            player.prepare(mediaSource);
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            player.addListener(this);
        }
        // Back navigation is delegated to the host activity rather than handled here.
        ivBack.setOnClickListener(v -> {
            host.goBack();
        });
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "onPlayerStateChanged: ");
        if (playbackState == Player.STATE_READY && playWhenReady) {
            Bundle bundle = ViewUtils.createBundle("video_name", videoName);
            App.firebaseAnalytics.logEvent("video_play", bundle);
        } else if (!playWhenReady){
            Bundle bundle = ViewUtils.createBundle("video_name", videoName);
            App.firebaseAnalytics.logEvent("PausePlayingVideo", bundle);

        }else if (playbackState == Player.STATE_ENDED) {
            Bundle bundle = ViewUtils.createBundle("video_name", videoName);
            App.firebaseAnalytics.logEvent("video_complete", bundle);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d(TAG, "onShuffleModeEnabledChanged: ");

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d(TAG, "onPlayerError: ");

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d(TAG, "onTimelineChanged: ");

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
        Log.d(TAG, "onTracksChanged: ");

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged: ");

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.d(TAG, "onPlaybackParametersChanged: ");

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d(TAG, "onPositionDiscontinuity: ");

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "onRepeatModeChanged: ");
    }

    @Override
    public void onSeekProcessed() {
        Log.d(TAG, "onSeekProcessed: ");
    }


    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
        }
    }


    /**
     * Contract that the hosting activity must implement, enforced in onAttach. goBack is called by
     * the back button.
     */
    public interface VideoHost extends BaseHost {
        void goBack();

        /** A tap on the video (VideoClickListener2). */
        void onVideoClicked();
    }
}
