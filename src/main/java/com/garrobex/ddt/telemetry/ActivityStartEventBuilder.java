/*
 * Builds an activity-start telemetry event that records which activity started under a reserved
 * activity-name attribute. The constructor stores the type and name. build() delegates validation
 * and app-detail stamping to EventBuilder, then adds the name. The name has to come after
 * validation because the overridden reserved list includes it, and writing it earlier would make
 * the builder reject its own event.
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
 * Activity Start Event Builder
 *
 */
public class ActivityStartEventBuilder extends EventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + ActivityStartEventBuilder.class.getSimpleName();

    private String mActivityName = null;

    public ActivityStartEventBuilder(ClientInfo clientInfo, String activity) {
        super(EventType.ACTIVITY_START, clientInfo);
        mActivityName = activity;
    }

    /**
     * Completes building an ActivityStart event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public ActivityStartEventBuilder build() throws EventValidationException {
        super.build();

        // A null activity is skipped, and the event carries only the base attributes.
        if (mActivityName != null) {
            setAttribute(ACTIVITY_NAME, mActivityName);
        }

        Log.d(LOG_TAG, "ActivityStartEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {
        // The key is lowercased to match the base validation, which lowercases every client key
        // before the contains check.
        List<String> localReservedAttribs = Arrays.asList(ACTIVITY_NAME.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        // One local name plus the six base names makes seven reserved keys.
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "ActivityStartEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
