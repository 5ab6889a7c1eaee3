package com.garrobex.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.UserHandle;
import android.util.Log;

/**
 * Debug wrapper for the Android Context class.
 */
public class ContextDebugger extends ContextWrapper {
	
	/**
	 * Logging tag.
	 */
	public static final String LOG_TAG = ContextDebugger.class.getName();
	
	public Context getBaseContext() {
		// Every override logs only the method name, never arguments or results, and then returns
		// the wrapped context's answer unchanged.
		Log.i(LOG_TAG, "getBaseContext()");
		return super.getBaseContext();
	}
	
	public String getPackageName() {
		Log.i(LOG_TAG, "getPackageName()");
		return super.getPackageName();
	}
	
	public String getBasePackageName() {
		Log.i(LOG_TAG, "getBasePackageName()");
		return super.getBasePackageName();
	}
	
	// Wrap around the ComponentName
	public ComponentName startService(Intent service) {
		Log.i(LOG_TAG, "startService()");
		return super.startService(service);
	}
	
	// Wrap around the boolean
	public boolean stopService(Intent name) {
		Log.i(LOG_TAG, "stopService()");
		return super.stopService(name);
	}
	
	// Wrap around the ComponentName
	public ComponentName startServiceAsUser(Intent service, UserHandle user) {
		Log.i(LOG_TAG, "startServiceAsUser()");
		return super.startServiceAsUser(service, user);
	}
	
	// Wrap around the boolean
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		Log.i(LOG_TAG, "bindService()");
		// The log line is written before the bind is attempted, so it appears even when binding
		// fails or returns false.
		return super.bindService(service, conn, flags);
	}
	
	// Wrap around the integer
	public int checkCallingOrSelfPermission(String permission) {
		Log.i(LOG_TAG, "checkCallingOrSelfPermission()");
		return super.checkCallingOrSelfPermission(permission);
	}

	/**
	 * Our constructor, simply pass through to the ContextWrapper's
	 * constructor.
	 * 
	 * @param context is the parent context.
	 */
	public ContextDebugger(Context context) {
		super(context);		
		// Logging follows super() because Java requires the superclass constructor call to come
		// first.
		Log.i(LOG_TAG, "Initializing ContextDebugger...");
	}

}
