package com.garrobex.ddt.telemetry;

import static com.garrobex.ddt.telemetry.TelemetryConstants.TIMEOUT;

import android.util.Log;

import com.garrobex.ddt.telemetry.TelemetryConstants.EventType;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.uapi.DDT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SessionStart event builder.
 *
 */
public class SessionStartEventBuilder extends EventBuilder {

    private final static String LOG_TAG = DDT.LOG_TAG_PREFIX + SessionStartEventBuilder.class.getSimpleName();

    /**
     * Null means no timeout was given, and the attribute is then left off the event.
     */
    private Long mTimeout = null;

    public SessionStartEventBuilder(ClientInfo clientInfo) {
        super(EventType.SESSION_START, clientInfo);
    }

    /**
     * Sets the timeout for the event.
     * @param timeout The timeout value
     * @return The EventBuilder with the timeout added as an attribute
     */
    public SessionStartEventBuilder setTimeout(long timeout) {
        // Any long is accepted here, zero included. Negatives are rejected only at build().
        mTimeout = timeout;
        return this;
    }

    /**
     * Completes building an SessionStart event with the current attributes.
     * @return The EventBuilder with any built reserved attributes included
     */
    @Override
    public SessionStartEventBuilder build() throws EventValidationException {
        // Base checks run first so TIMEOUT, written below, is not caught as a client-set reserved
        // key.
        super.build();

        // A negative timeout such as -1 fails with -7.
        if (mTimeout != null && (mTimeout < 0 || mTimeout > Long.MAX_VALUE)) {
            Log.e(TAG, "Event is invalid: A timeout was set, but the value is negative or over max allowed in event");
            throw new EventValidationException(-7);
        }

        if (mTimeout != null) {
            mEvent.setAttribute(TIMEOUT, mTimeout);
        }

        Log.d(LOG_TAG, "SessionStartEventBuilder  - Completed build");
        return this;
    }

    @Override
    public List<String> getReservedAttributes() {
        // "timeout" is reserved, so clients can set it only through setTimeout.
        List<String> localReservedAttribs = Arrays.asList(TIMEOUT.toLowerCase());

        List<String> superAttribs = super.getReservedAttributes();

        // Build the list of all reserved attributes for this class
        List<String> allReservedAttribs = new ArrayList<>(localReservedAttribs.size() + superAttribs.size());
        allReservedAttribs.addAll(localReservedAttribs);
        allReservedAttribs.addAll(superAttribs);

        Log.d(LOG_TAG, "SessionStartEventBuilder.getReservedAttributes() "
                + " - # Total Reserved Attributes=" + allReservedAttribs.size());
        return allReservedAttribs;
    }
}
