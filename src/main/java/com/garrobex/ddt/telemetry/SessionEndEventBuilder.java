/*
 * Builds a session-end telemetry event that adds no attributes of its own. build() only runs the
 * base validation and stamping. getReservedAttributes() returns the base list unchanged, so the
 * six base names are the only reserved keys for this event.
 */
package com.garrobex.ddt.telemetry;

import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.List;

/**
 * SessionEnd event builder.
 *
 */
public class SessionEndEventBuilder extends EventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + SessionEndEventBuilder.class.getSimpleName();

    public SessionEndEventBuilder(ClientInfo clientInfo) {
        super(EventType.SESSION_END, clientInfo);
    }

    /**
     * Completes building an SessionEnd event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public SessionEndEventBuilder build() throws EventValidationException {
        // If this throws, the built flag stays false and sendEventAsUser() returns
        // DDTError.INVALID.
        super.build();

        Log.d(LOG_TAG, "SessionEndEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {

        List<String> superAttribs = super.getReservedAttributes();

        Log.d(LOG_TAG, "SessionEndEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + superAttribs.size());
        return superAttribs;
    }
}
