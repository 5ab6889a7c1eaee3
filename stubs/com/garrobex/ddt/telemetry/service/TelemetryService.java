/*
 * Stand-in for the telemetry service of the package com.garrobex.infrastructure, which
 * TelemetryAgent binds by component: it records and logs each event Bundle it receives.
 */
package com.garrobex.ddt.telemetry.service;

import android.os.Bundle;
import android.util.Log;

import com.garrobex.ddt.ITelemetryService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TelemetryService extends ITelemetryService.Stub {
    private static final String TAG = "TelemetryService";

    /** The events received, in order: app name, version and event data each. */
    public final List<Bundle> received = new CopyOnWriteArrayList<>();

    @Override
    public long sendEvent(Bundle event) {
        received.add(event);
        Log.i(TAG, "event from " + event.getString("appname") + " " + event.getString("appversion")
                + ": " + event.getSerializable("event_data"));
        return received.size();
    }
}
