/*
 * Shared compile-time values for the app: action and key strings, banner item identifiers,
 * animation and delay timings, notification ids, web addresses and device product names. The demo
 * activities test the device product name against the DEVICE_PRODUCT_NAME values with contains to
 * pick a layout for each device.
 */
package com.garrobex.retaildemo.constant;

public class Constants {
    public static final String HELP_LAUNCHER_ACTION = "com.garrobex.help.helpapplication";

    public static final String EVENT_SCROLL_TO_POSITION = "event_scroll_to_position";

    /**
     * Each banner identifier's value is its constant name in lower case, which keeps the two easy
     * to match.
     */
    public static final String BANNER_ITEM_DEVICE_FEATURES = "banner_item_device_features";
    public static final String BANNER_ITEM_PRODUCTIVITY_TOOLS = "banner_item_productivity_tools";
    public static final String BANNER_ITEM_CAMERA = "banner_item_camera";
    public static final String BANNER_ITEM_GOOGLE_PLAY = "banner_item_google_play";
    public static final String BANNER_ITEM_KEYBOARD = "banner_item_keyboard";
    public static final String BANNER_ITEM_SECURITY = "banner_item_security";

    public static final String BANNER_TRANSLATION_Y = "banner_translation_y";
    public static final String BANNER_CONTAINER_TRANSLATION_Y = "banner_container_translation_y";

    public static final String IS_TRANSLATE_TOOLBAR_IN = "is_translate_toolbar_in";
    public static final String IS_TOOLBAR_ALPHA_OUT = "is_toolbar_alpha_out";

    public static final int CAROUSEL_BANNER_TRANSITION_DELAY = 5 * 1000; // 5 seconds

    /**
     * Notification ids run from 1000001 and go up by one, so each of the three is distinct, and a
     * new one needs an id not already used here.
     */
    public static final int NOTIFICATION_SCREEN_LOCK = 1000001;
    public static final int NOTIFICATION_CHARGER_REQUIRED = 1000002;
    public static final int NOTIFICATION_DAYDREAM_ENABLED = 1000003;

    public static final int TRANSLATE_IN_OUT_DURATION = 250;
    public static final int TOOLBAR_ALPHA_IN_OUT_DURATION = 250;

    public static final String PREF_ENABLE_RETAIL_DEMO_MODE_SWITCH = "pref_enable_retail_demo_mode_switch";

    // milliseconds
    public static final int RETAIL_DEMO_MODE_MESSAGE_DELAY = 60000;
    /**
     * 4500 ms is four and a half seconds, much shorter than the one-minute 60000 ms delay above.
     */
    public static final int RETAIL_DEMO_MODE_MESSAGE_DELAY_DOUBLE_CLICK_POWER_KEY = 4500;

    public static final String URL_SHOP_BLACKBERRY = "http://shop.vendor.example";
    public static final String URL_BLACKBERRY_SUPPORT = "http://www.vendor.example/support";
    public static final String URL_BLACKBERRY_PRIVACY_POLICY = "http://web.vendor.example/legal/privacy-policy.html";
    public static final String URL_BLACKBERRY_TERMS_AND_CONDITIONS = "http://web.vendor.example/legal/terms-and-conditions.html";

    /**
     * The activities test venice before any other name, so a product name containing venice always
     * gets the venice layout.
     */
    public static final String DEVICE_PRODUCT_NAME_VENICE = "venice";
    public static final String DEVICE_PRODUCT_NAME_ATHENA = "athena";
    public static final String DEVICE_PRODUCT_NAME_ARGON = "argon";
    /**
     * Activities match with contains, so a product name containing hamburg but not venice gets the
     * neon layouts.
     */
    public static final String DEVICE_PRODUCT_NAME_NEON = "hamburg"; // 'hamburg' and 'neon' are used interchangeably
    /**
     * Equal to the argon value, so the default device is the argon one.
     */
    public static final String DEFAULT_DEVICE_PRODUCT_NAME = DEVICE_PRODUCT_NAME_ARGON;
    public static final String DEFAULT_DEVICE_PRODUCT_VARIANT = "argonglobal";

    public static final Boolean FORCE_OVERRIDE_DEVICE_PRODUCT = false; // debug

    public static final int ANDROID_ROBOT_ANIMATION_IN_OUT_DURATION = 500;
    public static final long ANDROID_ROBOT_TRANSITION_OUT_START_DELAY = 3750L; // milliseconds
}
