/*
 * Robolectric tests of the retail demo app's analytics. Every test runs under DeviceApplication,
 * which installs the stub device and grants consent before the app's own onCreate runs. The tests
 * drive the main screen, LauncherService, the feedback screen and the keyboard game, then read the
 * delivered telemetry through event(n). event(n) waits for the nth event, checks its app name and
 * gives its event_data map. After each test, open activities are closed and DDT is shut down.
 */
package com.garrobex.retaildemo;

import static com.garrobex.retaildemo.MainActivityTest.idle;
import static com.garrobex.retaildemo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrobex.ddt.DdtTest;
import com.garrobex.inputmethod.DeviceKeyboard;
import com.garrobex.ddt.uapi.DDT;
import com.garrobex.retaildemo.analytics.Analytics;
import com.garrobex.retaildemo.card.CardBase;
import com.garrobex.retaildemo.card.CardData;
import com.garrobex.retaildemo.demo.DazzlingPhotosVideoActivity;
import com.garrobex.retaildemo.demo.KeyboardInteractiveActivity;
import com.garrobex.retaildemo.service.LauncherService;
import com.garrobex.retaildemo.util.Util;
import com.garrobex.stubs.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsTest.DeviceApplication.class)
public class AnalyticsTest {

    /** The app as it starts on a device that has the telemetry service and the user's consent. */
    public static class DeviceApplication extends AnalyticsApplication {
        /**
         * Static so that event() and the tests can reach the device installed in onCreate; it is
         * replaced each time the application is created.
         */
        static Device device;

        @Override
        public void onCreate() {
            // a new process: the analytics have not started yet
            ReflectionHelpers.setStaticField(Analytics.class, "sClientInfo", null);
            // The device and the consent are set up before super.onCreate, so both already exist
            // when the application's own start-up runs.
            device = Device.install(this);
            DdtTest.setConsent(this, true);
            super.onCreate();
        }
    }

    @After
    public void close() {
        MainActivityTest.closeAll();
        // Shutting DDT down after each test means the next test's application starts it again.
        DDT.shutdown();
    }

