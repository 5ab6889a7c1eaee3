/*
 * Records the app's package name and version name once, as a ClientInfo held in a static field,
 * then starts DDT with the application. Callers get the shared object from getInstance and call
 * init before getClientInfo, which returns null until then. Once a ClientInfo exists, later init
 * calls do nothing.
 */
package com.garrobex.retaildemo.analytics;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garrobex.ddt.telemetry.ClientInfo;
import com.garrobex.ddt.uapi.DDT;

/**
 * Provides access to DDT analytics.
 */
public class Analytics {

    private static final String LOG_TAG = Analytics.class.getSimpleName();
    /**
     * Static, so it is shared by every Analytics instance; it is null until init runs, and that
     * null is what lets init do its work only once.
     */
    private static ClientInfo sClientInfo = null;
    /**
     * Volatile, so double-checked locking in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile Analytics sInstance;

    /**
     * Initializes Enterprise Analytics.
     * @param app Application
     */
    public void init(Application app) {
        if (sClientInfo == null) {
            // Fallbacks used when the package lookup throws, so a ClientInfo is still built.
            String applicationName = KeyValueConstants.VALUE_UNKNOWN;
            String applicationVersion = KeyValueConstants.VALUE_UNKNOWN;
            try {
                PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                // Dots become underscores, so com.garrobex.retaildemo is recorded as
                // com_garrobex_retaildemo.
                applicationName = packageInfo.packageName.replace(".", "_");
                applicationVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is only logged at debug level, and both unknown defaults stay in
                // place.
                Log.d(LOG_TAG, "Package name not found: " + e.getMessage());
            }
            sClientInfo = new ClientInfo(applicationName, applicationVersion);
            Log.d(LOG_TAG, "init: " + sClientInfo.getApplicationName() + " | " + sClientInfo.getApplicationVersion());
            DDT.init(app);
        }
    }

    /**
     * Method to get singleton instance of our analytics class.
     * @return Singleton instance of Analytics class.
     */
    public static Analytics getInstance() {
        // Copies the volatile field into a local, so an already created instance costs one
        // volatile read.
        Analytics inst = sInstance;
        if (inst == null) {
            synchronized (Analytics.class) {
                // Checks again under the class lock, so two threads that both saw null create only
                // one instance.
                inst = sInstance;
                if (inst == null) {
                    inst = new Analytics();
                    sInstance = inst;
                }
            }
        }
        return inst;
    }

    /**
     * Gets the ClientInfo object.
     * @return ClientInfo object
     */
    public ClientInfo getClientInfo() {
        return sClientInfo;
    }

}
