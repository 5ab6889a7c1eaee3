/*
 * Turns a package install or uninstall event into a readable log stream. run checks that args has
 * the form "package/action" and builds a header. It then gives the caller the reading end of a
 * pipe at once. A separate thread writes the header into the pipe and, unless the action is
 * "removed", also writes the application info dump and version fields that generatePkgInfo reads
 * for user 0. Reads from the returned stream block until that thread writes data or closes the
 * pipe.
 */
package com.garrobex.ddt.logs;

import android.app.ActivityThread;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.util.Printer;

import com.garrobex.ddt.DdtInputStream;
import com.garrobex.util.StringUtils;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class AppInstallUninstallTask extends Capturer<DdtInputStream> {
	private final String LOG_TAG = AppInstallUninstallTask.class.getName(); 

		
	public AppInstallUninstallTask(String schema) {
		super(schema);
	}
	
	/**
	 * Generate a log stream with information about the package and the performed action
	 */
	public void run() {
		SysTasks.debug("run task for "+schema);
		
		// Check parameters
		String[] arguments = args.split("/");
		// Exactly two non-empty parts are required; "com.example/added" passes, while
		// "com.example/" splits into a single part and is rejected, with no result set.
		if (arguments.length != 2) {
			Log.e(LOG_TAG, "Incorrect parameters for capture.");
			return;
		}
		
		final String pkgName = arguments[0];
		final String action = arguments[1];
		if (pkgName == null || action == null || pkgName.isEmpty() || action.isEmpty()) {
			Log.e(LOG_TAG, "Incorrect parameters for capture.");
			return;
		}
		
		final StringBuilder info = new StringBuilder();
		info.append("PACKAGE NAME:").append(pkgName).append("\n");
		info.append("ACTION: ").append(action).append("\n");
		
		final String outFileName = "package_action_" + action + "_" + System.currentTimeMillis() + ".log";
		final PipedInputStream in = new PipedInputStream();
		PipedOutputStream out;
		try {
			out = new PipedOutputStream(in);
		} catch (IOException e) {
			Log.e(LOG_TAG, "Can not create stream for save package actions logging.", e);
			return;
		}
		// Writing happens on its own thread because a piped stream blocks once its buffer is full,
		// and only the caller drains it. The second try closes the stream even when writing
		// failed, so the reader still reaches end of stream.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					out.write(info.toString().getBytes());
					out.write(generatePkgInfo(pkgName, action).getBytes());
				} catch (Throwable t) {
					Log.e(LOG_TAG, "Something wrong in stream writing: " + t.getMessage());
				}
				try {
					out.flush();
					out.close();
				} catch (Exception e) {
					Log.e(LOG_TAG, "Can not close output stream for package actions logging.");
					Log.e(LOG_TAG, e.getMessage());
				}
			}
		}
		).start();
		
		setResult(new DdtInputStream(in, 
				StringUtils.getCorrectFileName(userDefinedFileName, outFileName)));
	}

	private String generatePkgInfo(String pkgName, String action) {
		StringBuilder retValue = new StringBuilder();
		// For the action "removed" no package lookup is made and an empty string is returned, so
		// the stream holds only the header.
		if (!action.equals("removed")) {
			try {
				final IPackageManager pm = ActivityThread.getPackageManager();
				final int userId = 0;
				final ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0, userId);
				final PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0, userId); 
		
				appInfo.dump(
					new Printer() {
						@Override
						public void println(String str) {
							// dump prefixes each line with ";" and the lines are appended without
							// newlines, so the fields come out joined by ";".
							retValue.append(str);
						}
					}, ";");
				retValue
					.append("\nVersionName=").append(pkgInfo.versionName).append("\n")
					.append("VersionCode=").append(pkgInfo.versionCode).append("\n");
			} catch (Exception x) {
				Log.e(LOG_TAG, "Can't takes package info.");
				Log.e(LOG_TAG, x.getMessage());				
			}
		}
		return retValue.toString();
	}
}
