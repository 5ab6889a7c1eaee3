/*
 * Defines user-level capture tasks whose result is an existing path or a marker string rather than
 * newly written data. Loading the class constructs seven tasks under LogTypeURI schema strings.
 * FileTask is created three times, so the "pkg", "file" and "ramdump" schemas share one behaviour.
 */
package com.garrobex.ddt.logs;

import com.garrobex.util.Log;

import java.io.File;

public class UsrTasks {
    public static final String LOG_TAG = UsrTasks.class.getName();

    static {
        // Static initializer
        Log.d(LOG_TAG, "Run static initializer for UsrTasks");
        new ManifestTask(LogTypeURI.getURI(LogType.USR_MANIFEST));
        new FileTask(LogTypeURI.getURI(LogType.USR_FILE));
        new FileTask(LogTypeURI.getURI(LogType.SYS_FILE));
        new FileTask(LogTypeURI.getURI(LogType.SYS_RAMDUMP));
        new CrashTask(LogTypeURI.getURI(LogType.USR_CRASH));
        new CsoBugReportTask(LogTypeURI.getURI(LogType.USR_ANNOTATIONS));
        new ContentProviderCapturer(LogTypeURI.getURI(LogType.USR_CONTENT));
    }

    static void debug(String message) {
        Log.d(LOG_TAG, message);
    }

    /** Uses the absolute file or directory path given as argument as result, if it exists. */
    public static class FileTask extends Capturer<String> {

        public FileTask(String name) {
            super(name);
        }

        @Override
        public void run() {
            debug("run task for " + schema);
            // args is used as the path exactly as given. A path that is neither a file nor a
            // directory sets a null result, while an exception, such as the NullPointerException
            // that new File throws for null args, leaves the result unset.
            String filePath = args;
            try {
                File srcFile = new File(filePath);
                if(!srcFile.isFile() && !srcFile.isDirectory()) {
                    Log.e(LOG_TAG, "file or directory doesn't exist " + filePath);
                    setResult(null);
                } else {
                    setResult(filePath);
                }
            } catch (Exception e) {
                debug("FileTask: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /** Returns a fixed manifest marker as result. */
    public static class ManifestTask extends Capturer<String>{

        public ManifestTask(String name) {
            super(name);
        }

        @Override
        public void run() {
            debug("run task for " + schema);
            // The result is this literal marker text, not a path or any file contents.
            setResult("<manifest>");
        }
    }

}