    /** Waits for the nth event and gives its data. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> event(int n) throws InterruptedException {
        // Events arrive asynchronously, so this waits until at least n have been received; n
        // counts from 1, hence index n - 1.
        DdtTest.awaitReceived(DeviceApplication.device.telemetry, n);
        Bundle event = DeviceApplication.device.telemetry.received.get(n - 1);
        assertEquals("com_garrobex_retaildemo", event.getString("appname"));
        return (Map<String, Object>) event.getSerializable("event_data");
    }

    private static void assertScreenViewed(Map<String, Object> data, String identifier, boolean fromBanner) {
        assertEquals("screen", data.get("category"));
        assertEquals("viewed", data.get("action"));
        assertEquals(identifier, data.get("key_identifier"));
        assertEquals(fromBanner, data.get("key_launched_from_banner"));
    }

    @Test
    public void screensDeliverScreenViewedEvents() throws Exception {
        MainActivity main = start("venice");
        assertScreenViewed(event(1), "MainActivity", false);

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Scrolling and idling first makes sure a view holder exists for position 3; the expected
        // identifier is the action of the fourth card in a freshly built CardData.
        list.scrollToPosition(3);
        idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        CardData cards = new CardData(main);
        cards.setData();
        assertScreenViewed(event(2), ((CardBase) cards.getData().get(3)).getAction(), false);

        // A click on the banner's camera item is reported with key_launched_from_banner set to
        // true.
        main.findViewById(R.id.banner).findViewWithTag("banner_item_camera").performClick();
        assertScreenViewed(event(3), DazzlingPhotosVideoActivity.CONTENT_DAZZLING_PHOTOS_VIDEO, true);
    }

    @Test
    public void keepAliveNotificationDeliversANotificationEvent() throws Exception {
        // The sticky broadcast reports the battery as unplugged (EXTRA_PLUGGED 0), and the
        // preference enables demo mode; both are in place before the service starts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_enable_retail_demo_mode_switch", true).commit();
        // the service hears the battery state as it starts: unplugged, so it posts the charger notification
        Robolectric.buildService(LauncherService.class).create().startCommand(0, 1);
        idle();
        Map<String, Object> data = event(1);
        assertEquals("notification", data.get("category"));
        assertEquals("sent", data.get("action"));
        assertEquals("value_notification_charger_required", data.get("key_identifier"));
    }

    private static Activity openFeedback() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // requestFeedbackActivity only starts an intent, so the test takes that intent and builds
        // FeedbackActivity from it, then idles so work the screen posts has run.
        Util.requestFeedbackActivity(from, "Display", "action_help", "menu_1");
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idle();
        return feedback;
    }

    @Test
    public void feedbackScreenSendsTheChoiceAndTheTrimmedComment() throws Exception {
        Activity feedback = openFeedback();
        assertEquals("Viewing Display", ((TextView) feedback.findViewById(R.id.feedback_viewing)).getText().toString());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_radio_yes).getVisibility());
        TextView notice = feedback.findViewById(R.id.feedback_notice);
        assertTrue(notice.getText().toString().contains("privacy policy"));

        // Choosing "no" makes key_helpful false; the comment's surrounding spaces are trimmed, and
        // the title, action and menu id come from the feedback request.
        feedback.findViewById(R.id.feedback_radio_no).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_comments)).setText("  too dark  ");
        shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
        Map<String, Object> data = event(1);
        assertEquals("feedback", data.get("category"));
        assertEquals("sent", data.get("action"));
        assertEquals(false, data.get("key_helpful"));
        assertEquals("too dark", data.get("key_comments"));
        assertEquals("action_help", data.get("key_action"));
        assertEquals("menu_1", data.get("key_menu_id"));
        assertEquals("Display", data.get("key_title"));
        assertEquals(feedback.getString(R.string.feedback_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void anEmptyCommentIsSentEmpty() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedback_comments)).setText("   ");
        shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
        Map<String, Object> data = event(1);
        assertEquals("", data.get("key_comments"));
        assertEquals(true, data.get("key_helpful"));
    }

    @Test
    public void aFinishedGameDeliversItsEventOnce() throws Exception {
        for (boolean win : new boolean[] {true, false}) {
            // Both rounds share one application's telemetry list, so the expected event number is
            // counted from the size before this round.
            int before = DeviceApplication.device.telemetry.received.size();
            ShadowBuild.setDevice("argon");
            KeyboardInteractiveActivity game = Robolectric.buildActivity(KeyboardInteractiveActivity.class).setup().get();
            idle();
            game.startGame(null);
            idle();
            if (win) {
                // A win sends the four goal commands through a DeviceKeyboard bound to the game's
                // edit text.
                for (String goal : new String[] {"SWIPE_PREDICT_VKB", "SWIPE_DELETE_VKB", "SWIPE_SYMBOLS_VKB", "TYPED_ALT_CHAR_VKB"}) {
                    new DeviceKeyboard(game.findViewById(R.id.edit_text_try_it_now))
                            .sendCommand("com.garrobex.inputmethod." + goal);
                }
            } else {
                // A loss sends no goal commands and instead advances main-looper time by 32 s,
                // after which the finished event reports goal 4 as unmet.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
            }
            idle();
            Map<String, Object> data = event(before + 1);
            assertEquals("game", data.get("category"));
            assertEquals("finished", data.get("action"));
            assertEquals(win, data.get("key_game_goal_4_met"));
            assertEquals(1, data.get("key_attempt_count"));
            // Advancing a further 40 s and sleeping briefly gives any duplicate event time to
            // arrive; the count must still be before + 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            Thread.sleep(100);
            assertEquals(before + 1, DeviceApplication.device.telemetry.received.size());
        }
    }
}
