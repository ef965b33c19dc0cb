/*
 * Drives MainActivity under Robolectric through its loading, menu, help and play screens, and
 * through a whole game. Each test starts the activity with the sound lengths that Launcher
 * provides, then clicks controls. It idles the main looper so that posted work runs, and reads
 * back screen tags, texts, visibility and drawable resource ids. The game's timers run on real
 * time, so tests sleep before idling. Ads come from the InterstitialAd stub, whose static fill
 * flag a test may turn on; it is turned off again after every test.
 */
package com.qualenix.burgermakercooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order slot ids from the bottom bun up; stack() reads them in this order, so its lists come
     * out bottom first.
     */
    private static final int[] ORDER = {R.id.imageViewOrderBottom, R.id.imageViewOrder1,
            R.id.imageViewOrder2, R.id.imageViewOrder3, R.id.imageViewOrder4, R.id.imageViewOrderTop};
    private static final int[] MAKER = {R.id.imageViewMakerBottom, R.id.imageViewMaker1,
            R.id.imageViewMaker2, R.id.imageViewMaker3, R.id.imageViewMaker4, R.id.imageViewMakerTop};
    /**
     * Index in this array is the column number used by column() and moveTo().
     */
    private static final int[] COLUMNS = {R.id.imageViewLettuce, R.id.imageViewTomato, R.id.imageViewMeat};
    /**
     * Kept in the same order as COLUMNS: the tests assume that FILLINGS.indexOf(food) is the
     * column that drops that food.
     */
    private static final List<Integer> FILLINGS = Arrays.asList(R.drawable.green1, R.drawable.red2, R.drawable.blue1);

    /**
     * Kept so a test can drive pause, stop and destroy after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The fill flag is static and outlives a test, so it is turned off here to keep later tests on
     * no-fill.
     */
    @After
    public void noFill() {
        InterstitialAd.setTestFill(false);
    }

    private void start() {
        // Must come before setup(), so that players made during the activity's start can already
        // play.
        Launcher.giveSoundsLength();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs the main-looper tasks that are due, such as the ad stub's answers and work posted from
     * timer threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The timers run on real time: waits, then runs what they handed to the UI thread. */
    private static void waitMs(long ms) throws InterruptedException {
        // Sleeps first because idle() only runs what the timer threads have already queued.
        Thread.sleep(ms);
        idle();
    }

    private void click(int id) {
        // performClick runs the listener at once; the idle afterwards runs whatever it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private String screen() {
        // Screens are told apart by the tag on the root view under android.R.id.content, for
        // example "main menu" or "play".
        return (String) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Checks only the view's own visibility, not its parents'.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The food of each showing slot of a stack, bottom first. */
    private List<Integer> stack(int[] ids) {
        // Hidden slots are skipped, so an order of four items in slots 0 to 3 gives a list of four
        // ids.
        List<Integer> food = new ArrayList<>();
        for (int id : ids)
            if (shown(id))
                food.add(image(id));
        return food;
    }

    /**
     * First asserts that all six maker slots share the bottom slot's x, then compares that x
     * exactly against each column; for example a match with the tomato column returns 1.
     */
    private int column() {
        float x = activity.findViewById(R.id.imageViewMakerBottom).getX();
        for (int id : MAKER)
            assertEquals(x, activity.findViewById(id).getX(), 0.01);
        for (int i = 0; i < 3; i++)
            if (activity.findViewById(COLUMNS[i]).getX() == x)
                return i;
        throw new AssertionError("maker stack is under no column");
    }

    /**
     * Steps one click at a time and reads the column again after each click; the target is 0 to 2.
     */
    private void moveTo(int column) {
        while (column() < column)
            click(R.id.imageButtonRight);
        while (column() > column)
            click(R.id.imageButtonLeft);
    }

    private int lastSound() {
        // The tests assume that the value iPlayer holds after a sound picks the player that sound
        // used: 1 gives MiscPlayer1, 2 gives MiscPlayer2 and 0 gives MiscPlayer3.
        MediaPlayer player = new MediaPlayer[] {activity.MiscPlayer3, activity.MiscPlayer1,
                activity.MiscPlayer2}[activity.iPlayer];
        return shadowOf(player).getSourceResId();
    }

    private void startGame() {
        start();
        // With no fill, this idle delivers the failed-load answer that brings up the menu, so
        // Start is on screen before it is clicked.
        idle();
        click(R.id.imageButtonStart);
    }

    private List<Integer> waitForOrder() throws InterruptedException {
        // Waits 1.5 s of real time, longer than the delay the tests expect before an order shows.
        waitMs(1500);
        return stack(ORDER);
    }

    private void buildOrder(List<Integer> order) {
        // Skips the first and last items, the buns; for [bbottom2, red2, blue1, btop1] it drops in
        // column 1, then column 2.
        for (int food : order.subList(1, order.size() - 1)) {
            moveTo(FILLINGS.indexOf(food));
            click(R.id.imageButtonDown1);
        }
    }

    private void endGame() throws Exception {
        java.lang.reflect.Field time = MainActivity.class.getDeclaredField("iTimeSeconds");
        time.setAccessible(true);
        // Sets the private clock to 2 seconds, so the game ends without waiting out the full
        // countdown.
        time.setInt(activity, 2);
        // Polls for at most 30 × 200 ms = 6 s and fails nothing itself; the callers assert the
        // game-over state.
        for (int i = 0; i < 30 && !shown(R.id.imageViewOverTitle); i++)
            waitMs(200);
    }

    @Test
    public void startShowsLoadingWithBannerAndRequestsAds() {
        // Calls create() alone and never idles, so the ad answer has not arrived and the screen is
        // still loading. Exactly two "Ads" lines are expected, initialize before request.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("loading", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner1).getBackground());
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
            logs.add(item.msg);
        assertEquals(Arrays.asList("initialize " + activity.getString(R.string.ad_app_id),
                "request " + activity.getString(R.string.ad_interstitial_id)), logs);
    }

    @Test
    public void withoutAdLoadingGoesStraightToMenu() {
        start();
        idle();
        assertEquals("main menu", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner2).getBackground());
    }

    @Test
    public void loadedAdIsShownOnceAndClosingItOpensMenu() {
        // With fill on, the loaded ad shows as a dialog over the loading screen, and dismissing it
        // opens the menu.
        InterstitialAd.setTestFill(true);
        start();
        idle();
        assertEquals("loading", screen());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("main menu", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner2).getBackground());
        // A third "Ads" line follows the close, while the dialog count stays 1: a reloaded ad is
        // not shown on the menu straight away.
        assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void helpOpensAndItsCloseReturnsToMenu() {
        start();
        idle();
        click(R.id.imageButtonHelp);
        assertEquals("help", screen());
        click(R.id.imageButtonHelpClose);
        assertEquals("main menu", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner2).getBackground());
    }

    @Test
    public void returningToMenuShowsLoadedAdAndMenuStays() {
        InterstitialAd.setTestFill(true);
        start();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        click(R.id.imageButtonHelp);
        click(R.id.imageButtonHelpClose);
        // Coming back from help shows the ad loaded after the first close, giving a second dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("main menu", screen());
        // A reload after a close that fails during a game leaves the game running.
        click(R.id.imageButtonHelp);
        click(R.id.imageButtonHelpClose);
        InterstitialAd.setTestFill(false);
        ShadowDialog.getLatestDialog().dismiss();
        // The fifth "Ads" line is the request made after this third close; stopping there leaves
        // its no-fill answer queued, so the Start click's idle delivers it during the game.
        while (ShadowLog.getLogsForTag("Ads").size() < 5)
            shadowOf(Looper.getMainLooper()).runOneTask();
        click(R.id.imageButtonStart);
        assertEquals("play", screen());
    }

    @Test
    public void startGameShowsFreshPlayScreen() throws InterruptedException {
        startGame();
        assertEquals("play", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner3).getBackground());
        assertEquals("0", text(R.id.textViewScore));
        assertEquals("0", text(R.id.textViewBestScore));
        for (int id : new int[] {R.id.imageViewOverTitle, R.id.imageButtonBack, R.id.imageButtonRelay})
            assertFalse(shown(id));
        // No order has arrived yet, so both stacks are empty; column() is called only for its
        // alignment asserts.
        assertTrue(stack(ORDER).isEmpty() && stack(MAKER).isEmpty());
        column();
        assertTrue(activity.ThemePlayer.isPlaying() && activity.ThemePlayer.isLooping());
        assertEquals(R.raw.bgmusic, shadowOf(activity.ThemePlayer).getSourceResId());
        // Leaving the activity mid-game stops its music and clock.
        MediaPlayer theme = activity.ThemePlayer;
        TextView time = activity.findViewById(R.id.textViewTime);
        waitMs(100);
        String shown = time.getText().toString();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
        waitMs(1100);
        // An unchanged time text 1.1 s after destroy shows that the clock no longer ticks.
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void orderShowsASecondAfterStart() throws InterruptedException {
        startGame();
        List<Integer> order = waitForOrder();
        // Three to six items: a bun bottom, one to four fillings and a bun top.
        assertTrue(order.size() >= 3 && order.size() <= 6);
        for (int i = 0; i < ORDER.length; i++)
            assertEquals(i < order.size(), shown(ORDER[i]));
        assertEquals(R.drawable.bbottom2, (int) order.get(0));
        assertEquals(R.drawable.btop1, (int) order.get(order.size() - 1));
        assertTrue(FILLINGS.containsAll(order.subList(1, order.size() - 1)));
        // The maker stack already holds the bottom bun before any drop.
        assertEquals(Arrays.asList(R.drawable.bbottom2), stack(MAKER));
    }

    @Test
    public void moveShiftsStackOneColumnAndStopsAtEnds() throws InterruptedException {
        startGame();
        moveTo(0);
        // At column 0, a left click must neither move the stack nor change iPlayer, so no sound
        // plays; at column 2, a right click likewise stays.
        int sound = activity.iPlayer;
        click(R.id.imageButtonLeft);
        assertEquals(0, column());
        assertEquals(sound, activity.iPlayer);
        click(R.id.imageButtonRight);
        assertEquals(1, column());
        assertEquals(R.raw.move, lastSound());
        click(R.id.imageButtonRight);
        click(R.id.imageButtonRight);
        assertEquals(2, column());
    }

    @Test
    public void rightFillingsCompleteBurgerAndScore() throws InterruptedException {
        startGame();
        // A drop before any order arrives adds nothing.
        click(R.id.imageButtonDown1);
        assertTrue(stack(MAKER).isEmpty());
        List<Integer> order = waitForOrder();
        buildOrder(order);
        assertEquals(order, stack(MAKER));
        assertEquals("1", text(R.id.textViewScore));
        assertEquals(R.raw.complete, lastSound());
        // A drop onto the finished burger changes neither the stack nor the score.
        click(R.id.imageButtonDown2);
        assertEquals(order, stack(MAKER));
        assertEquals("1", text(R.id.textViewScore));
        waitForOrder();
        assertEquals(Arrays.asList(R.drawable.bbottom2), stack(MAKER));
    }

    @Test
    public void wrongFillingCostsAPointAndBringsNewOrder() throws InterruptedException {
        startGame();
        List<Integer> order = waitForOrder();
        // Two fillings, so that the burger could still take a drop after the wrong one.
        int completed = 0;
        // Completes orders until one has at least two fillings; completed counts them, and each
        // adds one point.
        for (; order.size() < 4; completed++) {
            buildOrder(order);
            order = waitForOrder();
        }
        // The next column over, wrapping 2 to 0, drops a food other than the first filling; a red2
        // first filling gives column 2. The expected score completed − 1 is "-1" when no order was
        // completed.
        moveTo((FILLINGS.indexOf(order.get(1)) + 1) % 3);
        click(R.id.imageButtonDown2);
        assertEquals(String.valueOf(completed - 1), text(R.id.textViewScore));
        assertEquals(R.raw.error, lastSound());
        assertEquals(2, stack(MAKER).size());
        // A further drop after the wrong one changes neither the score nor the stack.
        moveTo(FILLINGS.indexOf(order.get(2)));
        click(R.id.imageButtonDown1);
        assertEquals(String.valueOf(completed - 1), text(R.id.textViewScore));
        assertEquals(2, stack(MAKER).size());
        waitForOrder();
        assertEquals(Arrays.asList(R.drawable.bbottom2), stack(MAKER));
    }

    @Test
    public void clockCountsDownAndEndsGameOnce() throws Exception {
        startGame();
        waitMs(300);
        // Ninety seconds at the start are assumed, read as "89" 300 ms later.
        assertEquals("89", text(R.id.textViewTime));
        endGame();
        assertEquals("00", text(R.id.textViewTime));
        for (int id : new int[] {R.id.imageViewOverTitle, R.id.imageButtonBack, R.id.imageButtonRelay})
            assertTrue(shown(id));
        assertNull(activity.ThemePlayer);
        assertEquals(R.raw.gameover, lastSound());
        int column = column();
        List<Integer> order = stack(ORDER);
        // Picks the direction that would move the stack, so an unchanged column shows that moves
        // are ignored after game over.
        click(column == 0 ? R.id.imageButtonRight : R.id.imageButtonLeft);
        click(R.id.imageButtonDown1);
        assertEquals(column, column());
        assertEquals(R.raw.gameover, lastSound());
        // After game over, neither the clock nor the order changes over 1.1 s.
        waitMs(1100);
        assertEquals("00", text(R.id.textViewTime));
        assertEquals(order, stack(ORDER));
    }

    @Test
    public void backAndRelayReturnToMenuAndNextGameShowsBestScore() throws Exception {
        startGame();
        // One completed order makes the score 1.
        buildOrder(waitForOrder());
        endGame();
        click(R.id.imageButtonRelay);
        assertEquals("main menu", screen());
        assertNotNull(activity.findViewById(R.id.adViewBanner2).getBackground());
        click(R.id.imageButtonStart);
        assertEquals("1", text(R.id.textViewBestScore));
        assertEquals("0", text(R.id.textViewScore));
        click(R.id.imageButtonDown1);
        assertTrue(stack(MAKER).isEmpty());
        // This game ends at 0, and the best score stays 1.
        endGame();
        click(R.id.imageButtonBack);
        assertEquals("main menu", screen());
        click(R.id.imageButtonStart);
        assertEquals("1", text(R.id.textViewBestScore));
    }

    @Test
    public void fourthSoundReusesFirstPlayer() throws InterruptedException {
        startGame();
        // From column 0, the clicks right, right, left, left each move, so each plays the move
        // sound.
        moveTo(0);
        // Following lastSound's mapping, setting 0 makes the next sound use MiscPlayer1.
        activity.iPlayer = 0;
        click(R.id.imageButtonRight);
        MediaPlayer first = activity.MiscPlayer1;
        click(R.id.imageButtonRight);
        click(R.id.imageButtonLeft);
        for (MediaPlayer player : new MediaPlayer[] {first, activity.MiscPlayer2, activity.MiscPlayer3})
            assertTrue(player.isPlaying());
        // The fourth sound goes back to the first slot with a new MediaPlayer object.
        click(R.id.imageButtonLeft);
        assertNotSame(first, activity.MiscPlayer1);
        assertTrue(activity.MiscPlayer1.isPlaying());
        assertEquals(R.raw.move, lastSound());
    }
}
