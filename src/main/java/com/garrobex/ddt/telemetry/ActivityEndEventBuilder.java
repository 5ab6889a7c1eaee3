/*
 * Builds an activity-end telemetry event that carries the ended activity's name as an extra
 * reserved attribute. The constructor fixes the event type and stores the name. build() runs the
 * base EventBuilder checks first, and those checks reject any client attribute listed by
 * getReservedAttributes(). Only after that does it write the name, so the builder's own value
 * never trips the reserved check. A client that sets the activity name itself gets an
 * EventValidationException.
 */
package com.garrobex.ddt.telemetry;

import static com.garrobex.ddt.telemetry.TelemetryConstants.ACTIVITY_NAME;

import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ActivityEnd event builder.
 *
 */
public class ActivityEndEventBuilder extends EventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + ActivityEndEventBuilder.class.getSimpleName();

    private String mActivityName = null;

    public ActivityEndEventBuilder(ClientInfo clientInfo, String activity) {
        super(EventType.ACTIVITY_END, clientInfo);
        mActivityName = activity;
    }

    /**
     * Completes building an ActivityEnd event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public ActivityEndEventBuilder build() throws EventValidationException {
        super.build();

        // A null name leaves the attribute absent, and build() still succeeds because the base
        // checks do not require it.
        if (mActivityName != null) {
            setAttribute(ACTIVITY_NAME, mActivityName);
        }

        Log.d(LOG_TAG, "ActivityEndEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {
        // The name is lowercased because validation lowercases client keys: "activityName" becomes
        // "activityname", which also catches "ActivityName".
        List<String> localReservedAttribs = Arrays.asList(ACTIVITY_NAME.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "ActivityEndEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
