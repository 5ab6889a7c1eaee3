package com.garrobex.ddt.logs;

import android.os.DeadObjectException;
import android.os.DropBoxManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.format.Time;
import android.util.Log;

import com.android.internal.os.IDropBoxManagerService;
import com.garrobex.util.StringUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class DropboxTask extends Capturer<String> {
    private static final String LOG_TAG = DropboxTask.class.getName(); 

    public DropboxTask(String schema) {
        super(schema);
    }

	/**
	 * Shared by every instance; it is set to null on DeadObjectException so that a later run
	 * fetches the service again.
	 */
	private static IDropBoxManagerService dropboxService = getDropBoxService();
	/**
	 * getText caps each entry's text at 262,144 bytes.
	 */
	private static final int LOG_SIZE = 256 * 1024; // 256Kb

	private static synchronized IDropBoxManagerService getDropBoxService() {
		if (dropboxService == null) {
			IBinder binder = ServiceManager.getService("dropbox");
			dropboxService = IDropBoxManagerService.Stub.asInterface(binder);
		}
		return dropboxService;
	}

	/*
	 * Writes the dropbox entries of the given tag since the given time into a log file
	 * and returns its name
	 */
    public void run() {
        SysTasks.debug("run task for "+schema);
        
        String errstring = null;
        
        // Check parameters
        String[] arguments = args.split("/", 2);
        // With limit 2 everything after the first slash is the time: "system_app_crash/1700" gives
        // tag "system_app_crash" and time "1700", while "a/1/2" gives time "1/2", which later
        // fails parseLong and leaves the placeholder.
        if (arguments.length != 2) {
            Log.e(LOG_TAG, "Incorrect parameters for dropbox capture.");
            return;
        }
      
        final String tag = arguments[0];
        final String time = arguments[1];
        if (tag == null || time == null || tag.isEmpty() || time.isEmpty()) {
            Log.e(LOG_TAG, "Incorrect parameters for dropbox capture.");
            return;
        }
        
        // Every early return from here on leaves this placeholder as the result rather than null.
        errstring = "{dropbox://" + tag + "/" + time + "}";
        setResult(errstring);
        
		Log.d(LOG_TAG, "dropboxService: " + dropboxService);
		// Lazy initialization
		if (dropboxService == null && getDropBoxService() == null) {
			Log.e(LOG_TAG, "Can't capture dropbox. DropBoxManagerService is NULL.");			
			return;
		}
		StringBuilder file = new StringBuilder();
		file.append("/data/data/com.garrobex.ddt/ss")
		        .append("/logsets_dropbox_")
		        .append(tag).append("_").append(System.currentTimeMillis())
		        .append(".log");
		String fileName = StringUtils.getCorrectFileName(userDefinedFileName,file.toString());

		FileOutputStream fos = null;
		try {
		    fos = new FileOutputStream(fileName);
		} catch (FileNotFoundException e1) {
		    e1.printStackTrace();
		}
		
		// If the file could not be opened, fos stays null and run stops with the placeholder.
		if (fos == null) {
			Log.e(LOG_TAG, "Can not create file for save dropbox logs.");			
			return;
		}
		
		long xtime;
		Time timer = new Time();
		
		try {
			xtime = Long.parseLong(time);
			// getNextEntry returns the first entry strictly after the given time, so subtracting
			// one also includes an entry logged exactly at the requested millisecond. Zero or
			// negative times start from 0, which covers all stored entries.
			if (xtime > 0) {
			    xtime--;
			} else {
			    xtime = 0L;
			}
			while (true) {
				DropBoxManager.Entry entry = dropboxService.getNextEntry(tag, xtime, android.app.ActivityThread.currentOpPackageName());
				if (entry == null) {
					break;
				}
				StringBuilder dropboxContent = new StringBuilder();
				dropboxContent.append("Tag: ").append(tag).append("\n");
				// Moving xtime to each entry's timestamp makes the next call return the following
				// entry; the loop ends when null comes back.
				xtime = entry.getTimeMillis();
				timer.set(xtime);
				dropboxContent.append("@").append(timer.format2445()).append("\n");
				String text = entry.getText(LOG_SIZE);
				if (text == null) {
					dropboxContent.append("Not text!\n");
				} else {
					dropboxContent.append("Text: ").append(text).append("\n");
				}
				dropboxContent.append("==============\n");
				// A failed write is logged and the loop goes on to the next entry.
				try {
				    fos.write(dropboxContent.toString().getBytes());
				    fos.flush();
				} catch (Exception e) {
				    Log.e(LOG_TAG, new StringBuilder("Can't write dropbox log to file [")
				            .append(fileName).append("]").toString());
				    Log.e(LOG_TAG, "Error Message: " + e.getMessage());
				}
				entry.close();
			}
		} catch (RemoteException re) {
			Log.e(LOG_TAG, "Somthing wrong with IDropboxManagerService:" + re.getMessage());
			re.printStackTrace();
			
			if (re instanceof DeadObjectException) {
				// process died and we got "DeadObjectException"
				Log.e(LOG_TAG, "Re-init dropboxService");
				dropboxService = null;
			}
			// The partly written file stays on disk, but the placeholder is reported as the
			// result.
			fileName = errstring;
			
		} catch (Throwable t) {
			Log.e(LOG_TAG, "Unexpected exception in \"Dropbox logs\" processing.");
			Log.e(LOG_TAG, t.getMessage());
			t.printStackTrace();
			fileName = errstring;
		}
		
		try {
		    fos.close();
		} catch (Exception e) {
		    Log.e(LOG_TAG, "Can not save file for keep dropbox logs.");			
		    Log.e(LOG_TAG, e.getMessage());
		    return;
		}
		
		setResult(fileName);
    }
    
}
