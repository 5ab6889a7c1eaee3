/*
 * Robolectric tests that drive DiagnosticServiceManager's static and instance calls against the
 * diagnostics service that Device.install registers. They check that events, appended data, logs,
 * opened files, attachments and configuration reach that service and that its answers come back
 * unchanged. Before each test the manager's cached service handle, context and creator id are
 * cleared, so each test makes the manager find the service again. One test marks the "diagnostics"
 * service unavailable to check how each call fails. The last tests check ConfigJSONConverter's
 * parsing and serialising, and EventType's id-to-name lookup.
 */
package com.garrobex.ddt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.ParcelFileDescriptor;

import com.garrobex.ddt.config.ConfigJSONConverter;
import com.garrobex.ddt.config.ConfigurationUtils;
import com.garrobex.ddt.config.StreamLoggingConstants;
import com.garrobex.ddt.diagnostics.DiagnosticsService;
import com.garrobex.ddt.logs.LogType;
import com.garrobex.stubs.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticServiceManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A fresh process: no service handle or context is cached yet. */
    @Before
    public void freshProcess() {
        // Clearing these static fields makes each test behave like a new process; otherwise a
        // handle or context cached by an earlier test would be reused, and the creator assertions
        // below would depend on test order.
        ReflectionHelpers.setStaticField(DiagnosticServiceManager.class, "mService", null);
        ReflectionHelpers.setStaticField(DiagnosticServiceManager.class, "mContext", null);
        ReflectionHelpers.setStaticField(DiagnosticServiceManager.class, "creator_id", null);
    }

    @Test
    public void sendEventAppendDataAndAppendLogReachTheService() throws Exception {
        DiagnosticsService service = Device.install(app).diagnostics;
        // No manager has been constructed yet, so no context is cached and the event's creator
        // falls back to the fixed package string asserted below.
        long first = DiagnosticServiceManager.sendEvent(5, null, null);
        assertEquals("com.garrobex.ddt", service.events.get(first).creator);

        // Constructing a manager caches the application context, so from here on sendEvent uses
        // the app's package name as the creator; euids increase by one per event.
        new DiagnosticServiceManager(app);
        long euid = DiagnosticServiceManager.sendEvent(5, Arrays.asList(1, 2, 3, 4), "[\"manifest://\"]");
        assertEquals(first + 1, euid);
        DiagnosticsService.StoredEvent event = service.events.get(euid);
        assertEquals(app.getPackageName(), event.creator);

        File log = File.createTempFile("app", ".log");
        // Results pile up on the event in order: the manifest marker from sendEvent, then the temp
        // file's path from appendData, then a second marker from appendLog.
        DiagnosticServiceManager.appendData(euid, "[\"file://" + log.getPath() + "\"]");
        DiagnosticServiceManager.appendLog(euid, LogType.USR_MANIFEST, null);
        assertEquals(Arrays.asList("<manifest>", log.getPath(), "<manifest>"), event.results);

        // Each call must throw IllegalArgumentException: euid 0 for appendData and appendLog, and
        // an empty command string for appendData; fail() runs only if a call returns normally, and
        // its AssertionError is not caught.
        for (Runnable refused : new Runnable[] {
                () -> DiagnosticServiceManager.appendData(0, "[\"manifest://\"]"),
                () -> DiagnosticServiceManager.appendData(euid, ""),
                () -> DiagnosticServiceManager.appendLog(0, LogType.USR_MANIFEST, null)}) {
            try {
                refused.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void withoutTheServiceSendEventThrowsAndStreamLoggingFails() {
        // With the service unavailable the lookup finds nothing, so sendEvent throws, while the
        // stream-logging calls return -1 or null and getParam returns the given default.
        ShadowServiceManager.setServiceAvailability("diagnostics", false);
        try {
            DiagnosticServiceManager.sendEvent(5, null, null);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Diagnostic service is not bound", expected.getMessage());
        }
        DiagnosticServiceManager manager = new DiagnosticServiceManager(app);
        assertEquals(-1, manager.startStreamLogging(StreamLoggingConstants.SYS_LOG_MASK, 0));
        assertEquals(-1, manager.getStreamLoggingState());
        assertEquals(-1, manager.stopStreamLogging());
        assertNull(manager.getStreamLoggingLastLogPath());
        assertEquals("default", ConfigurationUtils.getParam("ramdump", "default"));
    }

    @Test
    public void passThroughsGiveTheServicesAnswers() throws Exception {
        DiagnosticsService service = Device.install(app).diagnostics;
        DiagnosticServiceManager manager = new DiagnosticServiceManager(app);
        // The stored event keeps type 9, four detail values and the creator string.
        long euid = manager.send(9, 1, 2, 3, 4, "creator", null);
        assertEquals(9, service.events.get(euid).type);
        // append answers 0 for a stored euid and -1 for one that was never created (euid + 100).
        assertEquals(0, manager.append(euid, "[\"manifest://\"]"));
        assertEquals(-1, manager.append(euid + 100, "[\"manifest://\"]"));
        assertEquals(0, manager.append_log(euid, LogType.USR_MANIFEST, null));
        assertEquals(service.events.get(euid).guid, manager.get_guid(euid));
        // The sysvars JSON counts the one event sent above.
        assertTrue(manager.get_sysvars().contains("\"events\":1"));
        assertTrue(manager.admin("configure").contains("\"code\":0"));

        // Bytes written through the returned descriptor land in the service's file for this euid
        // and name, which the assertion reads back.
        try (ParcelFileDescriptor opened = manager.open(euid, "notes.txt", "text/plain");
             FileOutputStream out = new FileOutputStream(opened.getFileDescriptor())) {
            out.write("note".getBytes());
        }
        assertEquals("note", new String(service.openedFile(euid, "notes.txt"), StandardCharsets.UTF_8));

        File attachment = File.createTempFile("attach", ".bin");
        java.nio.file.Files.write(attachment.toPath(), "12345".getBytes());
        // send_file copies the 5-byte attachment under the given name and returns the number of
        // bytes copied.
        assertEquals(5, manager.send_file(euid,
                ParcelFileDescriptor.open(attachment, ParcelFileDescriptor.MODE_READ_ONLY), "attach.bin", 5));
        assertEquals("12345", new String(service.events.get(euid).files.get("attach.bin"), StandardCharsets.UTF_8));
    }

    @Test
    public void streamLoggingFollowsTheServicesState() {
        Device.install(app);
        DiagnosticServiceManager manager = new DiagnosticServiceManager(app);
        // The stub's state machine runs READY, then INPROGRESS after a start that returns 0; a
        // second start while running is refused with -1.
        assertEquals(StreamLoggingConstants.STATE_STREAM_LOGGING_READY, manager.getStreamLoggingState());
        assertEquals(0, manager.startStreamLogging(StreamLoggingConstants.SYS_LOG_MASK | StreamLoggingConstants.KERNEL_LOG_MASK,
                StreamLoggingConstants.SAVE_LOCATION_ID_DEVICE));
        assertEquals(StreamLoggingConstants.STATE_STREAM_LOGGING_INPROGRESS, manager.getStreamLoggingState());
        assertEquals(-1, manager.startStreamLogging(StreamLoggingConstants.SYS_LOG_MASK, 0));
        assertEquals(0, manager.stopStreamLogging());
        // Two reads in a row show STOPPING and then READY, so in this stub the stopping state
        // lasts for one query only; afterwards the last log path names the finished stream's file.
        assertEquals(StreamLoggingConstants.STATE_STREAM_LOGGING_STOPPING, manager.getStreamLoggingState());
        assertEquals(StreamLoggingConstants.STATE_STREAM_LOGGING_READY, manager.getStreamLoggingState());
        assertTrue(manager.getStreamLoggingLastLogPath().endsWith("stream_9_0.log"));
    }

    @Test
    public void configurationRoundTripsThroughTheService() {
        Device.install(app);
        // A value set through the service reads back unchanged, and an unknown key gives the
        // caller's default.
        ConfigurationUtils.setParam("ramdump", "1");
        assertEquals("1", ConfigurationUtils.getParam("ramdump", "0"));
        assertEquals("none", ConfigurationUtils.getParam("unknown", "none"));
    }

    @Test
    public void configJsonConverterReadsAndWritesTheServicesForm() throws Exception {
        // The entry with an empty name is dropped, and of the two "a" entries only the first
        // value, "1", is kept.
        Map<String, String> config = ConfigJSONConverter.getMapOfConfig(
                "{\"configuration\":[{\"name\":\"a\",\"value\":\"1\"},{\"name\":\"\",\"value\":\"x\"},{\"name\":\"a\",\"value\":\"2\"}],"
                        + "\"ret_code\":[{\"code\":0,\"message\":\"OK\"}]}");
        assertEquals(Collections.singletonMap("a", "1"), config);
        // A non-zero ret_code, a missing ret_code and text that is not JSON must each raise
        // ConfigJSONConverterException.
        for (String refused : new String[] {"{\"configuration\":[],\"ret_code\":[{\"code\":3,\"message\":\"no\"}]}",
                "{\"configuration\":[]}", "not json"}) {
            try {
                ConfigJSONConverter.getMapOfConfig(refused);
                fail(refused);
            } catch (ConfigJSONConverter.ConfigJSONConverterException expected) {
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ramdump", "1");
        // The JSON produced for setting parameters holds only the "configuration" array, with no
        // ret_code.
        assertEquals("{\"configuration\":[{\"name\":\"ramdump\",\"value\":\"1\"}]}",
                ConfigJSONConverter.getJSONStrForSetParams(params));
    }

    @Test
    public void eventTypeNamesItsIds() {
        assertEquals("LW_EVENT_CELLULAR_TEMPORARY_02", EventType.getNameById(EventType.LW_EVENT_CELLULAR_TEMPORARY_02));
        assertEquals("LW_EVENT_CELLULAR_TEMPORARY_03", EventType.getNameById(EventType.LW_EVENT_CELLULAR_TEMPORARY_03));
        assertEquals("QUIP_EVENT_NONE", EventType.getNameById(EventType.QUIP_EVENT_NONE));
        // An id with no name is reported in hex: 300 is 0x12c.
        assertEquals("UNKNOWN ID (0x12c)", EventType.getNameById(300));
    }
}
