/*
 * Defines integer and string constants for stream logging: single-bit log masks, save location
 * IDs, intent action and extra names, a notification ID, an activity class name and state codes.
 */
package com.garrobex.ddt.config;

public final class StreamLoggingConstants {

    //logging ids
    public static final int SYS_LOG_MASK = 1;          // binary 0001
    /**
     * Like SYS_LOG_MASK, each mask is a distinct power of two, so masks can be OR-ed into one int;
     * for example, SYS_LOG_MASK | KERNEL_LOG_MASK gives 9 (binary 1001), while UNDEFINED_MASK sets
     * no bit.
     */
    public static final int CLEAR_SYS_LOG_MASK = 2;    // binary 0010
    public static final int RADIO_LOG_MASK = 4;        // binary 0100
    public static final int KERNEL_LOG_MASK = 8;       // binary 1000
    public static final int NETWOKR_LOG_MASK = 16;     // binary 10000
    public static final int UNDEFINED_MASK = 0;
    
    //save location IDs
    public static final int SAVE_LOCATION_ID_DEVICE = 0;
    public static final int SAVE_LOCATION_ID_SDCARD = 1;


    public static final String DDT_STREAM_LOGGING_STATE_CHANGED_INTENT = "com.garrobex.ddt.action.STREAM_LOGGING_STATE_CHANGED";
    public static final String DDT_STREAM_LOGGING_STATE_VALUE = "DDT_STREAM_LOGGING_STATE_VALUE";
    public static final String DDT_STREAM_LOGGING_FILE_NAME_VALUE = "DDT_STREAM_LOGGING_FILE_NAME_VALUE";
    public static final String DDT_STREAM_LOGGING_REMOVE_NOTIFICATION_INTENT = "com.garrobex.ddt.action.STREAM_LOGGING_REMOVE_NOTIFICATION";
    public static final int DDT_STREAM_LOGGING_NOTIFICATION_ID = 984324987;
    public static final String DDT_STREAM_LOGGING_ACTIVITY = "com.garrobex.ddt.ui.StreamLoggingActivity";

    public static final int STATE_STREAM_LOGGING_READY = 0;
    public static final int STATE_STREAM_LOGGING_INPROGRESS = 1;
    public static final int STATE_STREAM_LOGGING_STOPPING = 2;
    /**
     * Equals the -1 that DiagnosticServiceManager.getStreamLoggingState returns when its call
     * throws.
     */
    public static final int STATE_STREAM_LOGGING_UNDEFINED = -1;

    private StreamLoggingConstants() {}
}
