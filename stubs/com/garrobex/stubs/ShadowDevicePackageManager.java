/*
 * Stand-in for the device's package manager service as ActivityThread hands it to the library: it
 * answers getPackageInfo and getApplicationInfo from the packages installed here, and leaves every
 * other call to Robolectric's own package manager binder. Tests that need it name it in
 * @Config(shadows = ...).
 */
package com.garrobex.stubs;

import android.app.ActivityThread;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

import java.lang.reflect.Proxy;

@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowDevicePackageManager extends ShadowActivityThread {

    @Implementation
    public static Object getPackageManager() {
        Object robolectric = ShadowActivityThread.getPackageManager();
        return Proxy.newProxyInstance(IPackageManager.class.getClassLoader(), new Class<?>[] {IPackageManager.class},
                (proxy, method, args) -> {
                    try {
                        switch (method.getName()) {
                            case "getPackageInfo":
                                return installed().getPackageInfo((String) args[0],
                                        PackageManager.PackageInfoFlags.of(((Number) args[1]).longValue()));
                            case "getApplicationInfo":
                                return installed().getApplicationInfo((String) args[0],
                                        PackageManager.ApplicationInfoFlags.of(((Number) args[1]).longValue()));
                            default:
                                return method.invoke(robolectric, args);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                });
    }

    /** Asked for at call time: the package manager of the application once it is running. */
    private static PackageManager installed() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }
}
