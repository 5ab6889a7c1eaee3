/*
 * Drives the demo-mode settings screen, the keep-alive LauncherService, the boot start and the
 * idle screen under Robolectric, and checks each through what the app leaves behind: stored
 * preferences, started services and activities, posted notifications and wake locks. The settings
 * tests read the switch through its PreferenceFragment and answer the password dialog that
 * ShadowAlertDialog holds last. The service tests set the stored state (demo mode, charger, lock)
 * before starting the service, and move time with clock, which runs the main looper before the
 * service's own thread. Each test ends by closing main screens and quitting the service threads it
 * left.
 */
package com.garrobex.retaildemo;

import static com.garrobex.retaildemo.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garrobex.retaildemo.service.LauncherService;
import com.garrobex.retaildemo.view.CustomViewCarousel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {

    /**
     * The one application under test; preferences, broadcasts and system services all go through
     * it, and its shadow records every service and activity started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeMainScreensAndServiceThreads() {
        MainActivityTest.closeAll();
        // Each started LauncherService leaves a looper on a thread named SERVICE_THREAD; quitting
        // them here ends those loops with the test that started them.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (SERVICE_THREAD.equals(looper.getThread().getName())) {
                looper.quit();
            }
        }
    }

    // ---- the settings screen

    private static PreferenceFragment fragment(DemoModePreferenceActivity settings) {
        // The settings screen puts its PreferenceFragment in android.R.id.content, so that is
        // where it is looked up.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static SwitchPreference demoSwitch(DemoModePreferenceActivity settings) {
        // The same key that setDemoMode writes directly, which ties the switch tests and the
        // service tests to one stored value.
        return (SwitchPreference) fragment(settings).findPreference("pref_enable_retail_demo_mode_switch");
    }

    /** Taps the switch, as a tap on its row does. */
    private static void toggle(DemoModePreferenceActivity settings) {
        // performClick with the screen takes the same path as a tap on the row, so the screen's
        // own click handling, such as the password prompt, runs instead of a bare setChecked; idle
        // then lets the dialog show.
        demoSwitch(settings).performClick(fragment(settings).getPreferenceScreen());
        idle();
    }

    private static AlertDialog enterPassword(String password) {
        // The prompt's custom view is its password field; the cast fails if the dialog shown last
        // is not the prompt.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(password);
        return prompt;
    }

    /** The password that DemoModePreferenceActivity holds, read from it rather than written here. */
    private static String password() {
        // Reading the field by reflection keeps these tests in step with whatever password the
        // activity holds.
        return ReflectionHelpers.getStaticField(DemoModePreferenceActivity.class, "DEFAULT_PASSWORD");
    }

    private static DemoModePreferenceActivity openSettings() {
        // setup runs create, start and resume; idle then lets posted work finish so the fragment
        // and its switch exist.
        DemoModePreferenceActivity settings = Robolectric.buildActivity(DemoModePreferenceActivity.class).setup().get();
        idle();
        return settings;
    }

    @Test
    public void lockedSwitchAsksForThePasswordAndAWrongOneAsksAgain() {
        DemoModePreferenceActivity settings = openSettings();
        toggle(settings);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The first prompt carries the first-attempt message, and the switch stays off while it
        // waits.
        assertEquals(settings.getString(R.string.preferences_password_prompt_first_attempt), shadowOf(prompt).getMessage().toString());
        assertFalse(demoSwitch(settings).isChecked());

        enterPassword("wrong");
        // OK with a wrong entry opens a fresh dialog, so the latest one is fetched again and must
        // be a different, showing object.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry != prompt && retry.isShowing());
        assertTrue(shadowOf(retry).getMessage().toString().startsWith("Wrong password"));
        assertFalse(demoSwitch(settings).isChecked());
        // A wrong password changes nothing: the flag is not stored and no service is started.
        assertFalse(demoModeStored());
        assertNull(shadowOf(app).getNextStartedService());
    }

    private boolean demoModeStored() {
        // Reads the stored state through the app's own helper, so the tests check what the rest of
        // the app sees rather than the switch widget alone.
        return com.garrobex.retaildemo.util.Util.isRetailModeEnabled(app);
    }

    @Test
    public void thePasswordUnlocksAndThenTogglesApplyAtOnce() {
        DemoModePreferenceActivity settings = openSettings();
        toggle(settings);
        // The entry has surrounding spaces and upper case, yet unlocks, so it is trimmed and
        // compared without regard to case.
        enterPassword("  " + password().toUpperCase() + " ").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(demoSwitch(settings).isChecked());
        assertTrue(demoModeStored());
        // Turning demo mode on stores the flag and starts LauncherService at once.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LauncherService.class.getName(), service.getComponent().getClassName());

        // unlocked: the next toggle needs no password
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // Once unlocked, a toggle shows no new dialog: the latest dialog is still the one from
        // before.
        toggle(settings);
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(demoSwitch(settings).isChecked());
        assertFalse(demoModeStored());
        // Turning demo mode off also sends the service a start; serviceRunsInTheForeground...
        // shows it then stops itself.
        assertNotNull(shadowOf(app).getNextStartedService());

        // Up closes the screen
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void doneInThePasswordFieldSubmitsLikeOk() {
        DemoModePreferenceActivity settings = openSettings();
        toggle(settings);
        // IME_ACTION_DONE on the field must act like OK: the prompt closes and the switch turns
        // on.
        AlertDialog prompt = enterPassword(password());
        ((EditText) shadowOf(prompt).getView()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertFalse(prompt.isShowing());
        assertTrue(demoSwitch(settings).isChecked());
    }

    // ---- the keep-alive service

    private void setDemoMode(boolean on) {
        // commit returns only after the write, so the value is in place before the service or boot
        // receiver reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_enable_retail_demo_mode_switch", on).commit();
    }

    private void setCharging(boolean plugged) {
        // A sticky broadcast stays available, so a receiver registered later for
        // ACTION_BATTERY_CHANGED still gets the last state; EXTRA_PLUGGED is AC when plugged and 0
        // when not. idle delivers it at once to receivers already registered.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0);
        app.sendStickyBroadcast(battery);
        idle();
    }

    private void setLocked(boolean locked) {
        // The shadow's restricted-input flag is what KeyguardManager reports for a locked screen.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(locked);
    }

    private Notification notification(int id) {
        // Returns null when nothing is posted under that id, which the tests use to see a
        // notification cleared.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private void broadcast(String action) {
        // Unlike setCharging, a plain broadcast reaches only receivers registered now; idle
        // delivers it on the main looper.
        app.sendBroadcast(new Intent(action));
        idle();
    }

    /** The thread that LauncherService handles its checks on. */
    private static final String SERVICE_THREAD = "ServiceStartArguments";

    /** Runs the service's own thread until it has handled what is due. */
    private static void serviceThread() {
        // Only live threads are idled, so loopers that teardown has already quit are left alone.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (SERVICE_THREAD.equals(looper.getThread().getName()) && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private static void clock(long millis) {
        // The main looper runs first, so its due timers fire, and then the service thread handles
        // whatever has become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        serviceThread();
    }

    /** Starts the service as the system does, on a device whose screen is on. */
    private ServiceController<LauncherService> startService() {
        // startCommand(0, 1) delivers the first start with no flags and start id 1; serviceThread
        // lets the service handle it on its own thread before the screen is turned on.
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class,
                new Intent(app, LauncherService.class)).create().startCommand(0, 1);
        serviceThread();
        broadcast(Intent.ACTION_SCREEN_ON);
        return service;
    }

    @Test
    public void serviceRunsInTheForegroundAndStopsItselfWhenDemoModeIsOff() {
        setDemoMode(true);
        setCharging(true);
        ServiceController<LauncherService> service = startService();
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        // Started with demo mode on, the service runs in the foreground with a notification
        // reading this text.
        assertEquals("RetailDemo is running", running.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        setDemoMode(false);
        // A second start, id 2, after demo mode is turned off makes the service stop itself once
        // its thread handles it.
        service.startCommand(0, 2);
        serviceThread();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void screenOnPostsAndClearsTheChargerAndLockNotifications() throws Exception {
        setDemoMode(true);
        setCharging(false);
        setLocked(true);
        startService();

        broadcast(Intent.ACTION_SCREEN_ON);
        // The charger notice is looked up under 1000002 and the lock notice under 1000001;
        // screen-on while unplugged and locked posts both.
        Notification charger = notification(1000002);
        Notification lock = notification(1000001);
        assertEquals(app.getString(R.string.notification_charger_required_title), charger.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_screen_lock_title), lock.extras.getString(Notification.EXTRA_TITLE));

        // tapping each opens its target
        charger.contentIntent.send();
        // Each contentIntent is sent as a tap would send it: the charger notice opens MainActivity
        // and the lock notice the security settings.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        lock.contentIntent.send();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // With the charger plugged and the lock off, the next screen-on clears both ids.
        setCharging(true);
        setLocked(false);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(notification(1000002));
        assertNull(notification(1000001));
    }

    @Test
    public void batteryChangeRechecksTheCharger() {
        setDemoMode(true);
        setCharging(true);
        startService();
        // No screen-on broadcast comes between these steps, so the battery change alone makes the
        // charger notice appear and go.
        setCharging(false);
        assertNotNull(notification(1000002));
        setCharging(true);
        assertNull(notification(1000002));
    }

    @Test
    public void daydreamStartingWithTheScreensaverOnPostsItsNotification() throws Exception {
        setDemoMode(true);
        setCharging(true);
        startService();
        // With screensaver_enabled unset, a dream start posts nothing under 1000003; once it is 1,
        // the same broadcast posts the daydream notice.
        broadcast(Intent.ACTION_DREAMING_STARTED);
        assertNull(notification(1000003));

        Settings.Secure.putInt(app.getContentResolver(), "screensaver_enabled", 1);
        broadcast(Intent.ACTION_DREAMING_STARTED);
        Notification daydream = notification(1000003);
        assertEquals(app.getString(R.string.notification_daydream_enabled_title), daydream.extras.getString(Notification.EXTRA_TITLE));
        daydream.contentIntent.send();
        assertEquals(Settings.ACTION_DREAM_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void screenOffIdleOnTheChargerWakesTheDeviceAndBringsTheIdleScreen() {
        setDemoMode(true);
        setCharging(true);
        setLocked(false);
        startService();
        // Drops the activity starts left from start-up, so the assertions below see only what
        // screen-off causes.
        shadowOf(app).clearNextStartedActivities();

        broadcast(Intent.ACTION_SCREEN_OFF);
        // The idle screen comes after 4000 ms but by 4600 ms from screen-off: nothing at 4000,
        // IdleActivity at 4600.
        clock(4000);
        assertNull(shadowOf(app).getNextStartedActivity());
        clock(600);
        Intent idle = shadowOf(app).getNextStartedActivity();
        assertEquals(IdleActivity.class.getName(), idle.getComponent().getClassName());
        // The wake lock was taken exactly once and is released again by the time the idle screen
        // has started.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertEquals(1, shadowOf(wakeLock).getTimesHeld());
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void screenOffWhileLockedChecksAgainEveryMinute() {
        setDemoMode(true);
        setCharging(true);
        setLocked(true);
        startService();
        shadowOf(app).clearNextStartedActivities();

        broadcast(Intent.ACTION_SCREEN_OFF);
        // At 4600 ms the device is still locked, so nothing starts, and unlocking alone starts
        // nothing either; at 4600 + 59000 = 63600 ms there is still nothing, and one more second,
        // 64600 ms, brings IdleActivity.
        clock(4600);
        assertNull(shadowOf(app).getNextStartedActivity());
        setLocked(false);
        clock(59000);
        assertNull(shadowOf(app).getNextStartedActivity());
        clock(1000);
        assertEquals(IdleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- start on boot

    @Test
    public void bootStartsTheServiceOnlyInDemoMode() {
        // Boot with demo mode unset starts no service; the same broadcast after setDemoMode(true)
        // starts LauncherService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());

        setDemoMode(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(LauncherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // ---- the idle screen

    @Test
    public void idleScreenBringsTheMainScreenBackToItsTop() {
        // This main screen is built here rather than through start, and is closed by hand at the
        // end of the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        CustomViewCarousel carousel = main.get().findViewById(R.id.banner);
        // Moving the list to item 20 and the carousel to page 3 makes a reset to the top visible.
        list.scrollToPosition(20);
        carousel.setPage(3);
        idle();

        IdleActivity idleScreen = Robolectric.buildActivity(IdleActivity.class).setup().get();
        // IdleActivity at once starts MainActivity and finishes itself.
        Intent toMain = shadowOf(idleScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(idleScreen.isFinishing());

        // Delivered to the existing main screen through newIntent, the intent scrolls the list
        // back to item 0 and the carousel to page 0.
        main.newIntent(toMain);
        idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, carousel.getCurrentPage());
        main.pause().stop().destroy();
    }
}
