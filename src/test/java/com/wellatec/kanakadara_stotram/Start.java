package com.wellatec.kanakadara_stotram;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its Android host here, as a launcher would, and prints what
 * the main screen shows. The host's part only: it tells the host's MediaPlayer the track's length.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Without this the host's MediaPlayer knows no length for the track; 180000 ms is three
        // minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
        // Two seconds cover the splash delay, so the intent it starts is there to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Main is built from the splash's own intent, as the splash would open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One second lets playback and the image loop get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Splash finished: " + splash.isFinishing() + "; main screen: " + intent.getComponent().getClassName());
        int[] labels = { R.id.telugu_txt, R.id.hindi_txt, R.id.english_txt, R.id.kannada_txt, R.id.tamil_txt,
                R.id.guj_txt, R.id.bengali_txt, R.id.oriyal_txt, R.id.malayalam_txt };
        for (int id : labels) {
            System.out.println("  " + ((TextView) main.findViewById(id)).getText());
        }
        SeekBar seekbar = main.findViewById(R.id.seekbar);
        // Progress is sampled a second apart; a higher second value means the track is moving.
        int before = seekbar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Stotram playing: " + (seekbar.getProgress() > before));
        System.out.println("Seek bar: " + seekbar.getProgress() + " of " + seekbar.getMax());
    }
}
