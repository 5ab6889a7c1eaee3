package com.garrobex.retaildemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.garrobex.retaildemo.service.LauncherService;
import com.garrobex.retaildemo.util.Util;

/**
 * Receiver which starts LauncherService when Retail Demo Mode is enabled.
 */
public class AutoStartReceiver extends BroadcastReceiver {

    public static String LOG_TAG = AutoStartReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isRetailDemoModeEnabled = Util.isRetailModeEnabled(context);
        Log.d(LOG_TAG, "onReceive: " + isRetailDemoModeEnabled );
        /*
         * If retail demo mode is enabled, we should kick off the service which monitors for device
         * idle and plugged in status. See LauncherService for more details.
         */

      if (isRetailDemoModeEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, LauncherService.class));
            } else {
                context.startService(new Intent(context, LauncherService.class));
            }
        }
    }
}
