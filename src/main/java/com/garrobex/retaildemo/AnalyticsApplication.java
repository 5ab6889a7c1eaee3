/*
 * Application entry point that initializes the shared Analytics singleton with this application
 * once the process starts, after the base setup.
 */
package com.garrobex.retaildemo;

import android.app.Application;

import com.garrobex.retaildemo.analytics.Analytics;

public class AnalyticsApplication extends Application
{
    // Debug help
    @SuppressWarnings("unused")
    private static final String LOG_TAG = AnalyticsApplication.class.getSimpleName();

    @Override
    public void onCreate()
    {
        super.onCreate();
        Analytics.getInstance().init(this);
    }
}
