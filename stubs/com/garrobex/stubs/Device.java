/*
 * Stand-in for what the device provides to the library: it registers the telemetry and diagnostics
 * service stand-ins with Robolectric, where the library looks for them, and makes the device folder
 * that captures are written into.
 */
package com.garrobex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.garrobex.ddt.IDiagnosticService;
import com.garrobex.ddt.diagnostics.DiagnosticsService;
import com.garrobex.ddt.telemetry.service.TelemetryService;

import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;

public final class Device {
    /** The device folder that util.DDT.createTempFile writes into. */
    public static final File STORAGE = new File("/data/data/com.garrobex.ddt/ss/storage/");
    private static final String INFRASTRUCTURE = "com.garrobex.infrastructure";

    public final TelemetryService telemetry = new TelemetryService();
    public final DiagnosticsService diagnostics = new DiagnosticsService(new File(STORAGE, "diagnostics"));

    private Device() {
    }

    /** The device with both services: diagnostics in ServiceManager as "diagnostics". */
    public static Device install(Application app) {
        Device device = installBindable(app);
        ShadowServiceManager.addBinderService("diagnostics", IDiagnosticService.class, device.diagnostics);
        ShadowServiceManager.setServiceAvailability("diagnostics", true);
        return device;
    }

    /** The device with both services reachable only by binding their components. */
    public static Device installBindable(Application app) {
        Device device = new Device();
        STORAGE.mkdirs();
        ShadowServiceManager.setServiceAvailability("diagnostics", false);
        bindable(app, "com.garrobex.ddt.telemetry.service.TelemetryService", device.telemetry);
        bindable(app, "com.garrobex.ddt.diagnostics.DiagnosticsService", device.diagnostics);
        return device;
    }

    private static void bindable(Application app, String serviceClass, IBinder service) {
        ComponentName component = new ComponentName(INFRASTRUCTURE, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(component), component, service);
    }
}
