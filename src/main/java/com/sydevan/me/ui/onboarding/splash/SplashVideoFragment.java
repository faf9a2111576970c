/*
 * Runs the splash screen: it plays a bundled video in an ExoPlayer, shows the login, terms,
 * guest-login and change-country controls, switches the screen texts between English and Arabic,
 * and shows the stored country code and flag. User, splash and country state reach it through a
 * fragment-scoped SplashViewModel and the app-wide AppComponent, read by observer objects that
 * receive this fragment. The host activity must implement SplashCallbacks, because every
 * navigation step goes through it. Player state changes decide what happens next: guest users get
 * an intro runnable, and logged-in users get a delayed onSplashFinished. Guest login calls the API
 * and feeds its result into userLiveData through a MediatorLiveData source.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.BaseFragment;
import common.CountryObserver;
import app.core.common.support.internal.misc.DialogFactory;
import common.GuestLoginObserver;
import app.core.common.support.internal.misc.ImageLoader;
import common.IntroRunnable;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.LoginCallback;
import app.core.common.support.internal.misc.SplashCountryListener;
import common.SplashDataObserver;
import app.core.common.support.internal.misc.SplashLanguageListener;
import common.SplashRepository;
import common.SplashViewModel;
import common.SplashViewModelFactory;
import app.core.common.support.internal.misc.StringUtils;
import common.UserObserver;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Registers itself as the player's event listener, so playback changes arrive in the overrides
 * below. Its onRetryClicked override restarts guest login, and the fragment is passed as the last
 * argument when the no-network snackbar is built.
 */
public class SplashVideoFragment extends BaseFragment implements Player.EventListener, LocationResultListener {
    public static final String TAG = SplashVideoFragment.class.getSimpleName();

