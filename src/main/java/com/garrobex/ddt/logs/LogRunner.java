package com.garrobex.ddt.logs;

import android.net.Uri;

import com.garrobex.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// runs the log capture tasks
public class LogRunner {
    
	private static final String LOG_TAG = LogRunner.class.getName(); 
	
	/**
	 * Reused across calls; a result equal to one already collected is not added again.
	 */
	ArrayList<Object> results = new ArrayList<Object>();
	
	public LogRunner() {
		try {
			@SuppressWarnings("unused")
			Class<?> cls;
			// Class.forName initializes both classes, so their static initializers run before the
			// registry is listed.
			cls = Class.forName(UsrTasks.class.getName());
			cls = Class.forName(SysTasks.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		debug("Registry initialized. List:");
		LogTaskRegistry.list();
	}

	public ArrayList<Object> parse(int dtype, String params) {
		debug("runTask 0x"+Integer.toHexString(dtype));
		
		results.clear();
		
		String uri = LogTypeURI.getURI(dtype);
		// An unknown type returns null rather than an empty list.
		if (uri.equals(LogTypeURI.SYS_UNKNOWN)) {
			debug("Big bada boom... no match!");
			return null;
		}
		
		try {
		    parse(uri+"://"+(params == null ? "" : params), null);
		} catch (Exception e1) {
		    e1.printStackTrace();
		}
        
        return results;
    }

	// runs the capturer registered for the command's schema
    public Capturer<Object> parse(String command, String outputFileName) throws Exception {
        debug("Parse command: " + command);
        Uri uri = Uri.parse(command);
        String schema = uri.getScheme();
        debug("Got schema: " + schema);
        String args = uri.getSchemeSpecificPart().substring(2); // skip the: "//"
        debug("Got args:   " + args);
        Capturer<Object> task = LogTaskRegistry.get(schema);
        if(task != null) {
            debug("Got task:   " + task.toString());
            // The task is returned even when its result is null or was already collected; in both
            // cases nothing is added.
            Object result = task.call(args, outputFileName);
            if(result != null && !results.contains(result)) {
                results.add(result);
            }
        } else {
            debug("No capturer for schema: "+schema);
        }

        return task;
    }
    
    // parse a json array
    public ArrayList<Object> parseFromJSON(String cmds) {
        debug("Run tasks");
        results.clear();
        JSONArray jCmds;
        try {
            jCmds = new JSONArray(cmds);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Parsing JSON array failed: ", e);
            return results;
        }
		for (int i = 0; i < jCmds.length(); i++) {

			JSONObject jTask = null;
			String taskOutputFileName = null;
			String cmd;
			try {
				cmd = jCmds.getString(i);
			} catch (JSONException e) {
				Log.e(LOG_TAG, "Error parsing JSON string (skipped): ", e);
				continue;
			}

			try {
				jTask = new JSONObject(cmd);
			} catch (JSONException e) {
				// it's not JSON object
			}
			if (jTask != null) {
				// Check that json is a map with only one name/value pair
				Iterator<?> keys = jTask.keys();
				if (jTask.length() != 1 || !keys.hasNext()) {
					Log.e(LOG_TAG, "Error: JSON object should have only one name/value pair (skipped): " + jTask.toString());
					continue;
				}
				taskOutputFileName = (String)keys.next();
				if (taskOutputFileName.indexOf(File.separatorChar) != -1) {
					Log.e(LOG_TAG, "Error: JSON object file name should not include the path (skipped): " + taskOutputFileName);
					continue;
				}
				try {
					cmd = jTask.getString(taskOutputFileName);
				} catch (JSONException e) {
					Log.e(LOG_TAG, "Error parsing JSON object (skipped): ", e);
					continue;
				}
			}
			try {
				parse(cmd, taskOutputFileName);
			} catch (Exception e) {
				// A failing command is logged and the remaining ones still run.
				Log.e(LOG_TAG, "Failed to run task: " + cmd, e);
			}
		}
		

        return results;
    }
    
    public static void test() {
        LogRunner ll = new LogRunner();

        // Sample array of three plain-string commands with no output file names.
        String logs = "[ 'dumpsys://power', 'dumpsys://cpuinfo', 'pkg://apitest.sh' ]";
        ll.parseFromJSON(logs);
    }
    
    public static void test(String jsonString) {
        LogRunner ll = new LogRunner();
        ll.parseFromJSON(jsonString);
    }
    


    static void debug(String str) {
        Log.d(LOG_TAG, str);
    }

    public static void main(String[] args) throws Exception {
        debug("Starting...");
        test();
    }
}
