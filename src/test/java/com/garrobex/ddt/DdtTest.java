/*
 * Tests the DDT library under Robolectric against stub services that Device installs. It covers
 * binding on init and unbinding on shutdown, consent taken from the secure setting and then from
 * broadcasts, each telemetry builder's event reaching the telemetry service, a refused send,
 * sending as another user, the builders' validation codes, the JSON round trip, and diagnostics
 * events with payloads and attachments. Each test clears the cached diagnostics service handle
 * first and calls DDT.shutdown last, so no binding or handle carries over to the next test.
 * awaitReceived runs the main looper until sends queued in the background have arrived.
 */
package com.garrobex.ddt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;

import com.garrobex.ddt.diagnostics.DiagnosticsService;
import com.garrobex.ddt.telemetry.ActivityEndEventBuilder;
import com.garrobex.ddt.telemetry.ActivityPauseEventBuilder;
import com.garrobex.ddt.telemetry.ActivityStartEventBuilder;
import com.garrobex.ddt.telemetry.ClientInfo;
import com.garrobex.ddt.telemetry.CustomEventBuilder;
import com.garrobex.ddt.telemetry.EventBuilder;
import com.garrobex.ddt.telemetry.SessionEndEventBuilder;
import com.garrobex.ddt.telemetry.SessionStartEventBuilder;
import com.garrobex.ddt.telemetry.StructuredEventBuilder;
import com.garrobex.ddt.telemetry.TelemetryEvent;
import com.garrobex.ddt.telemetry.exceptions.EventValidationException;
import com.garrobex.ddt.telemetry.service.TelemetryService;
import com.garrobex.ddt.uapi.DDT;
import com.garrobex.ddt.uapi.DDTError;
import com.garrobex.ddt.uapi.DiagnosticsEventBuilder;
import com.garrobex.ddt.uapi.DiagnosticsEventType;
import com.garrobex.ddt.uapi.Event;
import com.garrobex.ddt.uapi.TelemetryAgent;
import com.garrobex.stubs.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DdtTest {

    /**
     * Every telemetry event is checked to carry this name and version as appname and appversion.
     */
    static final ClientInfo CLIENT = new ClientInfo("demo", "1.0");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a fresh device: the library's cached service handle goes with the old one. */
    @Before
    public void freshDevice() {
        // Clears the static field by reflection; otherwise a test would reach the previous test's
        // diagnostics service.
        ReflectionHelpers.setStaticField(DiagnosticServiceManager.class, "mService", null);
    }

    @After
    public void shutDown() {
        DDT.shutdown();
    }

    /** Sets the device's telemetry consent setting, named as the library reads it. */
    public static void setConsent(Context context, boolean granted) {
        // Reads the setting's key from DDT's own constant by reflection, so the test writes to the
        // same key the library reads; 1 means granted and 0 means not.
        Settings.Secure.putInt(context.getContentResolver(),
                ReflectionHelpers.getStaticField(DDT.class, "CONSENT_SETTING"), granted ? 1 : 0);
    }

    /** Lets bound connections arrive and queued sends go out until the service has n events. */
    public static void awaitReceived(TelemetryService telemetry, int n) throws InterruptedException {
        // Tries for up to 300 rounds of 10 ms, about 3 s. Idling delivers posted work such as
        // service connections, and the sleep gives background sends time to run. The exact count
        // is then asserted, so surplus events fail the test too.
        for (int i = 0; i < 300 && telemetry.received.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, telemetry.received.size());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Bundle event) {
        // The event's fields arrive as a serialized map under "event_data".
        return (Map<String, Object>) event.getSerializable("event_data");
    }

    @Test
    public void initBindsBothAgentsOrDiagnosticsAloneAndShutdownUnbinds() throws Exception {
        Device device = Device.installBindable(app);
        setConsent(app, true);
        assertTrue(DDT.init(app));
        new StructuredEventBuilder(CLIENT, "c", "a").build().sendEvent();
        awaitReceived(device.telemetry, 1);
        // Both the telemetry agent and the diagnostics agent are bound.
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());

        // a second init cleans up first: the telemetry and diagnostics agents are unbound
        assertTrue(DDT.init(app, false));
        // Lets the unbinds of the first init take effect before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
        // Only the diagnostics agent of the second init is still bound.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // without a telemetry agent, a telemetry event is not handled
        assertEquals(DDTError.EVENT_DATA_ERROR,
                new StructuredEventBuilder(CLIENT, "c", "a").build().sendEventAsUser(null));
    }

    @Test
    public void consentFollowsTheSettingAtInitAndTheBroadcastsAfter() {
        Device.install(app);
        setConsent(app, false);
        // Consent is read from the setting, which is 0 here, so telemetry starts off.
        DDT.init(app);
        assertFalse(DDT.isTelemetryEnabled());
        // the device's settings app, which sends the consent broadcasts, holds this permission
        shadowOf(app).grantPermissions("com.garrobex.ddt.permission.SEND_TELEMETRY_EVENTS");
        // The acceptance broadcast turns telemetry on, and the decline broadcast below turns it
        // off again, each once the looper has delivered it.
        app.sendBroadcast(new Intent("com.garrobex.ddt.intent.TELEMETRY_ACCEPTANCE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DDT.isTelemetryEnabled());
        app.sendBroadcast(new Intent("com.garrobex.ddt.intent.TELEMETRY_DECLINED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DDT.isTelemetryEnabled());

        setConsent(app, true);
        // A new init reads the setting again, so it overrides the last broadcast.
        DDT.init(app);
        assertTrue(DDT.isTelemetryEnabled());
    }

    @Test
    public void eachBuildersEventReachesTheTelemetryService() throws Exception {
        Device device = Device.install(app);
        setConsent(app, true);
        DDT.init(app);

        // The checks below find events by the order they were sent: index 0 is the session start,
        // 2 is the activity start, 6 is the structured event, and 7 is the timed event sent last.
        EventBuilder[] builders = {
                new SessionStartEventBuilder(CLIENT).setTimeout(30),
                new SessionEndEventBuilder(CLIENT),
                new ActivityStartEventBuilder(CLIENT, "Main"),
                new ActivityPauseEventBuilder(CLIENT, "Main"),
                new ActivityEndEventBuilder(CLIENT, "Main"),
                new CustomEventBuilder(CLIENT, "custom"),
                new StructuredEventBuilder(CLIENT, "screen", "viewed").setLabel("home").setSource("card")
                        .setProperty("p").setValue(3),
        };
        CustomEventBuilder timed = new CustomEventBuilder(CLIENT, "timed");
        timed.startTiming();
        // A short wait between start and stop gives the timing a span to measure; only a
        // non-negative duration is asserted.
        Thread.sleep(5);
        timed.stopTiming();
        for (EventBuilder builder : builders) {
            // true means the event was accepted; it is delivered later, which is why awaitReceived
            // follows.
            assertTrue(builder.build().sendEvent());
        }
        assertTrue(timed.build().sendEvent());
        awaitReceived(device.telemetry, builders.length + 1);

        for (Bundle event : device.telemetry.received) {
            assertEquals("demo", event.getString("appname"));
            assertEquals("1.0", event.getString("appversion"));
        }
        assertEquals(30L, ((Number) data(device.telemetry.received.get(0)).get("timeout")).longValue());
        assertEquals("Main", data(device.telemetry.received.get(2)).get("activityName"));
        Map<String, Object> structured = data(device.telemetry.received.get(6));
        assertEquals("screen", structured.get("category"));
        assertEquals("viewed", structured.get("action"));
        assertEquals("home", structured.get("label"));
        assertEquals("card", structured.get("source"));
        assertEquals("p", structured.get("property"));
        Map<String, Object> timedData = data(device.telemetry.received.get(7));
        assertTrue(((Number) timedData.get("eventDuration")).longValue() >= 0);
    }

    @Test
    public void aRefusedSendUnbindsTheAgentAtOnceAndStopsTelemetry() throws Exception {
        Device.install(app);
        ComponentName refusing = TelemetryAgent.getTelemetryServiceIntent().getComponent();
        // Binds the telemetry component to a stub whose every send throws SecurityException.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(refusing), refusing,
                new ITelemetryService.Stub() {
                    @Override
                    public long sendEvent(Bundle event) {
                        throw new SecurityException("permission denied");
                    }
                });
        setConsent(app, true);
        DDT.init(app);
        // The call still returns true, because the failure happens later in the background send.
        assertTrue(new CustomEventBuilder(CLIENT, "refused").build().sendEvent());
        // the agent unbinds as soon as its one send is done, not after the pool's wait runs out
        for (int i = 0; i < 100 && shadowOf(app).getUnboundServiceConnections().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // A direct send afterwards reports the security exception as its result.
        assertEquals(DDTError.SEND_SECURITY_EXCEPTION_ERROR,
                new CustomEventBuilder(CLIENT, "refused").build().sendEventAsUser(null));
    }

    @Test
    public void withoutConsentNothingIsSentAndANullEventIsRefused() throws Exception {
        Device device = Device.install(app);
        setConsent(app, false);
        DDT.init(app);
        // The direct send reports missing consent instead of sending.
        assertEquals(DDTError.TELEMETRY_CONSENT_NOT_GRANTED,
                new StructuredEventBuilder(CLIENT, "c", "a").build().sendEventAsUser(null));
        // A null event is refused with EVENT_DATA_ERROR.
        assertEquals(DDTError.EVENT_DATA_ERROR, DDT.send(null));
        // Gives any stray queued send time to arrive, so an empty list shows that nothing was
        // sent.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(device.telemetry.received.isEmpty());
    }

    @Test
    public void sendAsUserGoesThroughTheUsersUnmanagedAgent() throws Exception {
        Device device = Device.install(app);
        setConsent(app, true);
        // No telemetry agent of its own, so the event can only go through the user's agent.
        DDT.init(app, false);
        UserHandle user = UserHandle.of(10);

        // The false argument makes the agent one the caller binds itself, which is done on the
        // next two lines.
        TelemetryAgent agent = new TelemetryAgent(app, false);
        assertTrue(agent.setBinding());
        app.bindService(TelemetryAgent.getTelemetryServiceIntent(), agent.getServiceConnection(), Context.BIND_AUTO_CREATE);
        DDT.addUserTelemetryAgent(user, agent);
        // Sending as this user goes through the added agent and reports NO_ERROR.
        assertEquals(DDTError.NO_ERROR, new CustomEventBuilder(CLIENT, "as user").build().sendEventAsUser(user));
        awaitReceived(device.telemetry, 1);
        assertEquals("as user", data(device.telemetry.received.get(0)).get("eventDesc"));

        try {
            // An agent made with the one-argument constructor is refused with
            // IllegalStateException.
            DDT.addUserTelemetryAgent(user, new TelemetryAgent(app));
            fail("a managed agent was added");
        } catch (IllegalStateException expected) {
        }
    }

    /**
     * Returns 0 when build succeeds, and the exception's code when validation fails.
     */
    private static int code(EventBuilder builder) {
        try {
            builder.build();
            return 0;
        } catch (EventValidationException e) {
            return e.getCode();
        }
    }

    @Test
    public void buildersValidateTheirEvents() {
        // The codes seen here: -2 for an empty application name, -3 for an empty version, -5 for
        // JSON that does not parse or an empty category or action, -6 for a funnel step with no
        // funnel or an empty funnel, -7 for a negative timeout, and -8 for setting an attribute
        // the builder fills itself.
        assertEquals(-2, code(new CustomEventBuilder(new ClientInfo("", "1.0"), "e")));
        assertEquals(-3, code(new CustomEventBuilder(new ClientInfo("demo", ""), "e")));
        assertEquals(-5, code(new CustomEventBuilder(CLIENT, "e").setAttribute("json", "{oops}")));
        assertEquals(0, code(new CustomEventBuilder(CLIENT, "e").setAttribute("json", "{\"a\":1}")));
        assertEquals(-5, code(new StructuredEventBuilder(CLIENT, "", "a")));
        assertEquals(-5, code(new StructuredEventBuilder(CLIENT, "c", "")));
        assertEquals(-6, code(new CustomEventBuilder(CLIENT, "e").setFunnelStep(2)));
        assertEquals(-6, code(new CustomEventBuilder(CLIENT, "e").setFunnel("")));
        assertEquals(0, code(new CustomEventBuilder(CLIENT, "e").setFunnel("f").setFunnelStep(2)));
        assertEquals(-7, code(new SessionStartEventBuilder(CLIENT).setTimeout(-1)));
        assertEquals(-8, code(new CustomEventBuilder(CLIENT, "e").setAttribute("appName", "other")));
        assertEquals(-8, code(new StructuredEventBuilder(CLIENT, "c", "a").setAttribute("label", "x")));
    }

    @Test
    public void telemetryEventsRoundTripThroughTheirJson() throws Exception {
        StructuredEventBuilder builder = new StructuredEventBuilder(CLIENT, "screen", "viewed").setLabel("home");
        // toString is read after build, which produces the event that it prints.
        builder.build();
        String json = builder.toString();
        TelemetryEvent back = TelemetryEvent.fromString(json);
        assertEquals("demo", back.getAttribute("appname"));
        assertEquals("home", back.getAttribute("label"));
        // Parsing and printing again gives back the same string, so names, values and order all
        // survive the round trip.
        assertEquals(json, back.toString());
    }

    @Test
    public void diagnosticsEventsReachTheServiceWithPayloadAndAttachment() throws Exception {
        Device device = Device.install(app);
        // No consent is set in this test; the diagnostics sends below succeed without it.
        DDT.init(app);
        // createTempFile needs the folder to exist.
        Device.STORAGE.mkdirs();
        java.io.File log = java.io.File.createTempFile("diag", ".log", Device.STORAGE);

        DDTError header = DDT.send(DiagnosticsEventBuilder.createEventHeader(DiagnosticsEventType.LW_EVENT_CELLULAR_TEMPORARY_02));
        assertFalse(header.isError());
        // A successful diagnostics send carries the new event's euid as a decimal string in its
        // description.
        long first = Long.parseLong(header.getDescription());
        // the euid is the result's own: the shared constant keeps its description
        assertEquals("No error", DDTError.NO_ERROR.getDescription());

        Event withPayload = DiagnosticsEventBuilder.createEventHeaderWithPayload(7,
                "[\"file://" + log.getPath() + "\"]", new java.util.ArrayList<>(Arrays.asList(1, 2, 3, 4)));
        long euid = Long.parseLong(DDT.send(withPayload).getDescription());
        // The stub service numbers events one after another, so the second euid is the first plus
        // one.
        assertEquals(first + 1, euid);
        DiagnosticsService.StoredEvent stored = device.diagnostics.events.get(euid);
        assertEquals(7, stored.type);
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(stored.details[0], stored.details[1], stored.details[2], stored.details[3]));
        assertEquals(app.getPackageName(), stored.creator);
        assertEquals(Arrays.asList((Object) log.getPath()), stored.results);

        // The attachment adds its command to the event with this euid.
        assertFalse(DDT.send(DiagnosticsEventBuilder.createEventAttachment(7, euid, "[\"manifest://\"]")).isError());
        // fewer than four details: the missing ones are sent as 0
        long shortEuid = Long.parseLong(DDT.send(DiagnosticsEventBuilder.createEventHeaderWithPayload(7,
                "[\"manifest://\"]", new java.util.ArrayList<>(Arrays.asList(5, 6)))).getDescription());
        int[] shortDetails = device.diagnostics.events.get(shortEuid).details;
        assertEquals(Arrays.asList(5, 6, 0, 0), Arrays.asList(shortDetails[0], shortDetails[1], shortDetails[2], shortDetails[3]));
        assertEquals(Arrays.asList("file://" + log.getPath(), "manifest://"), stored.commands);
        // The header made from the named type is stored with type 2814.
        assertEquals(2814, device.diagnostics.events.get(first).type);

        // 0x4000 is refused and 0x3fff below is accepted, which marks the edge of the accepted
        // type range; an attachment to euid 0 is refused too.
        assertNull(DiagnosticsEventBuilder.createEventHeader(0x4000));
        assertNull(DiagnosticsEventBuilder.createEventAttachment(7, 0, "[\"manifest://\"]"));
        assertNotNull(DiagnosticsEventBuilder.createEventHeader(0x3fff));
    }
}
