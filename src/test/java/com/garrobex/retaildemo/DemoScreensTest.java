/*
 * Opens the demo screens from the main screen's cards and banner slides on each device variant and
 * checks what each screen does. A click only records a started intent; open then resolves it
 * through the package manager, asserts the target class and builds that activity with the same
 * intent, so each hop is checked against the manifest. Robolectric draws no frames and fires no
 * scroll callbacks on its own, so advance moves the clock in 16 ms steps and scroll calls the
 * scroll listeners by hand. Activity checks are on, so starts for intents nothing resolves fail.
 */
package com.garrobex.retaildemo;

import static com.garrobex.retaildemo.MainActivityTest.idle;
import static com.garrobex.retaildemo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garrobex.retaildemo.card.CardBase;
import com.garrobex.retaildemo.card.CardData;
import com.garrobex.retaildemo.demo.DazzlingPhotosVideoActivity;
import com.garrobex.retaildemo.demo.DisplayActivity;
import com.garrobex.retaildemo.demo.KeyboardActivity;
import com.garrobex.retaildemo.demo.KeyboardInteractiveActivity;
import com.garrobex.retaildemo.demo.PopupWidgetsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Before
    public void nothingHandlesUnknownActions() {
        // With checks on, starting an intent that no activity resolves throws instead of being
        // recorded, so the app's own failure handling, the unable-to-start toast, is what runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void closeMainScreens() {
        MainActivityTest.closeAll();
    }

    /**
     * Opens the activity an intent that the app started resolves to, as the system would. The
     * popup widgets screen animates for as long as it is open, so its frames come only as the
     * clock is moved on.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from, String expectedClass) throws Exception {
        // Taking the intent removes it, so a later getNextStartedActivity sees only newer starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        assertEquals(expectedClass, info.activityInfo.name);
        // Only the popup widgets screen runs with the choreographer paused; every other open
        // unpauses it, undoing a pause left by an earlier open.
        ShadowChoreographer.setPaused(PopupWidgetsActivity.class.getName().equals(expectedClass));
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(info.activityInfo.name), intent).setup();
        // 100 ms of frames lets entry work and animations settle before the test looks at the
        // screen.
        advance(100);
        return controller;
    }

    /** Moves the clock on frame by frame, as the device would. */
    static void advance(long millis) {
        // Steps of 16 ms until at least millis have passed: advance(100) runs 7 steps, 112 ms, and
        // advance(3400) runs 213 steps, 3408 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void tapUp(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The first ImageButton among the toolbar's children is taken as the Up arrow; a toolbar
        // without one fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no Up arrow on " + screen);
    }

    @Test
    public void everyCardOfEveryVariantOpensItsScreenWithToolbarAndUp() throws Exception {
        // All three variants run in one test, each on the main screen that start builds for it.
        for (String device : new String[] {"venice", "hamburg", "argon"}) {
            MainActivity main = start(device);
            // The card list is built again here, and its positions are used as adapter positions
            // of the main screen's list.
            CardData data = new CardData(main);
            data.setData();
            ArrayList<Object> cards = data.getData();
            RecyclerView list = main.findViewById(R.id.recycler_view);
            int opened = 0;
            for (int position = 0; position < cards.size(); position++) {
                if (!(cards.get(position) instanceof CardBase)) {
                    continue;
                }
                CardBase card = (CardBase) cards.get(position);
                // A view holder exists only for a laid-out item, so the list is scrolled to the
                // position and idled before the holder is fetched.
                list.scrollToPosition(position);
                idle();
                View item = list.findViewHolderForAdapterPosition(position).itemView;
                item.performClick();
                // That action resolves to nothing here, so with checks on no start is recorded and
                // the unable-to-start toast shows instead.
                if ("com.garrobex.help.helpapplication".equals(card.getAction())) {
                    // the help app is another program, not on this device
                    assertNull(shadowOf(main).getNextStartedActivity());
                    assertEquals(main.getString(R.string.unable_to_start_activity), ShadowToast.getTextOfLatestToast());
                    continue;
                }
                // peek leaves the intent in place for open to take and check.
                Intent intent = shadowOf(main).peekNextStartedActivity();
                assertEquals(card.getAction(), intent.getAction());
                String cls = main.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                ActivityController<Activity> controller = open(main, cls);
                Activity screen = controller.get();
                Toolbar toolbar = screen.findViewById(R.id.toolbar);
                // The message names the variant and class, so a failure shows which screen's
                // toolbar title differs.
                assertEquals(device + " " + cls, screen.getTitle().toString(), toolbar.getTitle().toString());

                // Up from a screen with the main screen below it finishes it
                shadowOf(screen).setIsTaskRoot(false);
                // Not being the task root, the screen finishes on Up instead of starting the main
                // screen; upFromTheTaskRoot... covers the other case.
                tapUp(screen);
                assertTrue(screen.isFinishing());
                controller.destroy();
                // Undoes a pause that open set for the popup screen before the next card is
                // opened.
                ShadowChoreographer.setPaused(false);
                advance(100);
                opened++;
            }
            // More than ten screens must open per variant, so a list that has lost its cards
            // fails.
            assertTrue(opened > 10);
        }
    }

    @Test
    public void upFromTheTaskRootRebuildsTheMainScreen() throws Exception {
        ShadowBuild.setDevice("venice");
        Activity screen = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        idle();
        // As task root, Up starts MainActivity rather than only finishing.
        shadowOf(screen).setIsTaskRoot(true);
        tapUp(screen);
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
    }

    /**
     * The device tells scroll listeners when it draws the next frame; Robolectric draws none, so
     * the test tells them after each scroll.
     */
    private static void scroll(ScrollView view, int y) {
        view.scrollTo(0, y);
        // The hidden dispatchOnScrollChanged is reached by reflection, and idle runs what the
        // listeners post.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        idle();
    }

    @Test
    public void dazzlingPhotosFadesTheFastFocusImageAtItsThreshold() throws Exception {
        // Each pair is a variant and the scroll offset past which its fast-focus image shows.
        for (String[] variant : new String[][] {{"venice", "1300"}, {"hamburg", "1200"}}) {
            MainActivity main = start(variant[0]);
            main.findViewById(R.id.banner).findViewWithTag("banner_item_camera").performClick();
            Activity screen = open(main, DazzlingPhotosVideoActivity.class.getName()).get();
            ScrollView scroll = screen.findViewById(R.id.scroll_view);
            ImageView image = screen.findViewById(R.id.camera_fast_focus_clear);
            int threshold = Integer.parseInt(variant[1]);

            // Exactly at the threshold the image stays hidden, one pixel past it shows, and back
            // at 0 it hides again, so the test is strictly greater and works both ways.
            scroll(scroll, threshold);
            assertEquals(0f, image.getAlpha(), 0f);
            scroll(scroll, threshold + 1);
            assertEquals(1f, image.getAlpha(), 0f);
            scroll(scroll, 0);
            assertEquals(0f, image.getAlpha(), 0f);
        }
    }

    @Test
    public void popupWidgetAnimationLoopsWhileOpenAndStopsOnClose() {
        // Paused before the build, so even the screen's first frames wait for advance.
        ShadowChoreographer.setPaused(true);
        ActivityController<PopupWidgetsActivity> controller =
                Robolectric.buildActivity(PopupWidgetsActivity.class).setup();
        ImageView widget = controller.get().findViewById(R.id.popup_widget);
        for (int cycle = 0; cycle < 3; cycle++) {
            // shown after 3000 + 350 ms, hidden after another 3000 + 250 ms
            advance(3400);
            // 3400 ms passes the 3350 ms show point, and the next 3300 ms passes the 3250 ms hide
            // point.
            assertEquals(1f, widget.getAlpha(), 0f);
            advance(3300);
            assertEquals(0f, widget.getAlpha(), 0f);
        }
        advance(1000);
        controller.pause().stop().destroy();
        // the pending fade ends, and no other starts
        advance(7000);
        // The alpha is read only after the first 7000 ms, once any fade under way at close has
        // ended.
        float alpha = widget.getAlpha();
        advance(7000);
        assertEquals(alpha, widget.getAlpha(), 0f);
    }

    @Test
    public void displayPlayButtonShowsOnlyWithTheDemoVideo() throws Exception {
        ShadowBuild.setDevice("venice");
        ActivityController<DisplayActivity> controller = Robolectric.buildActivity(DisplayActivity.class).setup();
        // Without the demo video file the play button container is GONE.
        assertEquals(View.GONE, controller.get().findViewById(R.id.play_video_button_container).getVisibility());

        // The path is read by reflection; creating that file and then recreating the activity lets
        // its creation find the video.
        Field path = DisplayActivity.class.getDeclaredField("mFilePath");
        path.setAccessible(true);
        File video = new File((String) path.get(controller.get()));
        // mkdirs makes the folders the file needs, so createNewFile can succeed.
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        DisplayActivity screen = controller.recreate().get();
        View container = screen.findViewById(R.id.play_video_button_container);
        assertEquals(View.VISIBLE, container.getVisibility());

        // nothing here plays video: the toast shows
        View button = ((android.view.ViewGroup) container).getChildAt(0);
        // The container's first child is the play button.
        button.performClick();
        assertEquals(screen.getString(R.string.unable_to_start_activity), ShadowToast.getTextOfLatestToast());

        // with a player, the view intent goes out
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(android.net.Uri.parse(video.getPath()), "video/mp4");
        // Registering a resolver for exactly this data and type, with checks off, lets the start
        // be recorded instead of failing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        button.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The data is the file path as given, and the type is video/mp4.
        assertEquals(video.getPath(), sent.getData().toString());
        assertEquals("video/mp4", sent.getType());
    }

    @Test
    public void keyboardScreenOpensTheGame() throws Exception {
        MainActivity main = start("venice");
        main.findViewById(R.id.banner).findViewWithTag("banner_item_keyboard").performClick();
        // The keyboard slide opens KeyboardActivity, whose test-your-skills button opens the game
        // and leaves the keyboard screen open below it.
        Activity keyboard = open(main, KeyboardActivity.class.getName()).get();
        keyboard.findViewById(R.id.button_test_your_skills).performClick();
        assertNotNull(open(keyboard, KeyboardInteractiveActivity.class.getName()).get());
        assertFalse(keyboard.isFinishing());
    }
}
