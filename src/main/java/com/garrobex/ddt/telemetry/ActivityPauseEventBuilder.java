/*
 * Builds an activity-pause telemetry event that adds the paused activity's name on top of the base
 * attributes. The base build() validates client attributes against this class's overridden
 * reserved list before anything is written. The activity name is set only after that validation
 * passes. So the builder's own value passes, while a client-set activity name key in any letter
 * case is rejected with an EventValidationException.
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
 * Activity Pause Event Builder
 *
 */
public class ActivityPauseEventBuilder extends EventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + ActivityPauseEventBuilder.class.getSimpleName();

    private String mActivityName = null;

    public ActivityPauseEventBuilder(ClientInfo clientInfo, String activity) {
        super(EventType.ACTIVITY_PAUSE, clientInfo);
        mActivityName = activity;
    }

    /**
     * Completes building an ActivityPause event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public ActivityPauseEventBuilder build() throws EventValidationException {
        super.build();

        // Without a name no attribute is added, and the event still builds as a plain pause event.
        if (mActivityName != null) {
            setAttribute(ACTIVITY_NAME, mActivityName);
        }

        Log.d(LOG_TAG, "ActivityPauseEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {
        // Validation compares lowercased keys, so the mixed-case constant must be lowercased here
        // to match "activityname".
        List<String> localReservedAttribs = Arrays.asList(ACTIVITY_NAME.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        // With the six base names this gives seven entries, the activity name first.
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "ActivityPauseEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
