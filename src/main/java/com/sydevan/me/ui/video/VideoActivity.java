/*
 * Activity that plays a single video whose URL arrives in the launching intent, and reports play,
 * pause and completion to Firebase Analytics. onCreate reads the extras, fills in a display name
 * from the URL path when none is given, builds the player and a URL media source, attaches the
 * player to the view, starts playback and registers the activity as the player's listener.
 * onPlayerStateChanged turns state changes into analytics events tagged with the video name.
 * onPause and onRestart toggle playWhenReady, and onDestroy unregisters the listener and releases
 * the player. Back, from the button or the system, finishes the activity and relaunches
 * HomeActivity with a marker action and task-clearing flags.
 */
package com.sydevan.me.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.HomeActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.Checks;
import app.core.common.support.internal.misc.VideoDataSourceFactory;
import app.shared.common.core.base.support.DrmSessionProvider;
import app.shared.common.core.base.support.ExtractorsProvider;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import app.shared.common.core.base.support.PlayerFactory;
import app.core.common.support.internal.misc.Preparable;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.shared.common.core.base.support.UrlMediaSource;
import app.core.common.support.internal.misc.ViewUtils;

public class VideoActivity extends BaseActivity implements Player.EventListener {
    /**
     * Log tag used by every player callback below.
     */
    private static final String TAG = "VideoActivity";

    @BindView(R.id.pv)
    public PlayerView playerView;
    /**
     * Created in onCreate only when an intent is present; otherwise it stays null, and onDestroy
     * checks for that case.
     */
    public Preparable player;

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;

    /**
     * Read from the "video_url" and "video_name" extras. videoName goes into each analytics
     * bundle.
     */
    public String videoUrl;
    public String videoName;

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    public void initViews() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Binds playerView and ivBack through VideoActivity_ViewBinding against the window's
        // views. The next line then looks ivBack up again directly.
        ButterKnife.bind(this);
        ivBack = (AppCompatImageView) findViewById(R.id.iv_back);
        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("video_url");
            videoName = getIntent().getStringExtra("video_name");
            // A name is derived only when a URL exists and no name was passed. For example, a URL
            // whose path is /media/clip.mp4 yields "clip.mp4". Any parse failure is swallowed, so
            // videoName keeps its passed value.
            if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoName)) {
                try {
                    Path path = Paths.get(new URI(videoUrl).getPath());
                    videoName = path.getFileName().toString();
                } catch (Exception ignored) {

                }

            }
            player = PlayerFactory.createPlayer(this, new DefaultTrackSelector());
            // The data source factory is built with this context and a fixed label string; the
            // third argument is null.
            VideoDataSourceFactory cacheFactory = new VideoDataSourceFactory(this, "FOODAPP_UAE", null);
            DrmSessionProvider drmSessionManager = new DrmSessionProvider();
            ExtractorsProvider extractorsFactory = new ExtractorsProvider();
            UrlMediaSource mediaSource;
            Checks.checkState(true);

            Uri mp4VideoUri = Uri.parse(videoUrl);
            // The media source combines the parsed URI, the data source factory, and the extractor
            // and DRM providers. The sixth argument is 1024 * 1024 = 1,048,576.
            mediaSource = new UrlMediaSource(
                    mp4VideoUri,
                    cacheFactory,
                    extractorsFactory,
                    drmSessionManager,
                    null,
                    1024 * 1024,
                    null,
                    null);
            // Order: prepare the source, attach the player to the view, request playback, then
            // register the listener. Later state changes drive the analytics in
            // onPlayerStateChanged.
            player.prepare(mediaSource);
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            player.addListener(this);
        }
        // The on-screen back button goes through onBackPressed, so it follows the same route home
        // as the system back key.
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.removeListener(this);
            player.release();
        }
        super.onDestroy();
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

    /**
     * Playback errors are logged by callback name only; the error object is not recorded.
     */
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
    public void onRestart() {
        super.onRestart();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
        Intent startMain = new Intent(VideoActivity.this, HomeActivity.class);
        startMain.setAction("BACK_FROM_VIDEO");
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
        overridePendingTransition(0, 0);
    }
}
