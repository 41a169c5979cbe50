/*
 * Runs the home screen: plays a bundled audio track through one static MediaPlayer, keeps a seek
 * bar in step with it, cycles five header images and opens other screens. onCreate wires the
 * views, fonts, ad, quick-action menu and player. After that, playerCode and the UpdateSongTime
 * runnable poll the player every 100 ms into the seek bar, and user drags flow back through
 * onProgressChanged into seekTo. Because the player is static it outlives a recreated activity,
 * and onCreate reuses it when present; only onBackPressed stops, releases and clears it. Each
 * language label starts Mantra_desp with its index under KEY1.
 */
package com.wellatec.kanakadara_stotram;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wellatec.kanakadara_stotram.quickAction.ActionItem;
import com.wellatec.kanakadara_stotram.quickAction.QuickAction;

public class MainActivity extends Activity implements  Runnable,View.OnClickListener,SeekBar.OnSeekBarChangeListener
{
    /**
     * Ids given to the menu items; the click listener below chooses by position, so these values
     * do not pick the action.
     */
    private static final int ID_FACEBOOK = 1;
    private static final int ID_SHARE = 2;
    private static final int ID_MOREAPPS = 3;

    /**
     * Nine language labels; a click on any of them opens Mantra_desp for that language, see
     * onClick.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
    AdView adView;
    // Initiate an Intent
    Intent in;
    /**
     * Language index, 0 to 8, sent to Mantra_desp; overwritten on each label click.
     */
    int key;
    // Create an Intent object
    Intent shareIntent;

    Bundle bun;
    /**
     * Index of the next header image to show; the image runnable keeps it within 0 to img.length -
     * 1.
     */
    int i = 0;
    int[] img = new int[] { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5 };



    ImageView iv1, iv2, iv3;
    ImageView controls;
    Handler uiHandler;

    // An object of media player
    private static MediaPlayer mediaPlayer = null;

    private ImageButton pauseButton;
    private ImageButton playButton;
    private SeekBar seekbar = null;

    private Activity act = this;
    private String toastText = "";
    /**
     * Playback positions in milliseconds as reported by MediaPlayer, held as double and cast to
     * int for the seek bar.
     */
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * Drives the 100 ms seek bar refresh; it is separate from the image loop's handler, so each
     * loop can be removed on its own.
     */
    private Handler myHandler = new Handler();



    /**
     * Sets the seek bar range to the track duration and its position to the current playback
     * point, then starts the UpdateSongTime refresh. Example: a 300000 ms track at 12000 ms gives
     * max 300000 and progress 12000. Needs a non-null mediaPlayer and a found seekbar.
     */
    private void playerCode() {

        // Player update code
        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();
        seekbar.setMax((int) finalTime);
        seekbar.setProgress((int) startTime);
        myHandler.postDelayed(UpdateSongTime, 100);

    }

    @Override
    public void onBackPressed() {

        // Callbacks are removed before release so UpdateSongTime never queries a released or null
        // player; clearing the static field makes the next onCreate build a fresh player.
        myHandler.removeCallbacks(UpdateSongTime);
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onBackPressed();
    }
    protected boolean mWasPlayingWhenCalled = false;

    ImageView image;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        pauseButton = findViewById(R.id.iv_pause);
        playButton = findViewById(R.id.iv_play);
        seekbar = findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(this);
        tv1 = findViewById(R.id.telugu_txt);
        tv2 = findViewById(R.id.hindi_txt);
        tv3= findViewById(R.id.english_txt);
        tv4 = findViewById(R.id.kannada_txt);
        tv5= findViewById(R.id.tamil_txt);
        tv6= findViewById(R.id.guj_txt);
        tv7= findViewById(R.id.bengali_txt);
        tv8= findViewById(R.id.oriyal_txt);
        tv9= findViewById(R.id.malayalam_txt);

