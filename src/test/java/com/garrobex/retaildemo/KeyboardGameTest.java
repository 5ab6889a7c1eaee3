/*
 * Plays the keyboard game screen through its start, goals, hints, win, loss, retry, exit and
 * rotation. Each test opens the game from the keyboard slide's shortcut, presses start through
 * clickButton, then sends keyboard commands through a DeviceKeyboard on the game's text field and
 * moves the main looper's clock with run or runUntil. Assertions read only what the screen shows:
 * timer text, goal texts and their strike-through, hint and container visibility, and the
 * VideoView paths.
 */
package com.garrobex.retaildemo;

import static com.garrobex.retaildemo.DemoScreensTest.open;
import static com.garrobex.retaildemo.MainActivityTest.idle;
import static com.garrobex.retaildemo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrobex.inputmethod.DeviceKeyboard;
import com.garrobex.retaildemo.demo.KeyboardInteractiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeyboardGameTest {

    /**
     * Commands are sent as this prefix followed by the goal name.
     */
    private static final String PREFIX = "com.garrobex.inputmethod.";
    /**
     * The four goals sent with the VKB suffix; on argon these alone win.
     */
    private static final String[] VKB_GOALS = {"SWIPE_PREDICT_VKB", "SWIPE_DELETE_VKB", "SWIPE_SYMBOLS_VKB", "TYPED_ALT_CHAR_VKB"};
    /**
     * Goal text views in order; index i matches commands[i] in
     * eachGoalCompletesOnItsCommandAndAllOfThemWin.
     */
    private static final int[] GOALS = {R.id.goal_1, R.id.goal_2, R.id.goal_3, R.id.goal_4, R.id.goal_5};

    /** Opens the game from the keyboard slide's shortcut on the main screen. */
    private static ActivityController<KeyboardInteractiveActivity> openGame(String device) throws Exception {
        // start builds the main screen for the given variant.
        MainActivity main = start(device);
        View slide = main.findViewById(R.id.banner).findViewWithTag("banner_item_keyboard");
        // The slide's second child is the shortcut straight to the game, skipping
        // KeyboardActivity.
        View shortcut = ((android.view.ViewGroup) slide).getChildAt(1);
        shortcut.performClick();
        return open(main, KeyboardInteractiveActivity.class.getName());
    }

    @After
    public void closeMainScreens() {
        MainActivityTest.closeAll();
    }

    private static void run(long millis) {
        // One idleFor runs every task due within millis, so run(10000) moves the countdown ten
        // seconds in one call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the game run until its timer shows the given second. */
    private static void runUntil(Activity game, int second) {
        // Checks after every 100 ms of clock, at most 400 times (40 s, longer than any game), then
        // fails showing the last value if the second never came.
        for (int i = 0; i < 400 && !text(game, R.id.timer).equals(String.valueOf(second)); i++) {
            run(100);
        }
        assertEquals(String.valueOf(second), text(game, R.id.timer));
    }

    private static int timer(Activity game) {
        // Throws NumberFormatException if the timer shows anything but digits.
        return Integer.parseInt(text(game, R.id.timer));
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void send(Activity game, String command) {
        // A new DeviceKeyboard is bound to the game's field for each command; idle lets the game
        // react before the caller checks.
        new DeviceKeyboard(game.findViewById(R.id.edit_text_try_it_now)).sendCommand(PREFIX + command);
        idle();
    }

    @Test
    public void startScreenLoopsItsVideoAndStartCountsDownFrom31Seconds() throws Exception {
        Activity game = openGame("argon").get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_start).getVisibility());
        VideoView startVideo = game.findViewById(R.id.start_video);
        // The start video is the raw resource addressed by an android.resource URI.
        assertEquals("android.resource://com.garrobex.retaildemo/" + R.raw.keyboard_game_start,
                shadowOf(startVideo).getVideoPath());
        // A plain MediaPlayer is handed to the prepared listener to see what it sets: looping on.
        MediaPlayer player = new MediaPlayer();
        shadowOf(startVideo).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        clickButton(game, R.id.container_start, "startGame");
        assertEquals(View.GONE, game.findViewById(R.id.container_start).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_container).getVisibility());
        // The start value may be 29 to 31; after exactly 10 s it must be 10 lower, one step per
        // second.
        int first = timer(game);
        assertTrue("starts at " + first, first >= 29 && first <= 31);
        run(10000);
        assertEquals(first - 10, timer(game));
    }

    /** Taps the button of a container that calls the given handler, as its layout says. */
    private static void clickButton(Activity game, int container, String handler) {
        android.view.ViewGroup group = game.findViewById(container);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.Button) {
                String label = ((TextView) child).getText().toString();
                // A button matches when its label in lower case begins the handler name: a button
                // labelled Start matches startGame.
                if (handler.startsWith(label.toLowerCase())) {
                    child.performClick();
                    idle();
                    return;
                }
            }
        }
        // No matching button fails the test rather than silently skipping the tap.
        throw new AssertionError("no " + handler + " button");
    }

    @Test
    public void hintsShowAt21And11AndHideAt16And6() throws Exception {
        Activity game = openGame("argon").get();
        clickButton(game, R.id.container_start, "startGame");
        View hint = game.findViewById(R.id.goal_hint);
        // Pairs of second and expected hint visibility: hidden at 22, shown at 21 and 17, hidden
        // at 16 and 12.
        int[][] steps = {{22, View.GONE}, {21, View.VISIBLE}, {17, View.VISIBLE}, {16, View.GONE}, {12, View.GONE}};
        for (int[] step : steps) {
            runUntil(game, step[0]);
            assertEquals("at " + step[0], step[1], hint.getVisibility());
        }
        // The first hint is for goal one, predictive text.
        assertEquals(game.getString(R.string.content_keyboard_interactive_goal_predictive_text_hint), text(game, R.id.goal_hint));
        // the next hint is for the first unfinished goal
        send(game, "SWIPE_PREDICT_VKB");
        // With goal one done, the hint shown at 11 is for the delete goal.
        runUntil(game, 11);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(game.getString(R.string.content_keyboard_interactive_goal_delete_text_hint), text(game, R.id.goal_hint));
        runUntil(game, 6);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void eachGoalCompletesOnItsCommandAndAllOfThemWin() throws Exception {
        Activity game = openGame("venice").get();
        clickButton(game, R.id.container_start, "startGame");
        // CKB commands on venice, five of them, with MOVE_LEFT_CKB for the fifth goal.
        String[] commands = {"SWIPE_PREDICT_CKB", "SWIPE_DELETE_CKB", "SWIPE_SYMBOLS_CKB", "TYPED_ALT_CHAR_CKB", "MOVE_LEFT_CKB"};
        int[] complete = {R.string.content_keyboard_interactive_goal_predictive_text_complete,
                R.string.content_keyboard_interactive_goal_delete_text_complete,
                R.string.content_keyboard_interactive_goal_show_symbols_complete,
                R.string.content_keyboard_interactive_goal_alternate_characters_complete,
                R.string.content_keyboard_interactive_goal_move_cursor_complete};
        // Three seconds of play first, so the goals are completed with the clock running.
        run(3000);
        for (int i = 0; i < commands.length; i++) {
            TextView goal = game.findViewById(GOALS[i]);
            // Each goal starts without strike-through; its command swaps in the complete text and
            // strikes it through.
            assertEquals(0, goal.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
            send(game, commands[i]);
            assertEquals(game.getString(complete[i]), goal.getText().toString());
            assertTrue(0 != (goal.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        }
        // won: the timer stops, the win message and video show
        String left = text(game, R.id.timer);
        // Five seconds after the last goal the timer text has not moved.
        run(5000);
        assertEquals(left, text(game, R.id.timer));
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_end).getVisibility());
        assertEquals(game.getString(R.string.content_keyboard_interactive_title_you_win), text(game, R.id.end_message));
        assertEquals("android.resource://com.garrobex.retaildemo/" + R.raw.keyboard_game_win,
                shadowOf((VideoView) game.findViewById(R.id.end_video)).getVideoPath());
    }

    @Test
    public void winNeedsTheCursorGoalOnlyWithAPhysicalKeyboard() throws Exception {
        // venice: the four swipe goals alone do not win
        Activity venice = openGame("venice").get();
        clickButton(venice, R.id.container_start, "startGame");
        // The four VKB goals leave venice's end container hidden, so the fifth goal still counts
        // there.
        for (String goal : VKB_GOALS) {
            send(venice, goal);
        }
        assertEquals(View.GONE, venice.findViewById(R.id.container_end).getVisibility());

        // argon has no cursor goal: the four win
        Activity argon = openGame("argon").get();
        // argon hides the fifth goal's container.
        assertEquals(View.GONE, argon.findViewById(R.id.goal_5_container).getVisibility());
        clickButton(argon, R.id.container_start, "startGame");
        for (String goal : VKB_GOALS) {
            send(argon, goal);
        }
        assertEquals(argon.getString(R.string.content_keyboard_interactive_title_you_win), text(argon, R.id.end_message));
    }

    @Test
    public void timeOutLosesThenRetryStartsAgainAndExitCloses() throws Exception {
        Activity game = openGame("argon").get();
        clickButton(game, R.id.container_start, "startGame");
        send(game, "SWIPE_PREDICT_VKB");
        // 32 s passes the longest possible 31 s countdown.
        run(32000);
        assertEquals("0", text(game, R.id.timer));
        assertEquals(game.getString(R.string.content_keyboard_interactive_title_you_lose), text(game, R.id.end_message));
        assertEquals("android.resource://com.garrobex.retaildemo/" + R.raw.keyboard_game_lose,
                shadowOf((VideoView) game.findViewById(R.id.end_video)).getVideoPath());
        // a command after the time is out changes nothing
        send(game, "SWIPE_DELETE_VKB");
        // Goal two keeps its unfinished text.
        assertEquals(game.getString(R.string.content_keyboard_interactive_goal_delete_text), text(game, R.id.goal_2));

        // Retry hides the end container, sets goal one back to its unfinished text and restarts
        // the timer at 29 or more.
        clickButton(game, R.id.container_end, "retryGame");
        assertEquals(View.GONE, game.findViewById(R.id.container_end).getVisibility());
        assertEquals(game.getString(R.string.content_keyboard_interactive_goal_predictive_text), text(game, R.id.goal_1));
        assertTrue(timer(game) >= 29);

        // clickButton does not check visibility, so exit is tapped in the end container that retry
        // has just hidden.
        clickButton(game, R.id.container_end, "exitGame");
        assertTrue(game.isFinishing());
    }

    @Test
    public void emptyingTheFieldRefillsThePrompt() throws Exception {
        Activity game = openGame("argon").get();
        clickButton(game, R.id.container_start, "startGame");
        EditText field = game.findViewById(R.id.edit_text_try_it_now);
        // Emptying the field refills it with the prompt and puts the cursor at its end.
        field.setText("");
        assertEquals(game.getString(R.string.content_keyboard_interactive_hint), field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void landscapeWaitsAndTheGameSurvivesRotation() throws Exception {
        ActivityController<KeyboardInteractiveActivity> controller = openGame("argon");
        Activity game = controller.get();
        clickButton(game, R.id.container_start, "startGame");
        send(game, "SWIPE_PREDICT_VKB");
        // 26 seconds left, with goal one done.
        runUntil(game, 26);

        // Both the display rotation and the resource qualifiers are set, so the recreated activity
        // sees landscape in both.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange recreates the activity, so game is replaced with the new instance.
        game = controller.configurationChange().get();
        idle();
        // Landscape shows the portrait-only overlay and holds the timer at 26 through five
        // seconds.
        assertEquals(View.VISIBLE, game.findViewById(R.id.container_portrait_only).getVisibility());
        run(5000);
        assertEquals("26", text(game, R.id.timer));

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        RuntimeEnvironment.setQualifiers("+port");
        game = controller.configurationChange().get();
        idle();
        assertEquals(View.GONE, game.findViewById(R.id.container_portrait_only).getVisibility());
        // Back in portrait, goal one's strike-through and goal two's lack of it survive the
        // recreations.
        assertTrue(0 != (((TextView) game.findViewById(R.id.goal_1)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        assertFalse(0 != (((TextView) game.findViewById(R.id.goal_2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        // the clock goes on from where it stood
        assertTrue("at " + timer(game), timer(game) <= 26 && timer(game) >= 24);
    }
}
