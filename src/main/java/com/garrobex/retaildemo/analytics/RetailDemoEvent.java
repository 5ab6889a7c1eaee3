/*
 * Holds event name, category and action strings, all lowercase with no separators. Each event name
 * is EVENT_PREFACE followed by a category and an action, so onbuttonclicked lines up with button
 * and clicked.
 */
package com.garrobex.retaildemo.analytics;

/**
 * This class defines event constants for Enterprise Analytics.
 */
public class RetailDemoEvent {
    
    /**
     * The literal that starts every EVENT_ON_ string. Those strings are written out in full here,
     * not built from this constant.
     */
    public static final String EVENT_PREFACE = "on";
    
    // Preface each below event with "on".
    
    public static final String EVENT_ON_BUTTON_CLICKED = "onbuttonclicked";
    public static final String EVENT_ON_FEEDBACK_SENT = "onfeedbacksent";
    public static final String EVENT_ON_GAME_FINISHED = "ongamefinished";
    public static final String EVENT_ON_NOTIFICATION_SENT = "onnotificationsent";
    public static final String EVENT_ON_SCREEN_VIEWED = "onscreenviewed";
    public static final String EVENT_ON_SWITCH_TOGGLED = "onswitchtoggled";
    
    // Categories
    
    public static final String CATEGORY_BUTTON = "button";
    /**
     * There are six categories, one for each event, listed in the same alphabetical order.
     */
    public static final String CATEGORY_FEEDBACK = "feedback";
    public static final String CATEGORY_GAME = "game";
    public static final String CATEGORY_NOTIFICATION = "notification";
    public static final String CATEGORY_SCREEN = "screen";
    public static final String CATEGORY_SWITCH = "switch";
    
    // Actions
    
    public static final String ACTION_CLICKED = "clicked";
    /**
     * The feedback and notification events share sent, so six events need only five actions.
     */
    public static final String ACTION_FINISHED = "finished";
    public static final String ACTION_SENT = "sent";
    public static final String ACTION_TOGGLED = "toggled";
    public static final String ACTION_VIEWED = "viewed";
    
}
