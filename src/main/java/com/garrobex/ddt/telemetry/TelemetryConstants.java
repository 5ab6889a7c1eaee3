/*
 * Holds the attribute keys shared by the event builders and the EventType enum, which ties each
 * telemetry event kind to its name and to a platform Event id. Builders write attributes under
 * these keys and reserve their lowercased forms. That is how mixed-case keys such as the
 * description and activity name still match during validation. EventType converts in both
 * directions: to a name via getEventTypeName(), and back from a name via fromEventTypeString().
 */
package com.garrobex.ddt.telemetry;

import com.garrobex.ddt.uapi.Event;

/**
 * Telemetry framework related constants.
 *
 */
public final class TelemetryConstants {

    /**
     * Throwing here also blocks instantiation through reflection, not only from other classes.
     */
    private TelemetryConstants() {
        throw new AssertionError("Cannot instantiate TelemetryConstants");
    }

    public static final String EVENT_DATA = "event_data";
    public static final String APPNAME = "appname";
    public static final String APPVER = "appversion";
    public static final String EVENT_ID = "eventid";
    public static final String EVENT_TIME = "time";
    public static final String FUNNEL = "funnel";
    public static final String FUNNEL_STEP = "funnelstep";
    /**
     * This key is mixed case: builders set it as written but reserve "eventdesc", so the reserved
     * check still catches it.
     */
    public static final String EVENT_DESCRIPTION = "eventDesc";

    // SESSION EVENT ATTRIBUTES
    public final static String TIMEOUT = "timeout";

    // ACTIVITY EVENT ATTRIBUTES
    public final static String ACTIVITY_NAME = "activityName";

    /**
     * possible values for the customer event type
     *
     * @note new event types must be added here
     */
    public static enum EventType {
        CUSTOM(1, "onCustomEvent"),
        APPLICATION_START(2, "onApplicationStart"),
        APPLICATION_END(3, "onApplicationEnd"),
        APPLICATION_FOREGROUND(4, "onApplicationForeground"),
        APPLICATION_BACKGROUND(5, "onApplicationBackground"),
        APPLICATION_ERROR(6, "onApplicationError"),
        APPLICATION_INSTALLED(7, "onApplicationInstalled"),
        APPLICATION_UNINSTALLED(8, "onApplicationUninstalled"),
        APPLICATION_CHANGED(9, "onApplicationChanged"),
        STRUCTURED(10, "onStructuredEvent"),
        ACTIVITY_START(11, "onActivityStart"),
        ACTIVITY_END(12, "onActivityEnd"),
        ACTIVITY_PAUSE(13, "onActivityPause"),
        SESSION_START(14, "sessionStartEvent"),
        SESSION_END(15, "sessionEndEvent"),
        INVALID(Integer.MAX_VALUE, "invalid");

        private String mEventTypeName;
        private Event mDDTEvent;

        /**
         * The local number is not kept directly. getEventTypeId() returns the id of the combined
         * Event value, so CUSTOM reports 1 OR-ed with the mask, not 1.
         */
        EventType(int eventTypeId, String eventTypeName) {
            mEventTypeName = eventTypeName;
            // Telemetry event type ids are offset into the telemetry id range
            mDDTEvent = new Event(Event.TELEMETRY_EVENTTYPE_MASK | eventTypeId);
        }

        public int getEventTypeId() {
            return mDDTEvent.getEventTypeId();
        }

        public String getEventTypeName() {
            return mEventTypeName;
        }

        /**
         * Matching is exact and case-sensitive. Any unknown string, including "invalid", falls to
         * the default and yields INVALID. A null argument throws NullPointerException from the
         * String switch.
         */
        public static EventType fromEventTypeString(String eventType) {

            // The cases must be kept in step with the enum's names, because a new constant missing
            // here decodes as INVALID.
            switch (eventType) {
                case "onCustomEvent":
                    return CUSTOM;
                case "onApplicationStart":
                    return APPLICATION_START;
                case "onApplicationEnd":
                    return APPLICATION_END;
                case "onApplicationForeground":
                    return APPLICATION_FOREGROUND;
                case "onApplicationBackground":
                    return APPLICATION_BACKGROUND;
                case "onApplicationError":
                    return APPLICATION_ERROR;
                case "onApplicationInstalled":
                    return APPLICATION_INSTALLED;
                case "onApplicationUninstalled":
                    return APPLICATION_UNINSTALLED;
                case "onApplicationChanged":
                    return APPLICATION_CHANGED;
                case "onStructuredEvent":
                    return STRUCTURED;
                case "onActivityStart":
                    return ACTIVITY_START;
                case "onActivityEnd":
                    return ACTIVITY_END;
                case "onActivityPause":
                    return ACTIVITY_PAUSE;
                case "sessionStartEvent":
                    return SESSION_START;
                case "sessionEndEvent":
                    return SESSION_END;
                default:
                    return INVALID;
            }
        }
    }
}
