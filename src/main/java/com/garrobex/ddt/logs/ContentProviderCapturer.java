/*
 * Copies a file exposed by a content URI into the app's bugreports directory. run rebuilds the URI
 * from schema and args and opens it through the activity manager's openContentUri. It names the
 * destination from the last one or two path segments, checks that this stays under the base
 * directory, and copies with a FileChannel transfer. The result is the destination's absolute
 * path, set only after the copy finishes.
 */
package com.garrobex.ddt.logs;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.ServiceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

public class ContentProviderCapturer extends Capturer<String> {
	private static final String LOG_TAG = ContentProviderCapturer.class.getName();

	public ContentProviderCapturer(String schema) {
		super(schema);
	}

	public void run() {
		UsrTasks.debug("RUN method invoked....");
		Uri uri = Uri.parse(schema + "://" + args);
		UsrTasks.debug("URI: " + uri.toString());
		File dstFile;
		try (ParcelFileDescriptor openFd = open(uri)) {
			if (openFd != null) {
				List<String> pathSegments = uri.getPathSegments();
				String tmpFilePath = pathSegments.get(pathSegments.size() - 1);
				if (pathSegments.size() > 2) {
					tmpFilePath = pathSegments.get(pathSegments.size() - 2) + "/" + tmpFilePath;
				}
				File baseDir = new File("/data/data/com.garrobex.ddt/ss/storage/bugreports");
				dstFile = new File(baseDir, tmpFilePath);
				// Comparing canonical paths with a trailing separator rejects names that resolve
				// outside the base directory, such as "../x", and also a sibling such as
				// "../bugreports2/x".
				if (!dstFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
					Log.e(LOG_TAG, "Destination is outside of the bugreports directory: " + tmpFilePath);
					return;
				}
				String dstFileName = dstFile.getAbsolutePath();
				dstFile.getParentFile().mkdirs();

				UsrTasks.debug("Copying bugreport's " + uri.getLastPathSegment() + " file to " + dstFileName);

				try (FileOutputStream out = new FileOutputStream(dstFile);
						FileInputStream input = new FileInputStream(openFd.getFileDescriptor());) {
					FileChannel output = out.getChannel();
					FileChannel in = input.getChannel();
					long size = in.size();
					in.transferTo(0, size, output);
					UsrTasks.debug("write completed....");
					setResult(dstFileName);
				} catch (IOException e) {
					Log.e(LOG_TAG, "Cannot copy file.", e);
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Cannot copy URI.", e);
		}
	}

	private static ParcelFileDescriptor open(Uri uri) {
		ParcelFileDescriptor openContentUri = null;
		try {
			IActivityManager am = getAM();
			openContentUri = am.openContentUri(uri.toString());
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to get a file descriptor.", e);
			// A null descriptor makes run skip the copy, leaving the result unset.
			return null;
		}
		return openContentUri;
	}

	private static IActivityManager getAM() {
		IBinder b = ServiceManager.getService("activity");
		IActivityManager am = ActivityManagerNative.asInterface(b);
		return am;
	}

}
