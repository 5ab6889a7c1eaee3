/*
 * Runs an end-to-end example of the library on the stub device: it gives telemetry consent,
 * initialises DDT, sends one structured telemetry event, then sends a diagnostics event and an
 * attachment to it. It then prints what the stub telemetry and diagnostics services received.
 * Consent and DDT.init come before any send, and the example ends with DDT.shutdown followed by
 * idling the main looper.
 */
package com.garrobex.ddt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.garrobex.ddt.diagnostics.DiagnosticsService;
import com.garrobex.ddt.telemetry.ClientInfo;
import com.garrobex.ddt.telemetry.StructuredEventBuilder;
import com.garrobex.ddt.uapi.DDT;
import com.garrobex.ddt.uapi.DDTError;
import com.garrobex.ddt.uapi.DiagnosticsEventBuilder;
import com.garrobex.ddt.uapi.DiagnosticsEventType;
import com.garrobex.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The library's example, outside the default test run: {@code mvn -q test -Dtest=LibraryExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device device = Device.install(app);
        DdtTest.setConsent(app, true);

        DDT.init(app);
        new StructuredEventBuilder(new ClientInfo("example", "1.0"), "screen", "viewed")
                .setLabel("home").build().sendEvent();

        DDTError sent = DDT.send(DiagnosticsEventBuilder.createEventHeaderWithPayload(
                DiagnosticsEventType.LW_EVENT_CELLULAR_TEMPORARY_02, "[\"manifest://\"]",
                new ArrayList<>(Arrays.asList(1, 2, 3, 4))));
        // The DDTError from a successful send carries the new event's euid as decimal text in its
        // description; the attachment below uses that euid to refer to the same event.
        long euid = Long.parseLong(sent.getDescription());
        // The attachment's command is an object whose key names the result, here marker.txt.
        DDT.send(DiagnosticsEventBuilder.createEventAttachment(
                DiagnosticsEventType.LW_EVENT_CELLULAR_TEMPORARY_02, euid, "[{\"marker.txt\":\"manifest://\"}]"));

        // Telemetry is delivered asynchronously, so the example waits for the first event before
        // reading the received list.
        DdtTest.awaitReceived(device.telemetry, 1);
        for (Bundle event : device.telemetry.received) {
            System.out.println("telemetry: " + event.getString("appname") + " " + event.getString("appversion")
                    + " " + event.getSerializable("event_data"));
        }
        // The stored event is looked up by the euid parsed above, so its printed fields show the
        // header and the attachment's commands and results together.
        DiagnosticsService.StoredEvent event = device.diagnostics.events.get(euid);
        System.out.println("diagnostics: euid " + euid + ", type " + event.type + ", details "
                + Arrays.toString(event.details) + ", creator " + event.creator + ", commands "
                + event.commands + ", results " + event.results);
        DDT.shutdown();
        // Idling the main looper runs any work still queued on it after shutdown, before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
