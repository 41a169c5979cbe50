/*
 * Robolectric tests that drive the app's activities on a paused main looper. They cover splash
 * timing, the main screen's labels, fonts and image cycle, the playback buttons and seek bar, the
 * path from a language label to its verse, the more-options popup and the pages it opens, and the
 * offline alert. Time moves only through idle, so delayed posts run exactly when a test advances
 * the clock. Before each test every MediaPlayer source is given a 180000 ms track.
 */
package com.wellatec.kanakadara_stotram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Holds the MainActivity a test opened, so the After method can press Back on it.
     */
    MainActivity main;

    @Before
    public void tellHostTheTrack() {
        // Every data source reports a 180000 ms duration with no preparation delay; the seek bar's
        // max is taken from this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    // Back ends the static player, so the next test starts a fresh one
    @After
    public void back() {
        if (main != null) {
            main.onBackPressed();
        }
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives the resource id a view's background was inflated from, so button state can be checked
     * by drawable.
     */
    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
        // At 1900 ms nothing has started yet; the next 100 ms reaches the 2000 ms mark, and the
        // main screen opens and the splash finishes.
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothingUntilItIsBack() {
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).setup();
        idle(1000);
        // Stopped at 1000 ms, the splash must not launch even after passing the 2000 ms mark.
        // After it restarts, another 2000 ms launches the main screen.
        splash.pause().stop();
        idle(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        idle(2000);
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsLanguagesInTheirFontsAndCyclesImages() {
        main = Robolectric.setupActivity(MainActivity.class);
        TextView telugu = main.findViewById(R.id.telugu_txt);
        TextView english = main.findViewById(R.id.english_txt);
        assertEquals("తెలుగు", telugu.getText().toString());
        assertEquals("മലയാളം", ((TextView) main.findViewById(R.id.malayalam_txt)).getText().toString());
        assertEquals("fonts/godavari.ttf", font(telugu));
        // English has no asset font, so its typeface reports the default family.
        assertEquals("sans-serif", font(english));

        ImageView home = main.findViewById(R.id.home_img);
        // One image is checked per 3000 ms step, and after img5 the sequence wraps back to img1.
        int[] img = { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
                R.drawable.img1 };
        idle(40);
        for (int id : img) {
            assertEquals(id, shadowOf(home.getDrawable()).getCreatedFromResId());
            idle(3000);
        }
    }

    @Test
    public void stotramPlaysPausesResumesSeeksAndStopsOnBack() {
        main = Robolectric.setupActivity(MainActivity.class);
        SeekBar seekbar = main.findViewById(R.id.seekbar);
        View play = main.findViewById(R.id.iv_play);
        View pause = main.findViewById(R.id.iv_pause);
        // The max is the 180000 ms duration. Progress is 1000 after a 1000 ms idle, so the bar
        // counts milliseconds.
        assertEquals(180000, seekbar.getMax());
        idle(1000);
        assertEquals(1000, seekbar.getProgress());
        assertEquals(R.drawable.gestr_glry_btn_shape, drawn(play));

        pause.performClick();
        assertEquals("Pausing ", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.gestr_glry_btn_shape, drawn(pause));
        assertEquals(R.drawable.gestr_glry_btn_shape1, drawn(play));
        // Progress is read once the pause has taken effect, and must not move over the next full
        // second.
        idle(100);
        int paused = seekbar.getProgress();
        idle(1000);
        assertEquals(paused, seekbar.getProgress());
        pause.performClick();
        assertEquals("player is not Running", ShadowToast.getTextOfLatestToast());

        play.performClick();
        assertEquals("Playing ", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.gestr_glry_btn_shape, drawn(play));
        play.performClick();
        assertEquals("Player is already Running", ShadowToast.getTextOfLatestToast());

        // Acts as a user drag to 60000 ms; playback then reports at or beyond that point.
        shadowOf(seekbar).getOnSeekBarChangeListener().onProgressChanged(seekbar, 60000, true);
        idle(100);
        assertTrue(seekbar.getProgress() >= 60000);

        // After Back, a new MainActivity starts its own player, so after 100 ms its progress is
        // above 0 and at most 100.
        main.onBackPressed();
        main = Robolectric.setupActivity(MainActivity.class);
        idle(100);
        int fresh = ((SeekBar) main.findViewById(R.id.seekbar)).getProgress();
        assertTrue(fresh > 0 && fresh <= 100);
    }

    @Test
    public void rotatedScreenStopsTheOldScreensLoops() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView oldHome = screen.get().findViewById(R.id.home_img);
        idle(40);
        // After a recreate, the old instance's image view must still show img1 3000 ms later, so
        // its image loop stopped with it.
        screen.recreate();
        main = screen.get();
        idle(3000);
        assertEquals(R.drawable.img1, shadowOf(oldHome.getDrawable()).getCreatedFromResId());
        main.onBackPressed();
        // Cleared so that the After method does not press Back a second time.
        main = null;
        idle(100);
    }

    static String font(TextView view) {
        // Asset fonts report their asset path as the family name, and the default font reports
        // "sans-serif".
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /**
     * Takes the intent that main last started, checks its target class, and builds that activity
     * from the intent, so extras such as KEY1 reach it.
     */
    Activity next(Class<? extends Activity> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void languageLabelOpensItsVerseInItsFont() {
        main = Robolectric.setupActivity(MainActivity.class);
        // labels, verses and fonts line up by index.
        int[] labels = { R.id.hindi_txt, R.id.english_txt, R.id.malayalam_txt };
        String[] verses = { "अङ्गं हरेः", "aṅgaṁ hareḥ", "അങ്ഗം ഹരേഃ" };
        String[] fonts = { "fonts/Lohithindi.ttf", "sans-serif", "fonts/akshar.ttf" };
        for (int i = 0; i < labels.length; i++) {
            main.findViewById(labels[i]).performClick();
            TextView verse = next(Mantra_desp.class).findViewById(R.id.mantra_txt);
            assertTrue(verse.getText().toString().startsWith(verses[i]));
            assertEquals(fonts[i], font(verse));
        }
    }

    static String loaded(Activity page) {
        // Gives the last URL the page's WebView loaded, or null when it loaded none.
        return shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void moreIconOpensMenuWhoseItemsLeadToTheirPages() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.more_icon).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        String[] titles = { "Facebook Page", "Share It", "Rate Us", "More Apps" };
        assertEquals(titles.length, items.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) items.getChildAt(i)).getText().toString());
        }

        items.getChildAt(0).performClick();
        // The popup is still showing after this tap, which QuickAction allows only for a sticky
        // item.
        assertTrue(popup.isShowing());
        assertEquals("https://www.facebook.com/samplestudio", loaded(next(Facebook.class)));

        items.getChildAt(1).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share opens a chooser that wraps a plain-text send intent, whose text must include the
        // store page.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String store = "https://play.google.com/store/apps/details?id=com.wellatec.kanakadara_stotram";
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        items.getChildAt(2).performClick();
        assertEquals("market://details?id=com.wellatec.kanakadara_stotram",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Where no app takes market:, the https store page opens
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(store));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering only a browser for the https intent and turning on activity checks makes the
        // market: launch fail, so the second Rate Us tap falls back to the https page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        items.getChildAt(2).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());

        items.getChildAt(3).performClick();
        Activity moreApps = next(MoreApps.class);
        String developer = "https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
        assertEquals(developer, loaded(moreApps));
        WebView wv = moreApps.findViewById(R.id.wv);
        // A link followed inside the More Apps page loads in the same WebView.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, store);
        assertEquals(store, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void moreAppsOfflineShowsNoNetworkAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Util.isOnline returns false, so MoreApps shows the alert and
        // loads no URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        MoreApps moreApps = Robolectric.setupActivity(MoreApps.class);
        assertEquals("No network connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(loaded(moreApps));
    }
}