    @BindView(R.id.pv)
    public PlayerView playerView;
    @BindView(R.id.tv_login_des_label)
    public AppCompatTextView tvLoginDesLabel;
    @BindView(R.id.tv_tandc)
    public AppCompatTextView tvTandc;
    @BindView(R.id.tv_skip_login)
    public AppCompatTextView tvSkipLogin;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;
    @BindView(R.id.tv_choose_lang_label)
    public AppCompatTextView tvChooseLangLabel;
    @BindView(R.id.cl_constraint)
    public ConstraintLayout clConstraint;
    @BindView(R.id.rb_english)
    public RadioButton rbEnglish;
    @BindView(R.id.rb_arabic)
    public RadioButton rbArabic;
    @BindView(R.id.rg_choose_lang)
    public RadioGroup rgChooseLang;
    @BindView(R.id.tv_finger_label)
    public AppCompatTextView tvFingerLabel;
    @BindView(R.id.tv_deals_label)
    public AppCompatTextView tvDealsLabel;
    @BindView(R.id.tv_easy_label)
    public AppCompatTextView tvEasyLabel;
    @BindView(R.id.iv_logo)
    public AppCompatImageView ivLogo;
    @BindView(R.id.iv_lines)
    public AppCompatImageView ivLines;
    /**
     * Host activity, set in onAttach; the click handlers and timers call it without a null check,
     * so it must be set before any of them run.
     */
    public SplashVideoFragment.SplashCallbacks callbacks;
    public SplashViewModel viewModel;
    /**
     * Owned by this fragment: built in onViewCreated and released in onDestroy, or before a
     * rebuild.
     */
    public SimpleExoPlayer player;
    @BindView(R.id.tv_change_country)
    public AppCompatTextView tvChangeLangauge;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivCountyFlag;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.tv_choose_lang_ar_label)
    public AppCompatTextView tvChooseLangArLabel;
    /**
     * Last no-network snackbar, kept so onDestroyView can dismiss it if it is still on screen.
     */
    public Snackbar snackbar;
    /**
     * True only when the arguments carry linkType 13 or 17; it stops the delayed onSplashFinished
     * call for logged-in users.
     */
    public boolean fromDeepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SplashCallbacks fails here, at attach time, with
        // IllegalStateException rather than later on its first click.
        if (context instanceof SplashVideoFragment.SplashCallbacks) {
            callbacks = (SplashVideoFragment.SplashCallbacks) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_video, container, false);
        // Fills the @BindView fields and installs the @OnClick routing through the generated
        // SplashVideoFragment_ViewBinding for this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivLogo.setVisibility(View.GONE);
        // The ViewModel is scoped to this fragment; the factory is used only when no instance
        // exists yet for this owner, and later calls return the same ViewModel.
        viewModel = new ViewModelProvider(this, new SplashViewModelFactory(new SplashRepository(AppComponent.getInstance()))).get(SplashViewModel.class);
        viewModel.setScreenName("Splash");
        // Restores the saved language. "En" or "Ar", in any case, checks the matching radio button
        // and applies its texts with refreshSession false, so onLanguageChanged is not fired on
        // startup. A null, empty or other value leaves the layout's own texts.
        String selectedLanguage = viewModel.getSelectedLanguage();
        if (!StringUtils.isNullOrEmpty(selectedLanguage)) {
            // creates the session singleton if it does not exist yet
            AppSession.getInstance();
            if (selectedLanguage.equalsIgnoreCase("En")) {
                rbEnglish.setChecked(true);
                applyEnglishText(false);
            } else {
                AppSession.getInstance();
                if (selectedLanguage.equalsIgnoreCase("Ar")) {
                    rbArabic.setChecked(true);
                    applyArabicText(false);
                }
            }
        }

        // These observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.userLiveData.observe(getViewLifecycleOwner(), new UserObserver(this));

        viewModel.splashLiveData.observe(getViewLifecycleOwner(), new SplashDataObserver(this));

        // Country data is observed on the app-wide AppComponent's country repository, reached
        // through the ViewModel's repository, not on a ViewModel LiveData.
        viewModel.repository.appComponent.countryRepository.countryLiveData.observe(getViewLifecycleOwner(), new CountryObserver(this));

        // The player is built here, on each view creation; any previous player is released first.
        if (player != null)
            player.release();
        player = new SimpleExoPlayer.Builder(getActivity()).setTrackSelector(new DefaultTrackSelector()).build();
        // Crops the video to fill the view instead of letterboxing it.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // The second argument is the user agent, and there is no transfer listener.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "PH_UAE", null);

        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // splash video bundled as a raw resource
        Uri uri = Uri.parse("rawresource:///2131820544");

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Single-file progressive source; the player checks whether to keep loading after every
        // 1048576 bytes, which is 1 MiB.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));

        // Prepared before the view and listener are attached; setPlayWhenReady(true) below starts
        // playback once enough data is buffered.
        player.prepare(mediaSource);

        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // From here on, state changes reach onPlayerStateChanged, which drives the splash timing.
        player.addListener(this);

        // Radio changes go to SplashLanguageListener, which receives this fragment.
        rgChooseLang.setOnCheckedChangeListener(new SplashLanguageListener(this));
        updateCountryInfo();

        // When opened with linkType 13 or 17, guest login starts at once without waiting for a
        // tap. Other values, or no arguments, leave the normal splash.
        if (getArguments() != null && getArguments().containsKey("linkType")) {
            if (13 == getArguments().getInt("linkType") || getArguments().getInt("linkType") == 17) {
                fromDeepLink = true;
                startGuestLogin();
            }
        }
    }

    /**
     * One handler serves four views; the generated binding routes each click here, and the view id
     * picks the action.
     */
    @OnClick({R.id.tv_login, R.id.tv_tandc, R.id.tv_skip_login, R.id.tv_change_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                callbacks.onLoginClicked();
                App.firebaseAnalytics.logEvent("login_button", new Bundle());
                break;
            case R.id.tv_tandc:
                callbacks.onTermsClicked();
                break;
            case R.id.tv_skip_login:
                startGuestLogin();
                break;
            case R.id.tv_change_country:
                // The tap is always tracked, but the sheet opens only once a country response with
                // data has been loaded; otherwise nothing visible happens.
                viewModel.repository.trackEvent("ChangeCountry", "ChangeCountryDialogOnWelcome", "",
                        viewModel.repository.getScreenName(), "", false);
                if (AppComponent.getInstance().countryRepository.getCountryResponse() != null && AppComponent.getInstance().countryRepository.getCountryResponse().data != null)
                    DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.welcome_to_ph),
                            getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order),
                            getString(R.string.done),
                            AppComponent.getInstance().countryRepository.getCountryResponse().data.getCountrySpecificValidation(),
                            false,
                            false,
                            false,
                            false,
                            new SplashCountryListener(this));
                break;
        }
    }

    /**
     * With no network, it only shows the snackbar and keeps it for later dismissal. With network,
     * it shows progress, enqueues the guest-login call whose LoginCallback writes into a fresh
     * MediatorLiveData, and adds that as a source of userLiveData. GuestLoginObserver then
     * receives the result while userLiveData has active observers. Each call creates a new source,
     * so repeated calls add repeated sources.
     */
    public final void startGuestLogin() {
        if (StringUtils.isNetworkAvailable()) {
            showProgress();
            App.firebaseAnalytics.logEvent("skip_login", new Bundle());
            SplashRepository repository = viewModel.repository;
            MediatorLiveData guestLoginResult = new MediatorLiveData();
            ApiService.getInstance().api.guestLogin().enqueue(new LoginCallback(repository, guestLoginResult));
            viewModel.userLiveData.addSource(guestLoginResult, new GuestLoginObserver(viewModel));
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clConstraint, getString(R.string.no_network_error_msg), "SplashPage", this);
        }
    }

    /**
     * Navigation contract for the host activity; the fragment itself only calls these methods.
     */
    public interface SplashCallbacks {
        void onLoginClicked();

        void onTermsClicked();

        void onCountrySelected(String countryCode, boolean validation);

        void onLanguageChanged();

        void onSplashFinished();

        void onNavigateWithArgs(Bundle args);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged: ");
    }

    /**
     * Runs on every change of playWhenReady or playback state, not once. While playWhenReady is
     * true, a guest user gets IntroRunnable after 2500 ms. A logged-in user has the lines image
     * hidden and, unless fromDeepLink is set, gets onSplashFinished after 4000 ms.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            if (!viewModel.isUserLoggedIn())
                new Handler().postDelayed(new IntroRunnable(this), 2500);
            else {
                ivLines.setVisibility(View.GONE);
                if (!fromDeepLink)
                    new Handler().postDelayed(() -> {
                        callbacks.onSplashFinished();
                    }, 4000);
            }
        }
        // When the video ends it seeks to 8920 ms and plays again, so only the part from that
        // position onward repeats, not the whole clip.
        if (playbackState == Player.STATE_ENDED) {
            player.seekTo(8920);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d(TAG, "onTimelineChanged: ");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {
        Log.d(TAG, "onTracksChanged: ");
    }

    /**
     * The player is released here, not in onDestroyView, so it outlives a destroyed view;
     * onViewCreated releases any leftover player before building a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the snackbar only if it is still shown; the field keeps its reference.
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }


    /**
     * Takes View visibility constants; INVISIBLE, unlike GONE, keeps the hidden label's space, so
     * swapping labels does not shift the layout.
     */
    public final void setLabelVisibility(int englishVisibility, int arabicVisibility) {
        tvChooseLangLabel.setVisibility(englishVisibility);
        tvChooseLangArLabel.setVisibility(arabicVisibility);
    }

    /**
     * Sets every language-dependent text to its English string and applies two typefaces to the
     * four multi-font labels. Only when refreshSession is true does it notify the host through
     * onLanguageChanged. It ends by refreshing the country code and flag.
     */
    public final void applyEnglishText(boolean refreshSession) {
        tvLogin.setText(getString(R.string.login_en));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_en));
        StringUtils.setTwoPartTypeface(tvFingerLabel, getString(R.string.finger_nlicking_good_en), R.font.nunito_regular, R.font.nunito_bold);
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_en));
        StringUtils.setTwoPartTypeface(tvDealsLabel, getString(R.string.great_deals_amp_offer_en), R.font.nunito_regular, R.font.nunito_bold);
        tvEasyLabel.setText(getString(R.string.easy_ordering_en));
        StringUtils.setTwoPartTypeface(tvEasyLabel, getString(R.string.easy_ordering_en), R.font.nunito_regular, R.font.nunito_bold);
        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_en));
        StringUtils.setTwoPartTypeface(tvLoginDesLabel, getString(R.string.login_to_unlock_nawesome_new_features_en), R.font.nunito_light, R.font.nunito_semibold);
        tvTandc.setText(R.string.terms_condition_en);
        tvSkipLogin.setText(R.string.skip_login_en);
        tvChangeLangauge.setText(R.string.change_en);
        setLabelVisibility(View.VISIBLE, View.INVISIBLE);
        if (refreshSession) {
            callbacks.onLanguageChanged();
        }
        updateCountryInfo();
    }

    /**
     * Same steps as applyEnglishText with the _ar strings and the same fonts, but it shows the
     * Arabic choose-language label and hides the English one.
     */
    public final void applyArabicText(boolean refreshSession) {
        tvLogin.setText(getString(R.string.login_ar));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_ar));
        StringUtils.setTwoPartTypeface(tvFingerLabel, getString(R.string.finger_nlicking_good_ar), R.font.nunito_regular, R.font.nunito_bold);
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_ar));
        StringUtils.setTwoPartTypeface(tvDealsLabel, getString(R.string.great_deals_amp_offer_ar), R.font.nunito_regular, R.font.nunito_bold);
        tvEasyLabel.setText(getString(R.string.easy_ordering_ar));
        StringUtils.setTwoPartTypeface(tvEasyLabel, getString(R.string.easy_ordering_ar), R.font.nunito_regular, R.font.nunito_bold);
        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_ar));
        StringUtils.setTwoPartTypeface(tvLoginDesLabel, getString(R.string.login_to_unlock_nawesome_new_features_ar), R.font.nunito_light, R.font.nunito_semibold);
        tvTandc.setText(R.string.terms_condition_ar);
        tvSkipLogin.setText(R.string.skip_login_ar);
        tvChangeLangauge.setText(R.string.change_ar);
        setLabelVisibility(View.INVISIBLE, View.VISIBLE);
        if (refreshSession) {
            callbacks.onLanguageChanged();
        }
        updateCountryInfo();
    }

    /**
     * Reads the code and flag from the stored preferences rather than the country LiveData, so it
     * shows whatever was last saved. The flag URL is built from the stored base URL and flag name.
     */
    public final void updateCountryInfo() {
        tvCountryCode.setText(AppComponent.getInstance().preferences.getCountryCode());
        ImageLoader.with(ivCountyFlag).load(AppHelper.buildCountryFlagUrl(AppComponent.getInstance().preferences.getFlagBaseUrl(),
                AppComponent.getInstance().preferences.getFlagName())).into(ivCountyFlag);
    }

    /**
     * Retry only repeats startGuestLogin, which checks the network again and may show a new
     * snackbar.
     */
    @Override
    public void onRetryClicked() {
        startGuestLogin();
    }

}
