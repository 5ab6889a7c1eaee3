package com.garrobex.ddt.telemetry;

import static com.garrobex.ddt.telemetry.TelemetryConstants.EVENT_DESCRIPTION;

import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An EventBuilder that is used to create custom telemetry events.
 */
public class CustomEventBuilder extends TimedEventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + CustomEventBuilder.class.getSimpleName();

    private String mEventDescription = null;

    /**
     * Constructor for the CustomEventBuilder.
     * This should be used when the the event does not fit into any other specified
     * event categories.
     * @param clientInfo
     * @param eventName The eventDesc for the event, high level description of the event
     */
    public CustomEventBuilder(ClientInfo clientInfo, String eventName) {
        // The name is stored under EVENT_DESCRIPTION at build time. A null name leaves that
        // attribute off the event.
        super(EventType.CUSTOM, clientInfo);
        mEventDescription = eventName;
    }

    /**
     * Completes building an CustomEvent with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public CustomEventBuilder build() throws EventValidationException {
        // Runs the inherited checks before EVENT_DESCRIPTION is written. Otherwise the description
        // would be seen as a client-set reserved key and build() would throw.
        super.build();

        if (mEventDescription != null) {
            setAttribute(EVENT_DESCRIPTION, mEventDescription);
        }

        Log.d(LOG_TAG, "CustomEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {
        // EVENT_DESCRIPTION is "eventDesc" and is lowercased to "eventdesc" to match the
        // validator's lowercased keys. Clients therefore cannot supply their own description
        // attribute.
        List<String> localReservedAttribs = Arrays.asList(EVENT_DESCRIPTION.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        // Merged into a new ArrayList since the Arrays.asList results are fixed-size.
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "CustomEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
