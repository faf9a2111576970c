/*
 * Checks that the static web pages and the video screen load what they are given. It drives real
 * activities under Robolectric against a backend started fresh for each test and stopped after it.
 * Each page test first lets the splash start-up settle, then reaches its page through the same
 * clicks or intents the app uses. It then reads the URL the WebView last loaded, or the player's
 * current media item. The card payment test also feeds a result URL to the page's WebViewClient
 * and checks the result handed back to the caller.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.exoplayer2.Player;
import com.ph.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.video.VideoActivity;
import com.sydevan.me.ui.webview.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * Static pages and the web view: the terms from the welcome screen, the card payment page, the
 * video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and none outlives
     * it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = OnboardingRun.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void welcomeScreenOpensTheTerms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of settling lets the splash finish its start-up before the welcome views
        // are clicked. Clicking earlier could find those views not yet shown.
        OnboardingRun.settle(3000);
        splash.findViewById(R.id.tv_tandc).performClick();
        OnboardingRun.settle(1000);
        // The terms open as a fragment inside the splash itself rather than as a new activity, so
        // the page is read from that container.
        StaticPageFragment page = (StaticPageFragment) OnboardingRun.shownFragment(splash, R.id.fl_container);
        WebView web = page.requireView().findViewById(R.id.webview);
        // Robolectric's WebView records requested URLs instead of fetching them, so this checks
        // which address was chosen, not the page content.
        assertEquals("https://legal-pages.example/egy/en/terms.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(splash.getString(R.string.terms_condition), page.tvToolbarTitle.getText().toString());
    }

    @Test
    public void homeOpensTheQuestionsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingRun.settle(3000);
        splash.findViewById(R.id.tv_skip_login).performClick();
        OnboardingRun.settle(3000);
        // Skipping login starts HomeActivity, and launchStarted turns that started intent into a
        // live activity whose menu can then be driven.
        HomeActivity home = (HomeActivity) OnboardingRun.launchStarted(splash);
        OnboardingRun.settle(1000);
        home.openFaqs();
        OnboardingRun.settle(1000);
        StaticPageFragment page = (StaticPageFragment) OnboardingRun.shownFragment(home, R.id.fl_full_menu_container);
        WebView web = page.requireView().findViewById(R.id.webview);
        assertEquals("https://legal-pages.example/egy/en/faq.html", shadowOf(web).getLastLoadedUrl());
        // The title must match the entry at index 7 of the menuOptions array.
        assertEquals(home.getResources().getStringArray(R.array.menuOptions)[7], page.tvToolbarTitle.getText().toString());
    }

    @Test
    public void cardPaymentPageReportsTheOutcome() {
        // Only the start-up work matters here; the splash instance is not kept and the payment
        // screen is built separately afterwards.
        Robolectric.buildActivity(SplashActivity.class).setup();
        OnboardingRun.settle(3000);
        String pay = backend.baseUrl() + "payment-service/pay?orderId=42";
        // The payment address and the order id reach the screen as intent extras under these keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("noonpayUrl", pay).putExtra("orderId", "42");
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        OnboardingRun.settle(500);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(pay, shadowOf(web).getLastLoadedUrl());

        // The WebViewClient is called directly with the success address because Robolectric's
        // WebView never navigates by itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.baseUrl() + "payment-service/result/success?orderId=42");
        // A success result must set result code 101 and isPaymentSucess to 1, then finish the
        // screen. The default of -1 makes a missing extra fail the check.
        assertEquals(101, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("isPaymentSucess", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoScreenPlaysTheVideoItIsGiven() {
        // The address is never fetched; the test only checks that the player received this exact
        // address.
        String url = backend.baseUrl() + "blob/videos/offer.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("video_url", url);
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        OnboardingRun.settle(1500);
        Player player = screen.playerView.getPlayer();
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Playback must have been requested as soon as the screen was set up.
        assertTrue(player.getPlayWhenReady());
        screen.ivBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
