package com.garrobex.ddt.uapi;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DiagnosticsEventBuilder {
    private static final String LOG_TAG = DDT.LOG_TAG_PREFIX + DiagnosticsEventBuilder.class.getName();

    private DiagnosticsEventBuilder() { }

    /**
     * Create/Initialize a new Event for diagnostics events
     *
     * @param eventType id representing the event to be create
     * @return a new Event for diagnostics events or null on error
     */
    public static Event createEventHeader(int eventType) {

        // Accepts 0 to 0x3fff (0 to 16383). The type then fits in the low 14 bits, clear of the
        // 0x80000000 diagnostics marker and the 0x40000000 telemetry marker.
        if (eventType < 0 || eventType > 0x3fff) {
            return null;
        }

        // mark the event as a diagnostics event
        return new Event(Event.DIAGNOSTICS_EVENTTYPE_MASK | eventType);
    }


    /**
     * Create a new Event for diagnostics events with details attached
     *
     * @param eventType id representing the event
     * @param cmds a JSON array describing commands that can be run.
     * @param details list of integers with additional information that will be
     *                sent when the diagnostics event is created.
     * @return a new Event for diagnostics events or null on error
     */
    public static Event createEventHeaderWithPayload(int eventType,
                                                     String cmds,
                                                     List<Integer> details) {
        Event event = createEventHeader(eventType);

        // createEventHeader returns null for an invalid event type
        if (event != null) {
            // Invalid or empty commands are left out silently; the event is still returned.
            if (isValidCommand(cmds)) {
                event.setAttribute("cmds", cmds);
            }
            // Without details, the agent sends zeros for all four detail values.
            if (details != null && !(details.isEmpty())) {
                event.setAttribute("details", details);
            }
        }

        return event;
    }

    /**
     * Create a new event with command data to be appended to a previously submitted
     * diagnostics event
     *
     * @param eventType    - id representing the event to be create
     * @param parentEuid   - id of the diagnostics event to attach additional information
     * @param cmds         - a JSON array describing commands that can be run.
     * @return a new Event for diagnostics events or null on error
     */
    public static Event createEventAttachment(int eventType, long parentEuid, String cmds) {

        Event event = null;

        // check for a valid command and a valid parent id
        if (isValidCommand(cmds) && (parentEuid > 0)) {
            event = createEventHeader(eventType);
            if (event != null) {
                // The long is autoboxed to Long, the type DiagnosticsAgent.send expects for
                // "euid".
                event.setAttribute("euid", parentEuid);
                event.setAttribute("cmds", cmds);
            }
        }

        return event;
    }

    /**
     * True only for text that parses as a JSON array with at least one element. "[]", objects and
     * null are rejected.
     */
    private static boolean isValidCommand(String cmds) {
        boolean success = false;
        if (cmds != null && !cmds.isEmpty()) {
            try {
                // Validate JSON was sent
                JSONArray jsonCommand = new JSONArray(cmds);
                if (jsonCommand.length() == 0) {
                    Log.e(LOG_TAG, "Empty json array");
                } else {
                    success = true;
                }
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }
        return success;
    }
}
