package com.garrobex.ddt.telemetry;

/**
 * The name and version of the application that sends telemetry events.
 */
public class ClientInfo {
    private final String mApplicationName;
    private final String mApplicationVersion;

    public ClientInfo(String applicationName, String applicationVersion) {
        mApplicationName = applicationName;
        mApplicationVersion = applicationVersion;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getApplicationVersion() {
        return mApplicationVersion;
    }
}
