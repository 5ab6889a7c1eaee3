/*
 * Collects Android system diagnostics into temporary files and publishes each file's absolute path
 * as a task result. Loading the class constructs seven Capturer subclasses, each under the schema
 * string that LogTypeURI gives for its LogType code. Each of the five task classes defined here
 * parses its inherited args string when run. It builds a default file name, passes it with
 * userDefinedFileName to StringUtils.getCorrectFileName, creates the file through
 * DDT.createTempFile, fills it and only then calls setResult. Dumpsys writes through
 * Debug.dumpService, exec and logcat copy a child process's standard output, and kerneldump and
 * tcpdump hand the work to the diagnosticsd binder service; on an exception these tasks log and
 * end without setting a result.
 */
package com.garrobex.ddt.logs;

import android.os.Debug;
import android.os.FileUtils;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.ServiceManager;

import com.garrobex.ddt.IDiagnosticsDaemon;
import com.garrobex.util.DDT;
import com.garrobex.util.Log;
import com.garrobex.util.StringUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SysTasks {
    public static String LOG_TAG = SysTasks.class.getName();

    /** Registers all system tasks. */
    static {
        System.out.println("Run static initializer for SysTasks");

        // Creating the tasks registers them under their schema
        new SysTasks.DumpsysTask(LogTypeURI.getURI(LogType.SYS_DUMPSYS));
        new SysTasks.LogcatTask(LogTypeURI.getURI(LogType.SYS_LOGCAT));
        new SysTasks.TcpdumpTask(LogTypeURI.getURI(LogType.SYS_TCPDUMP));
        new SysTasks.ExecTask(LogTypeURI.getURI(LogType.SYS_EXEC));
        new SysTasks.KerneldumpTask(LogTypeURI.getURI(LogType.SYS_KERNELDUMP));
        new DropboxTask(LogTypeURI.getURI(LogType.SYS_DROPBOX));
        new AppInstallUninstallTask(LogTypeURI.getURI(LogType.SYS_APP_PKG_ACTION));
    }

    /**
     * Prints a debug message
     * @param message
     */
    static void debug(String message) {
        Log.d(LOG_TAG, message);
    }

    /**
     * Normalises the argument list for Debug.dumpService: null, a zero-length array, or an array
     * whose first entry is empty becomes a new empty array, and anything else is returned
     * unchanged. This matters because "".split("\\s+") yields one empty string, so a request with
     * no parameters would otherwise pass [""] instead of no arguments. Only the first entry is
     * tested, so " windows", which splits to ["", "windows"], also becomes empty, while "windows"
     * stays ["windows"].
     */
    private static String[] filterParams(String[] originalParams) {
        String[] params = null;
        if (originalParams == null || originalParams.length == 0) {
            params = new String[0];
        } else if (originalParams[0].isEmpty()) { // Empty check
            params = new String[0];
        } else {
            params = originalParams;
        }
        return params;
    }

    /**
     * This class collects dumpsys log data for the corresponding services mentioned in the
     * argument. Multiple services are not supported currently. All the services supporting
     * dumpsys will be supported listed below <p>
     * For ex: dumpsys/activity , dumpsys/window <p>
     * For collecting other dumpsys info, please refer the dumpsys target service's help options,
     * pass that as a param <p>
     * Ex: dumpsys/window windows , dumpsys/netpolicy , dumpsys/user 39
     */
    public static class DumpsysTask extends Capturer<String> {

        public DumpsysTask(String schema) {
            super(schema);
        }

        @Override
        public void run() {
            SysTasks.debug("run task for " + schema);
            try {
                // args is split at the first slash only: "window/windows" gives service "window"
                // and params "windows", and "activity" has no slash, so the whole string is the
                // service name and params is empty.
                int slash = args.indexOf('/');
                String params;
                if (slash != -1) {
                    params = args.substring(slash + 1);
                } else {
                    // Setting slash to the length lets substring(0, slash) below take all of args
                    // as the service name.
                    slash = args.length();
                    params = "";
                }
                String serviceName = args.substring(0,slash);
                Log.d(LOG_TAG, "Service name: " + serviceName);
                String modParams = StringUtils.replaceAllSpaces(params);
                // The default name joins service and parameters, e.g.
                // "dumpsys_window_windows.txt", or "dumpsys_activity_.txt" when there are no
                // parameters; the name actually used is whatever getCorrectFileName returns for it
                // and userDefinedFileName.
                String fileName = StringUtils.getCorrectFileName(userDefinedFileName,
                        "dumpsys_" + serviceName + "_" + modParams + ".txt");
                File destFile = DDT.createTempFile(fileName);
                FileOutputStream fos = new FileOutputStream(destFile);
                FileDescriptor fd = fos.getFD();
                String[] p = params.split("\\s+");
                // A false return is only logged; the file is still synced, closed and published as
                // the result, even if it holds partial or no output.
                if (!Debug.dumpService(serviceName, fd, filterParams(p))) {
                    Log.e(LOG_TAG, "error while performing dumpsys " + serviceName);
                }
                // sync forces the bytes the service wrote through the raw descriptor to storage
                // before the stream is closed and the path is handed out.
                fd.sync();
                fos.flush();
                fos.close();
                fileName = destFile.getAbsolutePath();
                setResult(fileName);
                debug("created temp file " + fileName);
            } catch(Exception e) {
                Log.e(LOG_TAG, "Unable to perform dumpsys: ", e);
            }
        }
    }

    public static class ExecTask extends Capturer<String> {

        public ExecTask(String schema) {
            super(schema);
        }

        @Override
        public void run() {
            SysTasks.debug("run task for " + schema);
            // args is the whole command line; Runtime.exec splits it on whitespace and runs no
            // shell, so pipes and redirection are not interpreted and no single argument can
            // contain a space.
            String cmd = args;
            try {
                Process process = Runtime.getRuntime().exec(cmd);
                // Slashes become underscores so that the command fits in a single file name, e.g.
                // "cat /proc/meminfo" becomes "cat _proc_meminfo" before replaceAllSpaces handles
                // the space.
                String cmdFileName = cmd.replace('/', '_');
                String modCmdFileName = StringUtils.replaceAllSpaces(cmdFileName);
                String fileName = StringUtils.getCorrectFileName(userDefinedFileName,
                        "exec_" + modCmdFileName + ".txt");
                File destFile = DDT.createTempFile(fileName);
                // Only standard output is captured; the child's standard error is never read.
                // copyToFile reads to end of stream, so the output has been closed by the time
                // destroy is called.
                InputStream is = process.getInputStream();
                // A failed copy is logged, but the path is still set as the result.
                if (!FileUtils.copyToFile(is, destFile)) {
                    Log.e(LOG_TAG, "copy failed!");
                }
                process.destroy();
                fileName = destFile.getAbsolutePath();
                setResult(fileName);
            } catch (Exception e) {
                Log.e(LOG_TAG, "unable to perform exec " + cmd, e.fillInStackTrace());
            }
        }
    }

    public static class KerneldumpTask extends Capturer<String> {
        private static final String SERVICE_NAME = "diagnosticsd";

        public KerneldumpTask(String schema) {
            super(schema);
        }

        @Override
        public void run() {
            SysTasks.debug("run task for " + schema);
            IDiagnosticsDaemon daemon;
            try {
                // The daemon lookup sits in its own try so that a missing service or a binder
                // failure ends the task before any file, pipe or thread is created.
                IBinder b = ServiceManager.getService(SERVICE_NAME);
                daemon = IDiagnosticsDaemon.Stub.asInterface(b);
                if (daemon == null) {
                    Log.e(LOG_TAG, SERVICE_NAME + " is not available..");
                    return;
                }
            } catch (Throwable t) {
                Log.wtf(LOG_TAG, "Error reading data: ", t);
                return;
            }

            String fileName;
            ParcelFileDescriptor pfds = null;
            try {
                // Setting up piped output streams
                fileName = Long.toString(System.currentTimeMillis());
                fileName = StringUtils.getCorrectFileName(userDefinedFileName,
                        "kerneldump_" + fileName + ".bin");
                File destFile = DDT.createTempFile(fileName);
                // PipeIOStream opens destFile and a pipe; its thread copies the pipe's read end
                // into the file, while the write end is what the daemon receives.
                PipeIOStream pipeIOStream = new PipeIOStream(destFile);
                Thread thread = new Thread(pipeIOStream);
                // The reader starts before the daemon call so that the daemon's writes are drained
                // as they arrive instead of filling the pipe's finite buffer and blocking the
                // writer.
                thread.start();
                pfds = pipeIOStream.getParcelFileDescriptor();
                // The daemon signals failure with -1; the task then closes its write end and
                // returns without joining the reader or setting a result.
                if (-1 == daemon.dumpKernelLogs(pfds)) {
                    Log.e(LOG_TAG, "Error getting kernel dump logs");
                    pfds.close();
                    return;
                }
                // The reader only sees end of stream once every copy of the write end is closed,
                // so this process's copy must be closed before join, or join would wait
                // indefinitely.
                pfds.close();
                // Wait for the PipeIO handler thread to finish
                thread.join();
                fileName = destFile.getAbsolutePath();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error during kernel dump task: ", e);
                // The write end is closed so that the reader thread sees the end of the pipe.
                try {
                    if (pfds != null) pfds.close();
                } catch (IOException ignored) {
                }
                return;
            }
            setResult(fileName);
            debug("created kernel dump file " + fileName);
        }
    }

    public static class LogcatTask extends Capturer<String> {

        public LogcatTask(String schema) {
            super(schema);
        }

        @Override
        public void run() {
            SysTasks.debug("run task for " + schema);
            StringBuilder params = new StringBuilder();
            String filterspecs = "";

            // args has the form "buffer/filterspecs" and is split only at the first slash, so
            // filter specs may contain further slashes; e.g. "main/ActivityManager:I *:S" gives
            // buffer "main" and filters "ActivityManager:I *:S".
            String[] p = args.split("/",2);
            if (p.length == 2) {
                filterspecs = p[1];
                filterspecs = filterspecs.trim();
                debug("got filter = " + filterspecs);
            }
            String buffer = p[0].trim();
            debug("got buffer = " + buffer);
            // "*" is translated to logcat's buffer name "all".
            if ("*".equals(buffer)) {
                buffer = "all";
            }
            if (!buffer.isEmpty()) {
                params.append("-b ").append(buffer);
            } else {
                // With no buffer named, no -b option is passed and logcat reads its default
                // buffers; this placeholder only feeds the file name.
                buffer = "default_buffers";
            }
            if (!filterspecs.isEmpty()) {
                params.append(" ").append(filterspecs);
            }
            debug("logcat params: " + params.toString());
            try {
                // -d makes logcat dump the current contents and exit, so its output stream ends
                // and the copy below can finish; the example above runs "logcat -d -b main
                // ActivityManager:I *:S".
                Process proc = Runtime.getRuntime().exec("logcat -d "+params.toString());

                StringBuilder fileNameBuilder = new StringBuilder();

                // The default name is "logcat_" plus the buffer, then "_" and the filters with
                // spaces replaced when filters are given, then ".txt", e.g. "logcat_main_....txt"
                // for the main buffer.
                fileNameBuilder.append(LogTypeURI.getURI(LogType.SYS_LOGCAT))
                .append("_").append(buffer);

                if (!filterspecs.isEmpty()) {
                    fileNameBuilder.append("_").append(
                            StringUtils.replaceAllSpaces(filterspecs));
                }
                fileNameBuilder.append(".txt");
                String fileName = StringUtils.getCorrectFileName(userDefinedFileName,
                        fileNameBuilder.toString());
                File destFile = DDT.createTempFile(fileName);
                InputStream is = proc.getInputStream();
                if (!FileUtils.copyToFile(is, destFile)) {
                    Log.e(LOG_TAG, "copy failed!");
                }
                proc.destroy();
                fileName = destFile.getAbsolutePath();
                setResult(fileName);
                debug("created temp file " + fileName);
            } catch (Exception e) {
                // Failures are only logged at debug level, and no result is set.
                debug("unable to exec logcat!");
            }
        }
    }

    public static class TcpdumpTask extends Capturer<String> {
        /** Min interval */
        private static final int MIN_INTERVAL = 10;
        /** Max interval */
        private static final int MAX_INTERVAL = 180;
        /** Default interval */
        private static final int DEFAULT_INTERVAL = 30;
        /** service name */
        private static final String SERVICE_NAME = "diagnosticsd";

        public TcpdumpTask(String schema) {
            super(schema);
        }

        @Override
        public void run() {
            SysTasks.debug("run task for " + schema);
            int interval = DEFAULT_INTERVAL;
            // Only the first slash-separated field is used, as the capture length in seconds. "5"
            // is raised to 10 and "600" is lowered to 180. Text that does not parse, such as "abc"
            // or "", keeps the default of 30, because parseInt throws before interval is assigned.
            String[] p = args.split("/");
            if (p.length > 0) {
                try {
                    interval = Integer.parseInt(p[0].trim(), 10);
                    if (interval < MIN_INTERVAL) {
                        interval = MIN_INTERVAL;
                    } else if (interval > MAX_INTERVAL) {
                        interval = MAX_INTERVAL;
                    }
                } catch (Exception e) {
                    debug("unable to parse interval");
                }
            }

            String fileName;
            try {
                // The default name carries the clamped interval, e.g. "tcpdump_30.bin".
                fileName = "tcpdump_" + interval + ".bin";
                fileName = StringUtils.getCorrectFileName(userDefinedFileName,
                        fileName);
                File destFile = DDT.createTempFile(fileName);
                // Execute tcpdump using daemon service
                IBinder b = ServiceManager.getService(SERVICE_NAME);
                IDiagnosticsDaemon daemon = IDiagnosticsDaemon.Stub.asInterface(b);
                if (daemon == null) {
                    Log.e(LOG_TAG, SERVICE_NAME + " is not available..");
                    return;
                }
                SysTasks.debug(SERVICE_NAME + " daemon instance created");

                // Enable logging
                int logId = daemon.startShellLogging(1, destFile.getAbsolutePath());
                // Make this thread sleep for the mentioned interval, and stop logging however it ends
                try {
                    // The capture lasts interval * 1000 milliseconds, e.g. 30000 for the default.
                    // The finally block stops the session identified by logId even if the sleep is
                    // interrupted, and the Throwable catch below then logs without setting a
                    // result.
                    Thread.sleep(interval * 1000);
                } finally {
                    daemon.stopShellLogging(logId);
                }
                fileName = destFile.getAbsolutePath();
            } catch (Throwable e) {
                // Throwable also covers binder call failures and InterruptedException, so every
                // failure path returns before setResult.
                Log.wtf(LOG_TAG, "unable to exec tcpdump task: ", e);
                return;
            }
            setResult(fileName);
            debug("created tcpdump file " + fileName);
        }
    }

}