        iv1 = findViewById(R.id.lamp_left);
        iv2 = findViewById(R.id.lamp_right);
        iv3 = findViewById(R.id.more_icon);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/godavari.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Lohithindi.ttf");
        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/lohitkannada.ttf");
        Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/lohittamil.ttf");
        Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/Lohit-Bengali.ttf");
        Typeface font7 = Typeface.createFromAsset(getAssets(), "fonts/Lohit-Oriya.ttf");
        Typeface font8 = Typeface.createFromAsset(getAssets(), "fonts/akshar.ttf");
        // tv3, the English label, gets no custom typeface and keeps the layout's font.
        tv1.setTypeface(font1);
        tv2.setTypeface(font2);
        tv4.setTypeface(font3);
        tv5.setTypeface(font4);
        tv6.setTypeface(font5);
        tv7.setTypeface(font6);
        tv8.setTypeface(font7);
        tv9.setTypeface(font8);

        image = findViewById(R.id.home_img);
        // Start cycling the home images
        handler.postDelayed(runnable, 40);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);

        // Ad Mob
        adView = findViewById(R.id.adView);
        // The ad follows the activity lifecycle: it is paused in onPause and resumed in onResume.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //quickaction
        final ActionItem facebook = new ActionItem(ID_FACEBOOK, "Facebook Page", getResources().getDrawable(R.drawable.icon));
        final ActionItem share = new ActionItem(ID_SHARE, "Share It", getResources().getDrawable(R.drawable.icon));
        final ActionItem rate = new ActionItem(ID_SHARE, "Rate Us", getResources().getDrawable(R.drawable.icon));
        final ActionItem moreApps = new ActionItem(ID_MOREAPPS, "More Apps", getResources().getDrawable(R.drawable.icon));

        facebook.setSticky(true);
        share.setSticky(true);
        rate.setSticky(true);
        moreApps.setSticky(true);

        final QuickAction quickAction = new QuickAction(this, LinearLayout.VERTICAL);
        quickAction.addActionItem(facebook);
        quickAction.addActionItem(share);
        quickAction.addActionItem(rate);
        quickAction.addActionItem(moreApps);
        //setup the action item click listener
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {


            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Chooses by position in the order the items were added: 0 Facebook, 1 share, 2
                // rate, anything else more apps; actionId is not consulted.
                if(pos == 0){
                    in = new Intent(MainActivity.this,Facebook.class);

                    startActivity(in);
                }
                else if(pos == 1){
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Kanakadara Stotra Multilingual");
                    // Intent extras are keyed, so this second EXTRA_TEXT replaces the one above
                    // and only this message is shared.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Kanakadara Stotra Multilingual !\n Now you can install it from the Google Play Store! \n \nhttps://play.google.com/store/apps/details?id=com.wellatec.kanakadara_stotram&hl=en \n");

                    startActivity(Intent.createChooser(shareIntent, "Share"));

                }
                else if(pos==2){
                    String appPackageName = getPackageName(); // package name of the app
                    try {
                        // Tries the store app's market scheme first; if no app handles it, the
                        // ActivityNotFoundException branch opens the web page for the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch(ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName)));
                    }
                }
                else{
                    Intent intent = new Intent(getApplicationContext(), MoreApps.class);
                    startActivity(intent);

                }


            }
        });


        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the menu to the tapped icon.
                quickAction.show(v);
            }
        });

        // A null static player means a first launch or a launch after back, so it is created and
        // started at once. Otherwise a rotated or relaunched screen reattaches to the existing
        // player without restarting it.
        if (mediaPlayer == null) {
            // Creating the media player object for playing the song
            // specified in raw directory
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.stotram);
            mediaPlayer.start();

            seekbar.setEnabled(true);
            playerCode();

            // The drawable pair marks state: the control for the current mode gets
            // gestr_glry_btn_shape and the other gets gestr_glry_btn_shape1, matching onPlay and
            // onPause.
            playButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape);
            pauseButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape1);
        } else {
            // Setting enabled and clickable to seek bar
            seekbar.setEnabled(true);
            if (mediaPlayer.isPlaying()) { // if player is running
                // set the player code
                playerCode();

                playButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape);
                 pauseButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape1);
            } else {
                // Even when paused the seek bar is synced and the refresh started, so it shows the
                // paused position.
                playerCode();
                 pauseButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape);
                 playButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape1);
            }
        }
        // Disabling seekbar
        seekbar.setClickable(false);

    }

    /**
     * Shows img[i] every 3 s, wrapping after index 4 back to 0, so the five images loop forever.
     * onDestroy removes the loop, so it stops when the activity leaves.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if(i==0){
                image.setImageResource(img[i]);
            }
            else if(i==1){
                image.setImageResource(img[i]);
            }
            else if(i==2){
                image.setImageResource(img[i]);
            }
            else if(i==3){
                image.setImageResource(img[i]);
            }
            else if(i==4){
                image.setImageResource(img[i]);
            }
            i++;
            // Keeps i within the bounds of img.
            if (i == img.length) {
                i = 0;
            }
            handler.postDelayed(this, 3000);

        }
    };

    @Override
    public void run() {

    }

    // Pause the song
    public void onPause(View view) {

        // A separate method from the lifecycle onPause because of its View parameter. It pauses
        // only a playing player and swaps the button drawables; otherwise it only shows a toast.
        if (mediaPlayer.isPlaying()) {
            Util.showToast("Pausing " + toastText, act);
            mediaPlayer.pause();
            pauseButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape);
            playButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape1);

        } else {
            // Showing the toast
            Util.showToast("player is not Running", act);
        }
    }

    // Start/Play the song
    public void onPlay(View view) {
        // start resumes from the paused position; playerCode then resyncs the seek bar range and
        // position.
        if (!mediaPlayer.isPlaying()) {
            // Setting enabled and clickable to seek bar
            seekbar.setEnabled(true);
            Util.showToast("Playing " + toastText, act);
            mediaPlayer.start();
            playerCode();
            playButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape);
            pauseButton.setBackgroundResource(R.drawable.gestr_glry_btn_shape1);
        } else {
            // Showing the toast message
            Util.showToast("Player is already Running", act);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekbr, int progress,
                                  boolean fromUser) {

        // Seek bar progress
        if (mediaPlayer != null && mediaPlayer.isPlaying() && fromUser) {

            // Progress is in milliseconds because max is the duration. Seeking happens only for
            // user drags while playing: progress set by UpdateSongTime arrives with fromUser false
            // and so never feeds back into seekTo.
            try {
                mediaPlayer.seekTo(progress);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // Checking media player is created or not
        if (mediaPlayer == null) {
            Util.showToast("Player is not Running", act);
        }

    }

    // Updating the player
    private Runnable UpdateSongTime = new Runnable() {

        public void run() {

            // Reads the static player directly, so it must stay non-null while this runnable is
            // posted; that is why onBackPressed removes it before releasing.
            startTime = mediaPlayer.getCurrentPosition();

            // Updating seekbar
            seekbar.setProgress((int) startTime);

            // Reschedules itself every 100 ms until onBackPressed or onDestroy removes it.
            myHandler.postDelayed(this, 100);
        }
    };


    @Override
    public void onClick(View v) {


        // Each label maps to a fixed KEY1 index: telugu 0, hindi 1, english 2, kannada 3, tamil 4,
        // guj 5, bengali 6, oriyal 7, malayalam 8. Example: tapping english_txt starts Mantra_desp
        // with KEY1 = 2. Ids not listed do nothing.
        switch(v.getId()){
            case R.id.telugu_txt:
                key = 0;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1", key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.hindi_txt:
                key = 1;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.english_txt:
                key = 2;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.kannada_txt:
                key = 3;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.tamil_txt:
                key = 4;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.guj_txt:
                key = 5;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.bengali_txt:
                key = 6;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.oriyal_txt:
                key = 7;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;
            case R.id.malayalam_txt:
                key = 8;
                in = new Intent(MainActivity.this,Mantra_desp.class);
                bun =new Bundle();
                bun.putInt("KEY1",key);
                in.putExtras(bun);
                startActivity(in);
                break;

        }

    }
    @Override
    protected void onPause() {

        // Ad work is paused before the activity leaves the foreground and resumed only after
        // super.onResume.
        adView.pause();
        super.onPause();
    }


    @Override
    protected void onResume() {


        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {

        // A finished or rotated screen stops its own loops; the recreated screen starts its own.
        myHandler.removeCallbacks(UpdateSongTime);
        // The player itself is not released here, so playback continues across recreation and the
        // static field hands it to the next instance.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
