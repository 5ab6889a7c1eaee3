/*
 * Holds two event category labels and twenty custom dimension indices. The indices run from 1 to
 * 20 and share their suffixes with the KEY_ constants in KeyValueConstants, in the same
 * alphabetical order. For example, CUSTOM_DIMENSION_KEY_LOCALE is 16 and KEY_LOCALE is
 * "key_locale".
 */
package com.garrobex.retaildemo.analytics;

/**
 * This class defines constant values related directly to google analytics. See the values of the fields
 * to identify various dimensions and categories.
 */
public class GoogleAnalyticsConstants{

    /**
     * Category labels are mixed-case readable text, unlike the lowercase strings in the other
     * constant classes.
     */
    public static String CATEGORY_UI_EVENT = "UI Event";
    public static String CATEGORY_LEARNING_OBJECTIVE_EVENT = "Learning Objective";
    /**
     * Numbering is contiguous from 1 to 20 with no gaps or repeats, and it follows alphabetical
     * order of the suffix.
     */
    public static int CUSTOM_DIMENSION_KEY_ACTION = 1;
    public static int CUSTOM_DIMENSION_KEY_ATTEMPT_COUNT = 2;
    public static int CUSTOM_DIMENSION_KEY_CATEGORY_CONSTANT = 3;
    public static int CUSTOM_DIMENSION_KEY_CATEGORY_ID = 4;
    public static int CUSTOM_DIMENSION_KEY_CATEGORY_LABEL = 5;
    public static int CUSTOM_DIMENSION_KEY_COMMENTS = 6;
    public static int CUSTOM_DIMENSION_KEY_ENABLED = 7;
    /**
     * The five game goal flags take indices 8 through 12, in goal order.
     */
    public static int CUSTOM_DIMENSION_KEY_GAME_GOAL_1_MET = 8;
    public static int CUSTOM_DIMENSION_KEY_GAME_GOAL_2_MET = 9;
    public static int CUSTOM_DIMENSION_KEY_GAME_GOAL_3_MET = 10;
    public static int CUSTOM_DIMENSION_KEY_GAME_GOAL_4_MET = 11;
    public static int CUSTOM_DIMENSION_KEY_GAME_GOAL_5_MET = 12;
    public static int CUSTOM_DIMENSION_KEY_HELPFUL = 13;
    public static int CUSTOM_DIMENSION_KEY_IDENTIFIER = 14;
    public static int CUSTOM_DIMENSION_KEY_LAUNCHED_FROM_BANNER = 15;
    public static int CUSTOM_DIMENSION_KEY_LOCALE = 16;
    public static int CUSTOM_DIMENSION_KEY_MENU_ID = 17;
    public static int CUSTOM_DIMENSION_KEY_POSITION = 18;
    public static int CUSTOM_DIMENSION_KEY_TIME_REMAINING = 19;
    public static int CUSTOM_DIMENSION_KEY_TITLE = 20;

}
