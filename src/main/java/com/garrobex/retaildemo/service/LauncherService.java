/*
 * Keeps a foreground service alive while retail demo mode is on. It watches screen, dream and
 * battery broadcasts, and when the screen is off, the device is unlocked, the charger is connected
 * and daydream is off, it wakes the screen and brings IdleActivity to the front. onCreate starts a
 * background HandlerThread and registers ScreenReceiver, and every onStartCommand posts a message
 * carrying its start id to ServiceHandler and promotes the service to the foreground.
 * ScreenReceiver refreshes the notifications, records screen state in sIsScreenOn, cancels pending
 * checks on screen-on and schedules one on screen-off. ServiceHandler reads device state on each
 * message and stops the service when retail mode is off; otherwise it either launches IdleActivity
 * or re-posts itself after a delay, forming a polling loop.
 */
package com.garrobex.retaildemo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.garrobex.retaildemo.IdleActivity;
import com.garrobex.retaildemo.MainActivity;
import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

/**
 * Keep-alive foreground service which listens for screen, daydream and battery events.
 * When the screen is off, the device is unlocked, the charger is connected and daydream is not
 * enabled, the device is woken up and IdleActivity is brought to the front.
 * <p>
 * The service stops itself when retail demo mode is disabled. It is started sticky so that it is
 * restarted if killed.
 */

public class LauncherService extends Service {
    public static String LOG_TAG = LauncherService.class.getSimpleName();
    /**
     * Used as both the id and the visible name of the channel that carries the ongoing foreground
     * notification.
     */
    private static final String CHANNEL_ID_RETAIL_DEMO_RUNNING = "retail_demo_running";
    private static final String CHANNEL_ID_BBPREVIEW_DAYDREAM_ENABLE = "bbp_daydream_enable";
    private static final String CHANNEL_ID_BBPREVIEW_CHARGE_REQUIRED = "bbp_charge_required";
    private static final String CHANNEL_ID_BBPREVIEW_SCREEN_LOCK = "bbp_screen_lock";

    /**
     * These three strings are passed as channel ids, and the matching CHANNEL_ID_BBPREVIEW_*
     * strings are passed as the channels' visible names in the notification methods below.
     */
    private static final String NOTIFICATION_CHANNEL_BBPREVIEW_DAYDREAM_ENABLE = "bbpreview_notification_chennel_daydream_enable";
    private static final String NOTIFICATION_CHANNEL_BBPREVIEW_CHARGE_REQUIRED = "bbpreview_notification_chennel_charger_required";
    private static final String NOTIFICATION_CHANNEL_BBPREVIEW_SCREEN_LOCK = "bbpreview_notification_chennel_screen_lock";


    /**
     * Flag which determines whether or not the screen is on.
     */
    public static boolean sIsScreenOn = true;
    /**
     * Set to the service itself in onCreate so ServiceHandler, running on its own thread, can make
     * Context calls; it is null before onCreate.
     */
    private Context mContext = null;
    /**
     * Built in onCreate on a background looper, so every state check and every polling message is
     * handled off the main thread.
     */
    private ServiceHandler mServiceHandler = null;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private BroadcastReceiver mReceiver = null;

    // ------------------------------------------------------------------------
    // OVERRIDE METHODS
    // ------------------------------------------------------------------------
    @Override
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate");
        mContext = this;

