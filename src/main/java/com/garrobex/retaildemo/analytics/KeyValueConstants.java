/*
 * Holds string constants: twenty KEY_ names for custom dimension keys and a set of VALUE_ names
 * for the values recorded under them. Each string is its constant's name in lowercase, so
 * KEY_MENU_ID is "key_menu_id" and VALUE_MENU_MAIN is "value_menu_main". The key suffixes match
 * the dimension indices in GoogleAnalyticsConstants one for one.
 */
package com.garrobex.retaildemo.analytics;

/**
 * This class defines constant values used as keys and values for google analytics custom dimensions
 */
public class KeyValueConstants {

    /**
     * The keys are sorted alphabetically, in the same order as their dimension indices, so
     * KEY_ACTION pairs with index 1 and KEY_TITLE with 20.
     */
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_ATTEMPT_COUNT = "key_attempt_count";
    public static final String KEY_CATEGORY_CONSTANT = "key_category_constant";
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_CATEGORY_LABEL = "key_category_label";
    public static final String KEY_COMMENTS = "key_comments";
    public static final String KEY_ENABLED = "key_enabled";
    /**
     * Goals 1 to 5 are written out as five separate keys, matching dimension indices 8 to 12.
     */
    public static final String KEY_GAME_GOAL_1_MET = "key_game_goal_1_met";
    public static final String KEY_GAME_GOAL_2_MET = "key_game_goal_2_met";
    public static final String KEY_GAME_GOAL_3_MET = "key_game_goal_3_met";
    public static final String KEY_GAME_GOAL_4_MET = "key_game_goal_4_met";
    public static final String KEY_GAME_GOAL_5_MET = "key_game_goal_5_met";
    public static final String KEY_HELPFUL = "key_helpful";
    public static final String KEY_IDENTIFIER = "key_identifier";
    public static final String KEY_LAUNCHED_FROM_BANNER = "key_launched_from_banner";
    public static final String KEY_LOCALE = "key_locale";
    public static final String KEY_MENU_ID = "key_menu_id";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_TIME_REMAINING = "key_time_remaining";
    public static final String KEY_TITLE = "key_title";
    /**
     * The values follow the same lowercase naming rule with a value_ prefix. They name buttons,
     * keyboard game states, a main menu, notifications, a video and a demo mode.
     */
    public static final String VALUE_BACK_BUTTON = "value_back_button";
    public static final String VALUE_BACK_TO_TOP_BUTTON = "value_back_to_top_button";
    public static final String VALUE_CATEGORY_BUTTON = "value_category_button";
    /**
     * The five keyboard game values share the value_keyboard_game stem, with a suffix for each
     * state.
     */
    public static final String VALUE_EASTER_EGG_KEYBOARD_GAME= "value_easter_egg_keyboard_game";
    public static final String VALUE_KEYBOARD_GAME= "value_keyboard_game";
    public static final String VALUE_KEYBOARD_GAME_EXIT = "value_keyboard_game_exit";
    public static final String VALUE_KEYBOARD_GAME_RETRY = "value_keyboard_game_retry";
    public static final String VALUE_KEYBOARD_GAME_START= "value_keyboard_game_start";
    public static final String VALUE_KEYBOARD_GAME_VIRTUAL_ONLY= "value_keyboard_game_virtual_only";
    public static final String VALUE_MENU_MAIN = "value_menu_main";
    /**
     * The three notification values share the value_notification_ prefix, followed by the
     * notification kind.
     */
    public static final String VALUE_NOTIFICATION_CHARGER_REQUIRED = "value_notification_charger_required";
    public static final String VALUE_NOTIFICATION_DAYDREAM = "value_notification_daydream";
    public static final String VALUE_NOTIFICATION_SCREEN_LOCK = "value_notification_screen_lock";
    public static final String VALUE_PLAY_BLACKBERRY_DEMO_VIDEO = "value_play_blackberry_demo_video";
    public static final String VALUE_RETAIL_DEMO_MODE = "value_retail_demo_mode";
    /**
     * Analytics.init starts the application name and version with this value and keeps it when the
     * package lookup throws.
     */
    public static final String VALUE_UNKNOWN = "value_unknown";

}
