/*
 * Stand-in for what the device provides to the library: it registers the stand-ins of the telemetry
 * and diagnostics services, the "diagnosticsd" daemon and the "dropbox" service with Robolectric,
 * where the library looks for them, lets the activity manager open content URIs, collects the log
 * that the device's logcat prints (stubs/bin/logcat reads it), and makes the device folder that
 * captures are written into.
 */
package com.garrobex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.android.internal.os.IDropBoxManagerService;

import com.garrobex.ddt.IDiagnosticService;
import com.garrobex.ddt.IDiagnosticsDaemon;
import com.garrobex.ddt.diagnostics.DiagnosticsService;
import com.garrobex.ddt.telemetry.service.TelemetryService;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Map;

public final class Device {
    /** The device folder that util.DDT.createTempFile writes into. */
    public static final File STORAGE = new File("/data/data/com.garrobex.ddt/ss/storage/");
    private static final String INFRASTRUCTURE = "com.garrobex.infrastructure";

    public final TelemetryService telemetry = new TelemetryService();
    public final DiagnosticsService diagnostics = new DiagnosticsService(new File(STORAGE, "diagnostics"));
    public final DiagnosticsDaemon daemon = new DiagnosticsDaemon();
    public final DropBoxService dropbox = new DropBoxService();

    private Device() {
    }

    /** The device with both services: diagnostics in ServiceManager as "diagnostics". */
    public static Device install(Application app) {
        Device device = installBindable(app);
        addService("diagnostics", IDiagnosticService.class, device.diagnostics);
        addService("diagnosticsd", IDiagnosticsDaemon.class, device.daemon);
        addService("dropbox", IDropBoxManagerService.class, device.dropbox);
        ShadowServiceManager.addBinderService("activity", IActivityManager.class, contentOpener(app));
        return device;
    }

    /** Registers a stand-in in ServiceManager so that getService gives the stand-in's own binder. */
    private static void addService(String name, Class<? extends IInterface> type, Binder service) {
        ShadowServiceManager.addBinderService(name, type, (IInterface) service);
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        ReflectionHelpers.setField(services.get(name), "cachedBinder", service);
        ShadowServiceManager.setServiceAvailability(name, true);
    }

    /** The activity manager's openContentUri, which opens the URI through the content resolver. */
    private static IActivityManager contentOpener(Context context) {
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("openContentUri")) {
                        return context.getContentResolver().openFileDescriptor(Uri.parse((String) args[0]), "r");
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type.isPrimitive() && type != void.class ? 0 : null;
                });
    }

    /** The device with both services reachable only by binding their components. */
    public static Device installBindable(Application app) {
        Device device = new Device();
        STORAGE.mkdirs();
        String log = System.getenv("DEVICE_LOG");
        if (log != null) {
            try {
                ShadowLog.stream = new PrintStream(new FileOutputStream(log, false), true);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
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
