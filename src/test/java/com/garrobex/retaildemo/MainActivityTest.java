/*
 * Runs MainActivity under Robolectric for three device names set through ShadowBuild. It checks
 * the toolbar, the six-page banner carousel, the card list against a freshly built CardData,
 * header and section navigation, Back handling, the screens the banner slides open, and the reload
 * on a locale change. start() records every controller in STARTED so the @After hook can tear each
 * one down. idle() drains the main looper after each step, because scrolls, clicks and posted work
 * only take effect once queued messages run. The carousel and image checks sleep in real time and
 * then idle, so work that reached the main looper in the meantime gets run.
 */
package com.garrobex.retaildemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garrobex.retaildemo.adapter.ItemAdapter;
import com.garrobex.retaildemo.card.CardBase;
import com.garrobex.retaildemo.card.CardData;
import com.garrobex.retaildemo.card.CardMainHeader;
import com.garrobex.retaildemo.demo.DazzlingPhotosVideoActivity;
import com.garrobex.retaildemo.demo.DisplayActivity;
import com.garrobex.retaildemo.demo.DtekActivity;
import com.garrobex.retaildemo.demo.FullAndroidActivity;
import com.garrobex.retaildemo.demo.KeyboardActivity;
import com.garrobex.retaildemo.demo.ProductivityToolsActivity;
import com.garrobex.retaildemo.view.CustomViewCarousel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds each controller that start() built, in start order, so closeAll() can tear them down;
     * the rotation test reads index 0 as the screen it just started.
     */
    private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<>();

    /**
     * The device name is set before setup(), because the card list the activity builds depends on
     * it, as the variant and locale tests show; setup() takes the activity through create, start
     * and resume.
     */
    static MainActivity start(String device) {
        ShadowBuild.setDevice(device);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(controller);
        // Runs posted layout work so view holders exist before the caller looks them up.
        idle();
        return controller.get();
    }

    @After
    public void closeMainScreens() {
        closeAll();
    }

    /** Closes the main screens a test opened, so that their carousel timers stop. */
    static void closeAll() {
        for (ActivityController<MainActivity> controller : STARTED) {
            // Walks the lifecycle in order down to destroy, which stops each screen's carousel
            // timer.
            controller.pause().stop().destroy();
        }
        // Clearing keeps the next test's STARTED.get(0) pointing at its own screen.
        STARTED.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Builds the expected list apart from the adapter; setData() is called before getData() so the
     * list is filled from the activity's current variant.
     */
    private static ArrayList<Object> cards(MainActivity activity) {
        CardData data = new CardData(activity);
        data.setData();
        return data.getData();
    }

    private static int firstVisible(MainActivity activity) {
        // Assumes the list uses a LinearLayoutManager; any other layout manager makes this cast
        // throw.
        return ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void mainScreenShowsToolbarCarouselAndTheVariantsCards() throws Exception {
        List<Integer> sizes = new ArrayList<>();
        // Each start() adds a controller that stays open until the @After hook runs, so three
        // screens are alive by the end of the loop.
        for (String device : new String[] {"venice", "hamburg", "argon"}) {
            MainActivity activity = start(device);
            assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)));
            // Six pages, one for each of the six slides checked in
            // bannerSlidesOpenTheirScreensByAction.
            assertEquals(6, ((CustomViewCarousel) activity.findViewById(R.id.banner)).getPageCount());

            ArrayList<Object> expected = cards(activity);
            RecyclerView list = list(activity);
            assertEquals(expected.size(), list.getAdapter().getItemCount());
            sizes.add(expected.size());

            // the main header holds one button a category
            TableLayout header = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_main_header);
            // Position 0 is cast to CardMainHeader; buttons() flattens every table row, so the
            // count covers all rows.
            assertEquals(((CardMainHeader) expected.get(0)).getCategories().size(), buttons(header).size());

            // the first card: its title, body, category colour and image
            CardBase card = (CardBase) expected.get(3);
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
            // list scrolls to row 3 and idles first.
            list.scrollToPosition(3);
            idle();
            View item = list.findViewHolderForAdapterPosition(3).itemView;
            assertEquals(card.getTitle(), ((TextView) item.findViewById(R.id.title)).getText().toString());
            assertEquals(card.getDescription(), ((TextView) item.findViewById(R.id.body)).getText().toString());
            assertEquals((int) card.getAccentColor(),
                    ((ColorDrawable) item.findViewById(R.id.category_color).getBackground()).getColor());
            ImageView image = item.findViewById(R.id.image);
            // Polls at most 100 times, 20 ms apart (about 2 s plus looper time), until the
            // drawable reports a positive intrinsic width; idle() after each sleep runs whatever
            // the image loading posted back to the main thread.
            for (int i = 0; i < 100 && image.getDrawable().getIntrinsicWidth() <= 0; i++) {
                Thread.sleep(20);
                idle();
            }
            assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        }
        // each variant has a list of its own
        assertNotEquals(sizes.get(0), sizes.get(1));
        assertNotEquals(sizes.get(1), sizes.get(2));
    }

    @Test
    public void anImageThatDecodesToNothingIsLeftOutOfTheCache() {
        ItemAdapter adapter = (ItemAdapter) list(start("venice")).getAdapter();
        // Storing null under a key must leave that key empty rather than cache a null entry.
        adapter.addBitmapToMemoryCache("no image", null);
        assertNull(adapter.getBitmapFromMemoryCache("no image"));
    }

    @Test
    public void afterRotationTheSlidesBelongToTheNewScreen() {
        start("venice");
        // recreate() replaces the activity inside the same controller, so closeAll() later tears
        // down the recreated screen; the check then shows that the slides were inflated with the
        // new activity as their context.
        MainActivity rotated = STARTED.get(0).recreate().get();
        idle();
        assertSame(rotated, findTagged(rotated.findViewById(R.id.banner), "banner_item_camera").getContext());
    }

    /**
     * Collects every button in row-major order, so index 4 is the fifth button; a child of the
     * table that is not a TableRow would make the cast throw.
     */
    private static List<View> buttons(TableLayout header) {
        List<View> buttons = new ArrayList<>();
        for (int r = 0; r < header.getChildCount(); r++) {
            TableRow row = (TableRow) header.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                buttons.add(row.getChildAt(c));
            }
        }
        return buttons;
    }

    @Test
    public void headerButtonsScrollToSectionsAndBackScrollsToTopThenLeaves() {
        MainActivity activity = start("venice");
        RecyclerView list = list(activity);
        TableLayout header = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_main_header);
        View security = buttons(header).get(4);
        // On venice the fifth header button is Security.
        assertEquals("Security", ((TextView) security).getText().toString());

        security.performClick();
        idle();
        int section = firstVisible(activity);
        // The Security section starts past position 10 of the venice list, so the scroll must have
        // moved well down.
        assertTrue("scrolled to " + section, section > 10);
        View bannerContainer = activity.findViewById(R.id.banner_container);
        // The banner container is moved up (negative translationY) while the list is away from its
        // top.
        assertTrue(bannerContainer.getTranslationY() < 0);

        // a section header scrolls back to the top
        View sectionHeader = null;
        // Stops at the first laid-out row that holds a category header button; if none is on
        // screen, sectionHeader stays null and the click below throws.
        for (int i = 0; i < list.getChildCount() && sectionHeader == null; i++) {
            sectionHeader = list.getChildAt(i).findViewById(R.id.button_category_header);
        }
        sectionHeader.performClick();
        idle();
        assertEquals(0, firstVisible(activity));
        // A delta of 0 demands the translation be reset to exactly 0.
        assertEquals(0f, bannerContainer.getTranslationY(), 0f);

        // Back: first to the top, then out
        security.performClick();
        idle();
        // The first Back, while scrolled down, only returns to the top and leaves the activity
        // running.
        activity.onBackPressed();
        idle();
        assertEquals(0, firstVisible(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // No idle is needed here; isFinishing() reads true as soon as Back has called finish().
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carouselAdvancesEveryFiveSecondsAndWraps() throws Exception {
        MainActivity activity = start("venice");
        CustomViewCarousel carousel = activity.findViewById(R.id.banner);
        assertEquals(0, carousel.getCurrentPage());
        // 5.3 s is just over the five-second interval; idle() then runs the page change the timer
        // posted.
        Thread.sleep(5300);
        idle();
        assertEquals(1, carousel.getCurrentPage());

        // Setting the last page (count 6 gives page 5) and waiting one more interval must wrap to
        // page 0.
        carousel.setPage(carousel.getPageCount() - 1);
        idle();
        Thread.sleep(5300);
        idle();
        assertEquals(0, carousel.getCurrentPage());
    }

    @Test
    public void bannerSlidesOpenTheirScreensByAction() {
        MainActivity activity = start("venice");
        CustomViewCarousel carousel = activity.findViewById(R.id.banner);
        // Pairs each slide's tag with the activity class it must open; the order does not matter,
        // since findTagged() searches every page.
        String[][] slides = {
                {"banner_item_camera", DazzlingPhotosVideoActivity.class.getName()},
                {"banner_item_keyboard", KeyboardActivity.class.getName()},
                {"banner_item_device_features", DisplayActivity.class.getName()},
                {"banner_item_security", DtekActivity.class.getName()},
                {"banner_item_productivity_tools", ProductivityToolsActivity.class.getName()},
                {"banner_item_google_play", FullAndroidActivity.class.getName()}};
        for (String[] slide : slides) {
            View view = findTagged(carousel, slide[0]);
            view.performClick();
            // getNextStartedActivity() removes the intent it returns, so each pass reads the one
            // its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The intent may name an action rather than a class, so it is resolved through the
            // package manager and compared by the resolved activity's class name.
            assertEquals(slide[1], activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
    }

    /**
     * Makes each page current and idles before searching, so a slide is found on whichever page it
     * sits. It leaves the carousel on the page where the tag was found, and throws an
     * AssertionError if no page has it.
     */
    private static View findTagged(CustomViewCarousel carousel, String tag) {
        for (int page = 0; page < carousel.getPageCount(); page++) {
            carousel.setPage(page);
            idle();
            View view = carousel.findViewWithTag(tag);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no slide " + tag);
    }

    @Test
    public void localeChangeReloadsTheCards() {
        MainActivity activity = start("venice");
        int venice = list(activity).getAdapter().getItemCount();
        // The device changes before the broadcast, so the reload picks up the argon cards.
        ShadowBuild.setDevice("argon");
        activity.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling delivers the broadcast to the receiver the activity registered and runs the
        // reload it causes.
        idle();
        // The expected argon list is built after the switch, so it reflects the new device.
        ArrayList<Object> argon = cards(activity);
        assertNotEquals(venice, argon.size());
        assertEquals(argon.size(), list(activity).getAdapter().getItemCount());
    }
}
