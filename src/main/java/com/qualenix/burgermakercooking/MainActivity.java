/*
 * Runs a timed burger-stacking game in one activity that swaps layouts between a loading screen,
 * the main menu, help and the play screen. Each order is a random stack built by a one-shot timer,
 * and a repeating timer counts the game down. The player moves a stack left or right across three
 * columns and drops the filling under it. Each drop is checked against the order layer at the same
 * index. Both timers hand their work to the UI thread through runOnUiThread, so the shared state
 * (iOrderCount, iMakerCount, Order_Type, Maker_Type, bGameOver) is only changed on that thread.
 */
package com.qualenix.burgermakercooking;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Type codes double as indices into FoodImageArray. The three fillings, 0 to 2, also equal the
     * column numbers that iMakePos takes, so a drop can store the column as the layer type.
     */
    private static final int TYPE_LETTUCE = 0;
    private static final int TYPE_TOMATO = 1;
    private static final int TYPE_MEAT = 2;
    private static final int TYPE_BOTTOM = 3;
    private static final int TYPE_TOP = 4;

    /**
     * Both stacks have six view slots, and the layer index equals the slot index. A shorter
     * order's top therefore lands in a middle slot, for example slot 3 in a four-layer order.
     */
    private static final int MAX_FOOD_COUNT = 6; // Bottom + 4 + Top
    private static final int FOOD_SHOW = 1;
    private static final int FOOD_HIDE = 0;

    /**
     * These ids index MiscSoundArray, so the array order must match them.
     */
    private static final int SOUND_ID_APPLAUSE = 0;
    private static final int SOUND_ID_COMPLETE = 1;
    private static final int SOUND_ID_DOWN = 2;
    private static final int SOUND_ID_ERROR = 3;
    private static final int SOUND_ID_GAMEOVER = 4;
    private static final int SOUND_ID_MOVE = 5;
    private static final Integer[] MiscSoundArray = {
            R.raw.applause,
            R.raw.complete,
            R.raw.down,
            R.raw.error,
            R.raw.gameover,
            R.raw.move};

    /**
     * Indexed by the TYPE_ constants, so this order must match them.
     */
    private static final Integer[] FoodImageArray = {
        R.drawable.green1,
        R.drawable.red2,
        R.drawable.blue1,
        R.drawable.bbottom2,
        R.drawable.btop1};

    /**
     * A game lasts 90 countdown ticks of one second.
     */
    private static final int MAX_TIME = 60 + 30;

    /**
     * Rotates through 0, 1 and 2 to pick which of the three effect players plays next, so up to
     * three effects can overlap.
     */
    int iPlayer;
    MediaPlayer MiscPlayer1;
    MediaPlayer MiscPlayer2;
    MediaPlayer MiscPlayer3;
    MediaPlayer ThemePlayer;
    private Timer TimerNewOrder;
    private Timer TimerCount;
    private Timer TimerMakerDelay;

    /**
     * Number of layers in the current order, from 3 to 6, or 0 before a game's first order
     * arrives.
     */
    private int iOrderCount;

    private int iScore;
    private int iBestScore;
    private int iTimeSeconds;

    private boolean bGameOver;
    /**
     * Stays false until the first interstitial closes; while false, ad events decide when the
     * loading screen gives way to the menu.
     */
    private boolean bFirstInterstialAd = false;

    /**
     * iMakerCount is how many layers are on the player's stack; iMakePos is the column, kept from
     * 0 to 2.
     */
    private int iMakerCount;
    private int iMakePos;

    /**
     * X positions of the three columns, measured after layout in GameInitProc.
     */
    private float[] Maker_Pos_x = {
            0.0F, 0.0F, 0.0F
    };

    /**
     * Per-slot layer types for the order and for the player's stack, compared index by index on
     * each drop.
     */
    private Integer[] Order_Type = {
            0, 0, 0, 0, 0, 0
    };
    private Integer[] Maker_Type = {
            0, 0, 0, 0, 0, 0
    };

    private InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    private AdView mAdView2;
    private AdView mAdView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The best score lives only in this field, so it is lost when the activity is destroyed.
        iBestScore = 0;
        setContentView(R.layout.layout_loading);

        // Must follow setContentView, because the banner view is looked up in the loading layout.
        AddBannerAdView1();

        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The first loaded ad is shown at once over the loading screen. Later loads are
                // only kept ready for the menu-return check in onClickFunctionButton.
                if ( !bFirstInterstialAd )
                    mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Without an ad, the app leaves the loading screen straight for the main menu. A
                // failed reload after a close stays on the current screen, as the close did.
                if ( !bFirstInterstialAd ) {
                    setContentView(R.layout.activity_main);
                    AddBannerAdView2();
                }
            }

            @Override
            public void onAdClosed() {
                if ( !bFirstInterstialAd ) {
                    setContentView(R.layout.activity_main);
                    AddBannerAdView2();
                    bFirstInterstialAd = true;
                }
                // Each close requests the next ad, so that isLoaded can be true at the next return
                // to the menu.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving or recreating the activity ends its game: the timers stop, ticks already queued
        // are dropped, and every player is released.
        bGameOver = true;
        if (TimerCount != null)
            TimerCount.cancel();
        if (TimerNewOrder != null)
            TimerNewOrder.cancel();
        StopThemeSound();
        for (MediaPlayer player : new MediaPlayer[] {MiscPlayer1, MiscPlayer2, MiscPlayer3})
            if (player != null)
                player.release();
        super.onDestroy();
    }

    /**
     * Each banner helper looks up its view in the current layout, so it must be called right after
     * setContentView for the layout that holds that banner.
     */
    public void AddBannerAdView1(){

        mAdView1 = findViewById(R.id.adViewBanner1);
        AdRequest request = new AdRequest.Builder().build();
        mAdView1.loadAd(request);
    }

    public void AddBannerAdView2(){

        mAdView2 = findViewById(R.id.adViewBanner2);
        AdRequest request = new AdRequest.Builder().build();
        mAdView2.loadAd(request);
    }

    public void AddBannerAdView3(){

        mAdView3 = findViewById(R.id.adViewBanner3);
        AdRequest request = new AdRequest.Builder().build();
        mAdView3.loadAd(request);
    }


    public void onClickFunctionButton(View v) {

        switch (v.getId()) {

            case R.id.imageButtonHelp:
                setContentView(R.layout.layout_help);
                break;

            // The play layout must be set before GameInitProc, which finds its views by id.
            case R.id.imageButtonStart:
                setContentView(R.layout.layout_play);
                AddBannerAdView3();

                GameInitProc();
                break;

            // Back, Relay and HelpClose all fall through to the main menu. An interstitial is
            // shown only if one has already loaded.
            case R.id.imageButtonBack:

            case R.id.imageButtonRelay:

            case R.id.imageButtonHelpClose:

                setContentView(R.layout.activity_main);
                AddBannerAdView2();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;

        }

    }

    public void onClickPlayButton(View v) {

        switch (v.getId()) {

            case R.id.imageButtonLeft:

                if ( bGameOver )
                    return;

                // Moves are clamped to columns 0 to 2; a press at the edge does nothing and plays
                // no sound.
                if (iMakePos > 0) {
                    iMakePos--;
                    ChangeMakerPos();
                    PlayMiscSound(SOUND_ID_MOVE);
                }

                break;

            case R.id.imageButtonRight:

                if ( bGameOver )
                    return;

                if (iMakePos < 2) {
                    iMakePos++;
                    ChangeMakerPos();
                    PlayMiscSound(SOUND_ID_MOVE);
                }

                break;

            // Both down buttons drop the filling under the current column.
            case R.id.imageButtonDown1:

            case R.id.imageButtonDown2:

                if ( bGameOver )
                    return;

                // Only fillings are dropped by hand: the last filling slot is iOrderCount - 2, and
                // the top is added automatically. After a completed or wrong burger iMakerCount
                // equals iOrderCount, so this also blocks drops until the next order resets it to
                // 1. Each game starts with iOrderCount 0 until its first order arrives, so every
                // drop is ignored.
                if ( iMakerCount >= iOrderCount - 1 )
                    return;

                PlayMiscSound(SOUND_ID_DOWN);

                // The new layer goes in slot iMakerCount - 1 after the increment. Example with
                // iOrderCount 5: the stack starts at 1, and drops fill slots 1, 2 and 3. When the
                // count reaches 4, equal to iOrderCount - 1, the top is added in slot 4.
                iMakerCount++;
                // The column is stored as the type. This works because GameInitProc measures
                // columns 0, 1 and 2 from the lettuce, tomato and meat views.
                Maker_Type[iMakerCount - 1] = iMakePos;
                ChangeMakerImage(iMakerCount - 1);
                ShowHideMaker(iMakerCount - 1, false);

                // A wrong layer costs a point, ends this burger and schedules a fresh order one
                // second later. The score can go below zero.
                if ( Maker_Type[iMakerCount - 1] != Order_Type[iMakerCount - 1] ) {

                    PlayMiscSound(SOUND_ID_ERROR);
                    // Setting the count to iOrderCount makes the guard above refuse further drops
                    // until the next order.
                    iMakerCount = iOrderCount;

                    // Error, New Order
                    StartNewOrderTimer();

                    iScore--;
                    ChangeScoreText();
                }
                else if ( iMakerCount == iOrderCount - 1 ) {

                    // Success & Complete
                    iMakerCount++;
                    // The top is placed automatically, so a correct last filling completes the
                    // burger.
                    Maker_Type[iMakerCount - 1] = TYPE_TOP;
                    ChangeMakerImage(iMakerCount - 1);
                    ShowHideMaker(iMakerCount - 1, false);

                    PlayMiscSound(SOUND_ID_COMPLETE);

                    iScore++;
                    ChangeScoreText();

                    // New Order
                    StartNewOrderTimer();
                }

                break;
        }
    }

    /**
     * Resets a game on the play layout: hides the game-over views, zeros score and order, clears
     * both stacks, then starts the countdown, the first order and the theme music.
     */
    private void GameInitProc() {

        final ImageView ivLettuce = findViewById(R.id.imageViewLettuce);
        final ImageView ivTomato = findViewById(R.id.imageViewTomato);
        final ImageView ivMeat = findViewById(R.id.imageViewMeat);
        final ImageView ivMakerBottom = findViewById(R.id.imageViewMakerBottom);

        // The post runs after layout, when getX and getWidth hold real values. Each column x
        // centres the stack under its ingredient; for example lettuce at x 100, width 200, with a
        // stack width of 120 gives 100 + 100 - 60 = 140. The starting column is random.
        ivMakerBottom.post(new Runnable() {
            public void run() {

                Maker_Pos_x[0] = ivLettuce.getX() + ivLettuce.getWidth()/2 - ivMakerBottom.getWidth()/2;
                Maker_Pos_x[1] = ivTomato.getX() + ivTomato.getWidth()/2 - ivMakerBottom.getWidth()/2;
                Maker_Pos_x[2] = ivMeat.getX() + ivMeat.getWidth()/2 - ivMakerBottom.getWidth()/2;

                Random rand = new Random();
                iMakePos = rand.nextInt(3);

                ChangeMakerPos();
            }
        });

        bGameOver = false;

        ImageView ivOverTitle = findViewById(R.id.imageViewOverTitle);
        ivOverTitle.setVisibility(View.INVISIBLE);

        ImageButton btnBack = findViewById(R.id.imageButtonBack);
        btnBack.setVisibility(View.INVISIBLE);

        ImageButton btnRelay = findViewById(R.id.imageButtonRelay);
        btnRelay.setVisibility(View.INVISIBLE);

        iScore = 0;
        // With iOrderCount 0, drops are ignored until the first order tick one second later.
        iOrderCount = 0;
        ChangeScoreText();
        ChangeBestScoreText();

        ClearAllBurger();
        // The countdown's first tick runs at once and shows 89. The 90th tick, about 89 seconds
        // in, reaches 0 and ends the game.
        iTimeSeconds = MAX_TIME;
        StartCountTimer(); // 1 second
        StartNewOrderTimer(); // 1 second

        PlayThemeSound();
    }

    /**
     * Ends the game once. The guard makes repeated calls harmless, and the timers are cancelled
     * and nulled so that no further order or countdown tick runs.
     */
    private void GameOverProc() {

        if ( bGameOver )
            return;

        bGameOver = true;

        // Best Score
        if ( iScore > iBestScore )
            iBestScore = iScore;

        StopThemeSound();
        PlayMiscSound(SOUND_ID_GAMEOVER);

        if (TimerCount != null) {
            TimerCount.cancel();
            TimerCount = null;
        }

        if (TimerNewOrder != null) {
            TimerNewOrder.cancel();
            TimerNewOrder = null;
        }

        ImageView ivOverTitle = findViewById(R.id.imageViewOverTitle);
        ivOverTitle.setVisibility(View.VISIBLE);

        ImageButton btnBack = findViewById(R.id.imageButtonBack);
        btnBack.setVisibility(View.VISIBLE);

        ImageButton btnRelay = findViewById(R.id.imageButtonRelay);
        btnRelay.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new order on the UI thread: clears both stacks, draws a random length and fillings,
     * shows the order and puts the bottom on the player's stack.
     */
    private Runnable TimerNewOrder_Tick = new Runnable() {
        public void run() {

            if ( bGameOver )
                return;

            ClearAllBurger();

            Random rand = new Random();
            // For example, nextInt returning 1 gives 4 layers: bottom, two fillings and top.
            iOrderCount = rand.nextInt(4) + 2 + 1; // 3 to 6 layers: bottom, 1 to 4 fillings, top
            Order_Type[0] = TYPE_BOTTOM;
            for (int i = 1; i < iOrderCount - 1; i++) {
                // Each filling is 0 to 2, one of the three columns.
                Order_Type[i] = rand.nextInt(3);
            }
            Order_Type[iOrderCount - 1] = TYPE_TOP;

            // Only the first iOrderCount order slots are shown; ClearAllBurger has already hidden
            // the rest.
            for (int i = 0; i < iOrderCount; i++) {
                ChangeOrderImage(i);
                ShowHideOrder(i, false);
            }

            // The player's stack always starts with the bottom placed, so the first drop fills
            // slot 1.
            iMakerCount = 1;
            Maker_Type[iMakerCount - 1] = TYPE_BOTTOM;
            ChangeMakerImage(iMakerCount - 1);
            ShowHideMaker(iMakerCount - 1, false);
        }
    };

    /**
     * Schedules one order build after a one-second delay, after both a success and an error.
     */
    private void StartNewOrderTimer() {

        // The previous order's timer is ended, so that its thread does not linger.
        if (TimerNewOrder != null)
            TimerNewOrder.cancel();
        TimerNewOrder = new Timer();
        TimerNewOrder.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerNewOrderMethod();
            }
        }, 1000);
    }

    private void TimerNewOrderMethod() {
        // Timer tasks run on the Timer's own thread, so the view work is posted to the UI thread.
        this.runOnUiThread(TimerNewOrder_Tick);
    }

    /**
     * Counts down one second per tick, shows the time as two digits, and ends the game at 0 or
     * below.
     */
    private Runnable TimerCount_Tick = new Runnable() {
        public void run() {

            if ( bGameOver )
                return;

            iTimeSeconds--;
            TextView tvTime = findViewById(R.id.textViewTime);
            tvTime.setText(String.format("%02d", iTimeSeconds));

            if ( iTimeSeconds <= 0 ) {
                GameOverProc();
            }
        }
    };

    /**
     * Repeats every 1000 ms with no initial delay; GameOverProc cancels it.
     */
    private void StartCountTimer() {

        TimerCount = new Timer();
        TimerCount.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerCountMethod();
            }
        }, 0, 1000); // 1 second
    }

    private void TimerCountMethod() {
        this.runOnUiThread(TimerCount_Tick);
    }

    /**
     * Hides all six slots of both stacks. INVISIBLE keeps their layout space, so later slots do
     * not shift.
     */
    private void ClearAllBurger() {

        for (int i = 0; i < MAX_FOOD_COUNT; i++) {

            ShowHideOrder(i, true);
            ShowHideMaker(i, true);
        }
    }

    /**
     * All six stack views get the same x, so the whole stack moves as one.
     */
    private void ChangeMakerPos() {

        ImageView ivMakerBottom = findViewById(R.id.imageViewMakerBottom);
        ImageView ivMakerTop = findViewById(R.id.imageViewMakerTop);

        ImageView ivMaker1 = findViewById(R.id.imageViewMaker1);
        ImageView ivMaker2 = findViewById(R.id.imageViewMaker2);
        ImageView ivMaker3 = findViewById(R.id.imageViewMaker3);
        ImageView ivMaker4 = findViewById(R.id.imageViewMaker4);

        ivMakerBottom.setX(Maker_Pos_x[iMakePos]);
        ivMakerTop.setX(Maker_Pos_x[iMakePos]);

        ivMaker1.setX(Maker_Pos_x[iMakePos]);
        ivMaker2.setX(Maker_Pos_x[iMakePos]);
        ivMaker3.setX(Maker_Pos_x[iMakePos]);
        ivMaker4.setX(Maker_Pos_x[iMakePos]);
    }

    /**
     * Maps slot 0 to 5 onto its view and sets the image for that slot's type; any other pos
     * changes nothing.
     */
    private void ChangeMakerImage(Integer pos) {

        switch (pos) {

            case 0:
                ImageView ivMakerBottom = findViewById(R.id.imageViewMakerBottom);
                ivMakerBottom.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;

            case 1:
                ImageView ivM1 = findViewById(R.id.imageViewMaker1);
                ivM1.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;

            case 2:
                ImageView ivM2 = findViewById(R.id.imageViewMaker2);
                ivM2.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;

            case 3:
                ImageView ivM3 = findViewById(R.id.imageViewMaker3);
                ivM3.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;

            case 4:
                ImageView ivM4 = findViewById(R.id.imageViewMaker4);
                ivM4.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;

            case 5:
                ImageView ivMakerTop = findViewById(R.id.imageViewMakerTop);
                ivMakerTop.setImageResource(FoodImageArray[Maker_Type[pos]]);
                break;
        }
    }

    /**
     * Same mapping as ChangeMakerImage, but for the order stack and Order_Type.
     */
    private void ChangeOrderImage(Integer pos) {

        switch (pos) {

            case 0:
                ImageView ivOrderBottom = findViewById(R.id.imageViewOrderBottom);
                ivOrderBottom.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;

            case 1:
                ImageView ivO1 = findViewById(R.id.imageViewOrder1);
                ivO1.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;

            case 2:
                ImageView ivO2 = findViewById(R.id.imageViewOrder2);
                ivO2.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;

            case 3:
                ImageView ivO3 = findViewById(R.id.imageViewOrder3);
                ivO3.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;

            case 4:
                ImageView ivO4 = findViewById(R.id.imageViewOrder4);
                ivO4.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;

            case 5:
                ImageView ivOrderTop = findViewById(R.id.imageViewOrderTop);
                ivOrderTop.setImageResource(FoodImageArray[Order_Type[pos]]);
                break;
        }
    }

    /**
     * If pos is outside 0 to 5, the bottom view set above is the one shown or hidden.
     */
    private void ShowHideMaker(Integer pos, boolean bHide) {

        ImageView iv = findViewById(R.id.imageViewMakerBottom);

        switch (pos) {

            case 0:
                iv = findViewById(R.id.imageViewMakerBottom);
                break;

            case 1:
                iv = findViewById(R.id.imageViewMaker1);
                break;

            case 2:
                iv = findViewById(R.id.imageViewMaker2);
                break;

            case 3:
                iv = findViewById(R.id.imageViewMaker3);
                break;

            case 4:
                iv = findViewById(R.id.imageViewMaker4);
                break;

            case 5:
                iv = findViewById(R.id.imageViewMakerTop);
                break;
        }

        if ( bHide )
            iv.setVisibility(View.INVISIBLE);
        else
            iv.setVisibility(View.VISIBLE);
    }

    private void ShowHideOrder(Integer pos, boolean bHide) {

        ImageView iv = findViewById(R.id.imageViewOrderBottom);

        switch (pos) {

            case 0:
                iv = findViewById(R.id.imageViewOrderBottom);
                break;

            case 1:
                iv = findViewById(R.id.imageViewOrder1);
                break;

            case 2:
                iv = findViewById(R.id.imageViewOrder2);
                break;

            case 3:
                iv = findViewById(R.id.imageViewOrder3);
                break;

            case 4:
                iv = findViewById(R.id.imageViewOrder4);
                break;

            case 5:
                iv = findViewById(R.id.imageViewOrderTop);
                break;
        }

        if ( bHide )
            iv.setVisibility(View.INVISIBLE);
        else
            iv.setVisibility(View.VISIBLE);
    }

    /**
     * Any earlier theme player is released before a new one is created, so repeated games do not
     * stack music.
     */
    private void PlayThemeSound() {
        if ( ThemePlayer != null ) {
            ThemePlayer.release();
            ThemePlayer = null;
        }

        ThemePlayer = MediaPlayer.create(this, R.raw.bgmusic);
        ThemePlayer.start();
        ThemePlayer.setLooping(true);
    }

    private void StopThemeSound() {
        if ( ThemePlayer != null ) {
            ThemePlayer.stop();
            ThemePlayer.release();
            ThemePlayer = null;
        }
    }

    /**
     * Round-robin over three players. Each player is released before reuse, so a sound is cut off
     * only when three later sounds have started; for example move, down and error use players 1, 2
     * and 3, and the next sound reuses player 1.
     */
    private void PlayMiscSound(Integer nID) {

        if ( iPlayer == 0 ) {
            if (MiscPlayer1 != null) {
                MiscPlayer1.release();
                MiscPlayer1 = null;
            }

            MiscPlayer1 = MediaPlayer.create(this, MiscSoundArray[nID]);
            MiscPlayer1.start();

            iPlayer++;
        }
        else if ( iPlayer == 1 ) {

            if (MiscPlayer2 != null) {
                MiscPlayer2.release();
                MiscPlayer2 = null;
            }

            MiscPlayer2 = MediaPlayer.create(this, MiscSoundArray[nID]);
            MiscPlayer2.start();

            iPlayer++;
        }
        else if ( iPlayer == 2 ) {
            if (MiscPlayer3 != null) {
                MiscPlayer3.release();
                MiscPlayer3 = null;
            }

            MiscPlayer3 = MediaPlayer.create(this, MiscSoundArray[nID]);
            MiscPlayer3.start();

            iPlayer = 0;
        }
    }

    private void ChangeScoreText() {

        TextView tv = findViewById(R.id.textViewScore);
        // Negative scores from wrong layers are shown with a minus sign.
        tv.setText(String.format("%d", iScore));
    }

    private void ChangeBestScoreText() {

        TextView tv = findViewById(R.id.textViewBestScore);
        tv.setText(String.format("%d", iBestScore));
    }

}