        //Start up the thread running the service.
        HandlerThread thread = new HandlerThread(
                "ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be running before getLooper(), which returns null for a thread that is
        // not alive, leaving the handler below without a looper.
        thread.start();

        //Get the HandlerThread's Looper and use it for our Handler to process messages.
        Looper serviceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(serviceLooper);

        // Intents which we should listen for
        IntentFilter intentFilter = new IntentFilter();
        // Screen on/off broadcasts reach only receivers registered at runtime like this one, so
        // the listener lives in the running service.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_DREAMING_STARTED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the charger notification is checked as soon as the service starts.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        /* Register receiver with all intentFilter actions. It will handle the event based on its
         * registered actions.
         */
        mReceiver = new ScreenReceiver();

        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Runs on the main thread for every start request, including the restart after the service is
     * killed, where intent may be null; the intent is never read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = mServiceHandler.obtainMessage();
        // startId is at least 1, so a nonzero arg1 marks a message from a start request, while
        // screen-off and polling messages leave arg1 at 0.
        msg.arg1 = startId;
        Log.d(LOG_TAG, "onStartCommand: " + msg.arg1);
        mServiceHandler.sendMessage(msg);

        // Run as a foreground service with an ongoing notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle bundle = new Bundle();
            // Adds a boolean extra to the notification's extras bundle; nothing in this service
            // reads it back.
            bundle.putBoolean("com.bbm.hideable",true);

            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Recreated on every start; creating a channel whose id already exists does not add a
            // second channel.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_RETAIL_DEMO_RUNNING,
                    CHANNEL_ID_RETAIL_DEMO_RUNNING, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(mContext, CHANNEL_ID_RETAIL_DEMO_RUNNING)
                    .setChannelId(CHANNEL_ID_RETAIL_DEMO_RUNNING)
                    .setContentTitle("RetailDemo")
                    .setContentText("RetailDemo is running")
                    .setSmallIcon(R.mipmap.ic_settings_system_daydream_white_24dp)
                    .setOnlyAlertOnce(true).addExtras(bundle).setAutoCancel(false);


            // The start id doubles as the notification id, so the third start request shows the
            // notification under id 3.
            startForeground(startId, builder.build());
        } else {
            // Creating notification, For api level below 26
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setTicker(getResources().getString(R.string.notification_daydream_enabled_title))
                    .setContentTitle("RetailDemo" + startId)
                    .setContentText("RetailDemo is running")
                    .setSmallIcon(R.mipmap.ic_settings_system_daydream_white_24dp)
                    .setOnlyAlertOnce(true).setAutoCancel(false);
            // On this branch the title also appends the start id, so the third start request shows
            // "RetailDemo3".
            startForeground(startId, builder.build());
        }
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the monitoring without a new broadcast.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through start requests.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy: shutting down service");
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Dropping every queued check first keeps the polling loop from re-posting itself;
        // quitSafely then lets the thread finish messages already due and exit.
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quitSafely();
        // Passing true also removes the ongoing notification.
        stopForeground(true);
    }

    // ------------------------------------------------------------------------
    // PRIVATE METHODS
    // ------------------------------------------------------------------------

    private void sendNotificationScreenLock() {
        // Called on screen-on while the device reports locked; tapping the notification opens the
        // system security settings.
        Log.d(LOG_TAG, "sendNotificationScreenLock");
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // Request code 0 with no flags; the three notification methods wrap different intents, so
        // their PendingIntents stay distinct.
        PendingIntent launchIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_BBPREVIEW_SCREEN_LOCK, CHANNEL_ID_BBPREVIEW_SCREEN_LOCK, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_BBPREVIEW_SCREEN_LOCK)
                    .setChannelId(NOTIFICATION_CHANNEL_BBPREVIEW_SCREEN_LOCK)
                    .setTicker(getResources().getString(R.string.notification_screen_lock_title))
                    .setContentTitle(getResources().getString(R.string.notification_screen_lock_title))
                    .setContentText(getResources().getString(R.string.notification_screen_lock_description))
                    .setStyle(new Notification.BigTextStyle().bigText(getResources().getString(R.string.notification_screen_lock_description)))
                    .setSmallIcon(R.mipmap.ic_lock_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationScreenLock))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under a fixed id replaces an earlier screen-lock notification instead of
            // stacking, and setOnlyAlertOnce keeps a repost silent while the old one is still
            // showing.
            notificationManager.notify(Constants.NOTIFICATION_SCREEN_LOCK, builder.build());
        } else {
            //  Creating notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setTicker(getResources().getString(R.string.notification_screen_lock_title))
                    .setContentTitle(getResources().getString(R.string.notification_screen_lock_title))
                    .setContentText(getResources().getString(R.string.notification_screen_lock_description))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.notification_screen_lock_description)))
                    .setSmallIcon(R.mipmap.ic_lock_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationScreenLock))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(Constants.NOTIFICATION_SCREEN_LOCK, builder.build());

        }

        // Util.sendNotificationEvent is called on every invocation, so each screen-on while locked
        // reports one more event.
        Util.sendNotificationEvent(mContext, KeyValueConstants.VALUE_NOTIFICATION_SCREEN_LOCK);
    }

    /**
     * Posts or refreshes the charger-required notification, whose tap opens MainActivity; it is
     * called from both screen-on and battery broadcasts while unplugged.
     */
    private void sendNotificationChargerRequired() {
        Log.d(LOG_TAG, "sendNotificationChargerRequired");
        Intent intent = new Intent(mContext, MainActivity.class); // On click of notification, launch RetailDemo.
        PendingIntent launchIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // Creating notification for Api-level 26 and Above
            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Same id and name pairing as the other notification channels, created again on each
            // call.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_BBPREVIEW_CHARGE_REQUIRED, CHANNEL_ID_BBPREVIEW_CHARGE_REQUIRED, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_BBPREVIEW_CHARGE_REQUIRED)
                    .setChannelId(NOTIFICATION_CHANNEL_BBPREVIEW_CHARGE_REQUIRED)
                    .setTicker(getResources().getString(R.string.notification_charger_required_title))
                    .setContentTitle(getResources().getString(R.string.notification_charger_required_title))
                    .setContentText(getResources().getString(R.string.notification_charger_required_description))
                    .setStyle(new Notification.BigTextStyle().bigText(getResources().getString(R.string.notification_charger_required_description)))
                    .setSmallIcon(R.mipmap.ic_battery_alert_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationChargerRequired))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id means repeated battery broadcasts while unplugged update one
            // notification, and setOnlyAlertOnce keeps those updates from alerting again.
            notificationManager.notify(Constants.NOTIFICATION_CHARGER_REQUIRED, builder.build());

        } else {

            // Creating notification for Api-level 26 below
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setTicker(getResources().getString(R.string.notification_charger_required_title))
                    .setContentTitle(getResources().getString(R.string.notification_charger_required_title))
                    .setContentText(getResources().getString(R.string.notification_charger_required_description))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.notification_charger_required_description)))
                    .setSmallIcon(R.mipmap.ic_battery_alert_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationChargerRequired))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(Constants.NOTIFICATION_CHARGER_REQUIRED, builder.build());

        }
        // Reported on every call, so each battery broadcast while unplugged adds an event, not
        // only the first one.
        Util.sendNotificationEvent(mContext, KeyValueConstants.VALUE_NOTIFICATION_CHARGER_REQUIRED);
    }

    /**
     * Posts the daydream notification, whose tap opens the system dream settings; it is called
     * only when a dream starts while retail mode and daydream are both on.
     */
    private void sendNotificationDaydreamEnabled() {
        Log.d(LOG_TAG, "sendNotificationDaydreamEnabled");
        Intent intent = new Intent(Settings.ACTION_DREAM_SETTINGS);
        PendingIntent launchIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_BBPREVIEW_DAYDREAM_ENABLE, CHANNEL_ID_BBPREVIEW_DAYDREAM_ENABLE, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_BBPREVIEW_DAYDREAM_ENABLE)
                    .setChannelId(NOTIFICATION_CHANNEL_BBPREVIEW_DAYDREAM_ENABLE)
                    .setTicker(getResources().getString(R.string.notification_daydream_enabled_title))
                    .setContentTitle(getResources().getString(R.string.notification_daydream_enabled_title))
                    .setContentText(getResources().getString(R.string.notification_daydream_enabled_description))
                    .setStyle(new Notification.BigTextStyle().bigText(getResources().getString(R.string.notification_daydream_enabled_description)))

                    .setSmallIcon(R.mipmap.ic_settings_system_daydream_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationDaydreamEnabled))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posted under the same id that the screen-on branch clears when daydream has been
            // turned off.
            notificationManager.notify(Constants.NOTIFICATION_DAYDREAM_ENABLED, builder.build());
        } else {
            // Creating notification for Api below 26
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setTicker(getResources().getString(R.string.notification_daydream_enabled_title))
                    .setContentTitle(getResources().getString(R.string.notification_daydream_enabled_title))
                    .setContentText(getResources().getString(R.string.notification_daydream_enabled_description))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.notification_daydream_enabled_description)))
                    .setSmallIcon(R.mipmap.ic_settings_system_daydream_white_24dp)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationDaydreamEnabled))
                    .setContentIntent(launchIntent)
                    .setOnlyAlertOnce(true).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(Constants.NOTIFICATION_DAYDREAM_ENABLED, builder.build());
        }
        // Reported once per dream start that passes the checks in ScreenReceiver.
        Util.sendNotificationEvent(mContext, KeyValueConstants.VALUE_NOTIFICATION_DAYDREAM);
    }

    // ------------------------------------------------------------------------
    // INNER CLASSES
    // ------------------------------------------------------------------------
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread because the receiver is registered without a handler, while
            // checks run on ServiceHandler's thread; sIsScreenOn is the state the two share.
            boolean isRetailDemoModeEnabled = Util.isRetailModeEnabled(context);
            String action = intent.getAction();
            Log.d(LOG_TAG, "onReceive: " + context + " | " + action + " | " + isRetailDemoModeEnabled);

            // Only the four actions added in onCreate reach this switch, so no default case is
            // needed for them.
            switch (action) {
                // Screen is turned ON
                case Intent.ACTION_SCREEN_ON:
                    sIsScreenOn = true;
                    // With the screen on there is nothing to wake, so every pending check is
                    // cancelled; the screen-off branch re-arms the check.
                    mServiceHandler.removeCallbacksAndMessages(null);
                    if (isRetailDemoModeEnabled) {
                        // The daydream notification is only cleared here; it is posted solely from
                        // ACTION_DREAMING_STARTED.
                        if (!Util.isDaydreamEnabled(context)) {
                            Util.clearNotificationById(context, Constants.NOTIFICATION_DAYDREAM_ENABLED);
                        }
                        if (!Util.isChargerConnected(context)) {
                            sendNotificationChargerRequired();
                        } else {
                            Util.clearNotificationById(context, Constants.NOTIFICATION_CHARGER_REQUIRED);
                        }
                        // The screen-lock notification shows while the device reports locked,
                        // which also blocks the wake-up in ServiceHandler, and it is cleared once
                        // unlocked.
                        if (Util.isDeviceLocked(context)) {
                            sendNotificationScreenLock();
                        } else {
                            Util.clearNotificationById(context, Constants.NOTIFICATION_SCREEN_LOCK);
                        }
                    }
                    break;

                // Screen is turned OFF
                case Intent.ACTION_SCREEN_OFF:
                    // ServiceHandler reads this flag to decide whether a wake-up is allowed.
                    sIsScreenOn = false;
                    // This message has arg1 0, so if retail mode was turned off in the meantime
                    // the handler calls stopSelf() outright. The first check waits
                    // RETAIL_DEMO_MODE_MESSAGE_DELAY_DOUBLE_CLICK_POWER_KEY, and failing checks
                    // then repeat every RETAIL_DEMO_MODE_MESSAGE_DELAY.
                    mServiceHandler.sendMessageDelayed(mServiceHandler.obtainMessage(), Constants.RETAIL_DEMO_MODE_MESSAGE_DELAY_DOUBLE_CLICK_POWER_KEY);
                    break;

                // Daydream is enabled/triggered
                case Intent.ACTION_DREAMING_STARTED:
                    // Both conditions must hold; a dream start with retail mode off posts nothing.
                    if (isRetailDemoModeEnabled) {
                        if (Util.isDaydreamEnabled(context)) {
                            sendNotificationDaydreamEnabled();
                        }
                    }
                    break;

                // Battery level has changed
                case Intent.ACTION_BATTERY_CHANGED:
                    // Fires on every battery level or plug change and once on registration, so the
                    // charger notification follows plugging and unplugging whether the screen is
                    // on or off.
                    if (isRetailDemoModeEnabled) {
                        if (!Util.isChargerConnected(context)) {
                            sendNotificationChargerRequired();
                        } else {
                            Util.clearNotificationById(context, Constants.NOTIFICATION_CHARGER_REQUIRED);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Handles both start messages and timed checks on the background looper, and arg1 tells them
     * apart.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // State is read fresh for each message rather than cached, so a check that runs after
            // a delay sees current conditions.
            boolean isDeviceLocked = Util.isDeviceLocked(mContext);
            boolean isChargerConnected = Util.isChargerConnected(mContext);
            boolean isDaydreamEnabled = Util.isDaydreamEnabled(mContext);
            boolean isRetailDemoModeEnabled = Util.isRetailModeEnabled(mContext);

            Log.d(LOG_TAG, "handleMessage: "+sIsScreenOn+" | "+isDeviceLocked+" | "+isChargerConnected+" | "+isDaydreamEnabled+" | "+isRetailDemoModeEnabled);

            /* If retail mod is disabled, stop this service */
            if (!isRetailDemoModeEnabled) {
                Log.d(LOG_TAG, "Retail Mode DISABLED. Shutting down keep-alive service.");
                // Polling and screen-off messages carry no start id (0), so they stop it outright.
                if (msg.arg1 == 0) {
                    // stopSelf() ends the service regardless of any start requests still queued.
                    stopSelf();
                } else {
                    // stopSelf(startId) stops only if this is the latest start id. With ids 1 and
                    // 2 queued, message 1 is ignored and message 2 stops the service.
                    stopSelf(msg.arg1); // exit the service using ID of job request
                }
            } else {

                /* If the screen is off, check if the device is locked. If the device is unlocked, and charger is
                connected, and daydream is not enabled, pull RetailDemo to the front of the app stack. */
                if (!sIsScreenOn && !isDeviceLocked && isChargerConnected && !isDaydreamEnabled) {

                    // All four conditions must hold, for example screen off, unlocked, charging
                    // and daydream off; if any one fails, the message falls to the polling branch.
                    Log.d(LOG_TAG, "Wake up device and reorder to the front.");

                    /* Wakeup the device */
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on at
                    // acquire time instead of only keeping it on; "TAG" is the lock's debug tag.
                    PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");

                    // Acquired without a timeout and released right after startActivity, so the
                    // lock is held only while the launch is issued.
                    wakeLock.acquire();

                    // Clear notifications before coming to the foreground
                    Util.clearAllNotifications(mContext);

                    // Send screen viewed event for the Idle Activity
                    Util.sendScreenViewedEvent(mContext, IdleActivity.class.getSimpleName(), false);

                    /* On wake up, bring the idle activity of the retail demo app to the front */
                    Intent intent = new Intent(mContext, IdleActivity.class);

                    //Adding flag for bringing up the retail demo app into foreground.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service, and
                    // REORDER_TO_FRONT brings an existing IdleActivity forward instead of creating
                    // another. No further check is posted after this, because the wake-up sends
                    // ACTION_SCREEN_ON, which clears the queue.
                    startActivity(intent);

                    /* Now that we're done, release wakelock */
                    wakeLock.release();

                /* If the device is in an undesirable state, do nothing.
                Send another message for the handler to check.
                 */
                } else {
                    Log.d(LOG_TAG, "Send message to check for retail demo mode.");
                    // Covers a screen that is on as well as unmet conditions, so a start message
                    // arriving while the screen is on also enters this loop. It keeps polling
                    // every RETAIL_DEMO_MODE_MESSAGE_DELAY until ACTION_SCREEN_ON clears the queue
                    // or onDestroy removes it.
                    sendMessageDelayed(mServiceHandler.obtainMessage(), Constants.RETAIL_DEMO_MODE_MESSAGE_DELAY);
                }
            }
        }
    }
}
