package com.garrobex.retaildemo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.garrobex.retaildemo.FeedbackActivity;
import com.garrobex.ddt.telemetry.StructuredEventBuilder;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.analytics.Analytics;
import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.analytics.RetailDemoEvent;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.constant.DeviceVariant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util
 *
 * This class holds various helper methods
 *
 */
public class Util {
    /**
     * Public and non-final, so any caller can change the tag used by every log line in this class.
     */
    public static String LOG_TAG = Util.class.getSimpleName();
    private static final int HIDE_ACTION_BAR_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
    /**
     * No immersive flag is included, so any touch on the screen brings the hidden bars back.
     */
    private static final int LEAN_BACK_FLAGS = HIDE_ACTION_BAR_FLAGS | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    private static final String SCREENSAVER_ENABLED = "screensaver_enabled";

    /**
     * The lazy group takes the unquoted src value up to the whitespace before "/>". For example,
     * <img src=ic_mail /> gives "ic_mail"; quotes, if present, stay part of the name.
     */
    private static Pattern sImagePattern = Pattern.compile("<img\\s+src=(.*?)\\s+/>");
    private static Toast sToast = null;

    /**
     * Renders HTML text, resolving image sources to mipmap drawables
     *
     * @param context
     * @param text
     * @return
     */
    public static Spanned setCustomText(final Context context, String text) {
        return Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d = null;
                // The source is lowercased to match resource naming and looked up as a mipmap in
                // this app's package. An unknown name yields id 0.
                int id = context.getResources().getIdentifier(source.toLowerCase(), "mipmap", context.getPackageName());
                try{
                    // A missing resource throws here and is caught below, so the getter returns
                    // null for that image instead of failing the whole render.
                    d = context.getResources().getDrawable(id, null);
                    // Bounds must be set, or the drawable is laid out with zero size and does not
                    // appear.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }
                catch (Resources.NotFoundException nfe){
                    Log.e(LOG_TAG, "NotFoundException: " + nfe);
                }

                return d;
            }
        }, null);
    }

    /**
     * A method to allow custom amendment of the content description
     * This is needed to allow for content descriptions of custom fonts:
     * each image tag is replaced by the string resource of the same name.
     *
     * @param context
     * @param text
     * @return
     */
    public static Spanned getCustomContentDescription(Context context, String text){
        // Each image tag becomes readable words, so a screen reader announces a name instead of
        // markup.
        final Matcher m = sImagePattern.matcher(text);
        while (m.find()) {
            String resName = m.group(1).toLowerCase();
            // This is the fallback when no string resource matches the image name.
            String newVal = context.getString(R.string.ic_unknown);
            try {
                int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
                newVal = context.getString(id);
            } catch (Resources.NotFoundException e) {
                Log.e(LOG_TAG, "getCustomContentDescription: Resources.NotFoundException: " + resName);
            }
            text = text.replace(m.group(), newVal);
        }
        return Html.fromHtml(text);
    }

    /**
     * A method to determine if the display is portrait.
     *
     * @param context
     * @return boolean isPortrait, true if portrait, false otherwise
     */
    public static boolean isPortrait(Context context) {
        boolean isPortrait = false;
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Rotation is measured from the display's natural orientation. On a device whose natural
        // orientation is landscape, ROTATION_0 is reported here as portrait.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0 ||
            rotation == Surface.ROTATION_180) {
            isPortrait = true;
        }
        return isPortrait;
    }

    /**
     * A method to return the device type details (slider or slab) dependent on the Build.DEVICE
     *
     * @return "variant_slider" if "venice" found in the device name, "variant_glass_slab" otherwise
     */
    public static String getDeviceType() {
        String deviceName = getDeviceProductName();
        String deviceProductVariant = DeviceVariant.VARIANT_GLASS_SLAB;
        // This is a substring test, while hasCkb needs an exact "venice". A device name that only
        // contains "venice" is therefore a slider here but reports no keyboard.
        if (deviceName.contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            deviceProductVariant = DeviceVariant.VARIANT_SLIDER;
        }
        Log.d(LOG_TAG, "getDeviceType: " + deviceProductVariant);
        return deviceProductVariant;
    }

    /**
     * A method to return the base device name dependent on the Build.DEVICE
     *
     * @return deviceProductName lower case Build.DEVICE, or 'argon'
     */
    public static String getDeviceProductName() {
        String deviceProductName = Constants.DEFAULT_DEVICE_PRODUCT_NAME;
        // With the override constant set, the fixed fallback name is used even when Build.DEVICE
        // is present.
        if (Build.DEVICE != null && !Constants.FORCE_OVERRIDE_DEVICE_PRODUCT) {
            deviceProductName = Build.DEVICE.toLowerCase();
        }
        return deviceProductName;
    }

    /**
     * A method to return the base device variant details dependent on the Build.PRODUCT
     *
     * @return deviceProductVariant lower case Build.PRODUCT, or 'argonglobal'
     */
    public static String getDeviceProductVariant() {
        String deviceProductVariant = Constants.DEFAULT_DEVICE_PRODUCT_VARIANT;
        if (Build.PRODUCT != null && !Constants.FORCE_OVERRIDE_DEVICE_PRODUCT) {
            deviceProductVariant = Build.PRODUCT.toLowerCase();
        }
        return deviceProductVariant;
    }

    /**
     * A method to determine if the build has a physical keyboard or not
     *
     * @return hasCkb true if the device name is "venice", false otherwise
     */
    public static Boolean hasCkb() {
        boolean hasCkb;
        String deviceName = getDeviceProductName();
        // Only an exact match on the lowercased device name counts as having a keyboard.
        switch(deviceName) {
            case Constants.DEVICE_PRODUCT_NAME_VENICE:
                hasCkb = true;
                break;
            default:
                hasCkb = false;
                break;
        }
        return hasCkb;
    }

    /**
     * A method to determine if the build has a physical keyboard or not
     *
     * @return Boolean hasPhysicalKeyboard from checking the hasCkb variable
     */
    public static Boolean hasPhysicalKeyboard() {
        return hasCkb();
    }

    /**
     * A method to start an Activity with the given action
     *
     * @param context
     * @param action
     */
    public static void executeIntentAction(Context context, String action) {
        Intent newActivityIntent = new Intent(action);
        try {
            context.startActivity(newActivityIntent);
        }
        catch (Exception e) {
            Log.w(LOG_TAG, "executeIntentAction: Unable to start activity: " + e.toString());
            // The previous toast is cancelled so repeated failures replace one message instead of
            // queueing several.
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(context, context.getResources().getString(R.string.unable_to_start_activity), Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * A method to start a view Activity for the given Uri
     *
     * @param context
     * @param url
     */
    public static void executeIntentUri(Context context, String url) {
        Log.d(LOG_TAG, "executeIntentUri: " + url);
        Intent newActivityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(newActivityIntent);
        }
        catch (Exception e) {
            Log.w(LOG_TAG, "executeIntentUri: Unable to start activity: " + e.toString());
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(context, context.getResources().getString(R.string.unable_to_start_activity), Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * A method to determine if the shared preference for retail demo mode enable switch is set
     *
     * @param context
     * @return boolean isRetailModeEnabled true if enabled, false otherwise
     */
    public static boolean isRetailModeEnabled(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads false until the switch has been stored at least once.
        return settings.getBoolean(Constants.PREF_ENABLE_RETAIL_DEMO_MODE_SWITCH, false);
    }

    /**
     * A method to determine if the device is locked
     *
     * @param context
     * @return boolean isDeviceLocked true if locked, false otherwise
     */
    public static boolean isDeviceLocked(Context context) {
        boolean isDeviceLocked = false;
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (myKM.inKeyguardRestrictedInputMode()) {
            isDeviceLocked = true;
        }
        return isDeviceLocked;
    }

    /**
     * A method to determine if a charger is connected to the device
     *
     * @param context
     * @return boolean true if plugged into AC or USB, false otherwise
     */
    public static boolean isChargerConnected(Context context) {
        // A null receiver only returns the last sticky battery broadcast and registers nothing, so
        // nothing needs unregistering.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing extra gives -1, which counts as not connected. Only AC and USB are treated as
        // charging.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

    /**
     * A method to determine if a service is running
     *
     * @param context
     * @param serviceClass
     * @return boolean isServiceRunning true if running, false otherwise
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the cap on the list size, so no running service is cut off
        // before the name match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDaydreamEnabled(Context context) {
        // The -1 default means an absent setting reads as disabled. Only a stored 1 counts as
        // enabled.
        return 1 == Settings.Secure.getInt(context.getContentResolver(), SCREENSAVER_ENABLED, -1);
    }

    public static void hideSystemBars(Activity activity, HideSystemBars hideType) {
        int flags;
        switch (hideType) {
            case HIDE_ACTION_BAR_ONLY: // Hide the status bar only
                flags = HIDE_ACTION_BAR_FLAGS;
                break;
            case LEAN_BACK:
                flags = LEAN_BACK_FLAGS;
                break;
            // Without sticky, the bars come back on a swipe and stay until the flags are applied
            // again.
            case IMMERSIVE:
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
            // The sticky variant shows the bars only briefly after a swipe and then hides them
            // again.
            case STICKY_IMMERSIVE:
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
            default:
                // Any other value leaves the current system UI visibility unchanged.
                return;
        }

        View view = activity.getWindow().getDecorView();
        if (view != null) {
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * A method to start the feedback activity
     *
     * @param context
     * @param title Activity title
     * @param action Feedback question action
     * @param menuId menu id
     */
    public static void requestFeedbackActivity(Context context, String title, String action, String menuId) {
        Intent feedbackActivityIntent = new Intent(context, FeedbackActivity.class);
        // The title goes through the same tag replacement, and toString drops the spans, so the
        // extra holds plain text.
        feedbackActivityIntent.putExtra(KeyValueConstants.KEY_TITLE, Util.getCustomContentDescription(context, title).toString());
        feedbackActivityIntent.putExtra(KeyValueConstants.KEY_ACTION, action);
        feedbackActivityIntent.putExtra(KeyValueConstants.KEY_MENU_ID, menuId);
        context.startActivity(feedbackActivityIntent);
    }

    /**
     * Sends a screen viewed event
     *
     * @param context
     * @param notificationId
     * @param fromTapBanner Whether user interaction resulted from a banner tap, or not
     */
    public static void sendScreenViewedEvent(final Context context, String notificationId, Boolean fromTapBanner){
        sendAnalyticsEvent(RetailDemoEvent.CATEGORY_SCREEN, RetailDemoEvent.ACTION_VIEWED,
                KeyValueConstants.KEY_IDENTIFIER, notificationId,
                KeyValueConstants.KEY_LAUNCHED_FROM_BANNER, fromTapBanner);
    }

    /**
     * Sends a notification sent event
     *
     * @param context
     * @param notificationId
     */
    public static void sendNotificationEvent(final Context context, String notificationId){
        sendAnalyticsEvent(RetailDemoEvent.CATEGORY_NOTIFICATION, RetailDemoEvent.ACTION_SENT,
                KeyValueConstants.KEY_IDENTIFIER, notificationId);
    }

    /**
     * Sends a structured telemetry event with the app's client info through the DDT library.
     *
     * @param category a RetailDemoEvent category
     * @param action a RetailDemoEvent action
     * @param keysAndValues KeyValueConstants keys, each followed by its value; null values are left out
     */
    public static void sendAnalyticsEvent(String category, String action, Object... keysAndValues) {
        StructuredEventBuilder event = new StructuredEventBuilder(Analytics.getInstance().getClientInfo(), category, action);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            event.setAttribute((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            event.build().sendEvent();
        } catch (EventValidationException | RemoteException e) {
            Log.e(LOG_TAG, "sendAnalyticsEvent: " + category + " " + action + ": " + e);
        }
    }

    /**
     * Clears all notifications with the known ids sent to this device.
     *
     * @param context - Context
     */
    public static void clearAllNotifications(final Context context) {
        Log.d(LOG_TAG, "clearAllNotifications");
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only these three ids are cleared. Notifications posted under any other id stay.
        notificationManager.cancel(Constants.NOTIFICATION_SCREEN_LOCK);
        notificationManager.cancel(Constants.NOTIFICATION_CHARGER_REQUIRED);
        notificationManager.cancel(Constants.NOTIFICATION_DAYDREAM_ENABLED);
    }

    /**
     * Clears a notification specified by its id.
     *
     * @param context - Context
     * @param notificationId - id of the notification to cancel
     */
    public static void clearNotificationById(final Context context, int notificationId) {
        Log.d(LOG_TAG, "clearNotificationById: " + notificationId);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(notificationId);
    }

    /**
     * Converts a value in dp to pixels for the current display metrics
     */
    public static float dpToPx(Context context, int dp) {
        // Scales by the display density. For example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public enum HideSystemBars {
        HIDE_ACTION_BAR_ONLY, LEAN_BACK, IMMERSIVE, STICKY_IMMERSIVE
    }

}
