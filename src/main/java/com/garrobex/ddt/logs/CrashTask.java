/*
 * Checks "package/file" arguments for a crash notice and only logs them. The result stays null, so
 * LogRunner adds nothing to its results for this schema.
 */
package com.garrobex.ddt.logs;

import android.util.Log;

public class CrashTask extends Capturer<String> {
    private static final String LOG_TAG = CrashTask.class.getName(); 

        
    public CrashTask(String schema) {
        super(schema);
    }
    
    /*
     * Provide the app name and crash occurrence file name.
     * All details will be recorded in the mentioned file.
     * 
     */
    public void run() {
    	UsrTasks.debug("RUN method invoked....");
    	
        // Check parameters
        String[] arguments = args.split("/");
        // "com.example/crash_1.txt" passes, while a missing or extra part, or an empty one, only
        // logs an error.
        if (arguments.length != 2) {
            Log.e(LOG_TAG, "Incorrect parameters for crash capture.");
            return;
        }
        
        final String pkgName = arguments[0];
        final String fileName = arguments[1];
        if (pkgName == null || pkgName.isEmpty() || fileName == null || fileName.isEmpty()) {
            Log.e(LOG_TAG, "Incorrect parameters for crash capture.");
            return;
        }

        setResult(null);
        Log.d(LOG_TAG, String.format("App Crash occured in package [%s].\nDetails will be provided later in file [%s]", pkgName, fileName));
    }
          
}
