/*
 * Stand-in for the device's "diagnosticsd" daemon: it writes the kernel log that this machine can
 * give into a pipe, and captures the network statistics into a file between a start and a stop of
 * shell logging.
 */
package com.garrobex.stubs;

import android.os.ParcelFileDescriptor;

import com.garrobex.ddt.IDiagnosticsDaemon;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DiagnosticsDaemon extends IDiagnosticsDaemon.Stub {
    private static final int TCPDUMP = 1;
    private final AtomicInteger mNextId = new AtomicInteger(1);
    private final Map<Integer, Thread> mCaptures = new ConcurrentHashMap<>();

    /**
     * Writes the kernel log into the pipe. The daemon shares the caller's end here rather than a
     * copy of it, so the caller's close of that end is what ends the pipe.
     */
    @Override
    public int dumpKernelLogs(ParcelFileDescriptor pfd) {
        if (pfd == null) {
            // no pipe was handed over: the caller's reader had already closed it
            return -1;
        }
        try {
            OutputStream out = new FileOutputStream(pfd.getFileDescriptor());
            out.write(kernelLog());
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static byte[] kernelLog() throws IOException {
        try {
            Process dmesg = new ProcessBuilder("dmesg").redirectErrorStream(true).start();
            try (InputStream in = dmesg.getInputStream()) {
                byte[] log = in.readAllBytes();
                if (dmesg.waitFor() == 0) {
                    return log;
                }
            }
        } catch (IOException | InterruptedException e) {
            // no dmesg here: the kernel's own line below
        }
        return Files.readAllBytes(Paths.get("/proc/version"));
    }

    /** Starts capturing the network statistics into the file, every 100 ms, until stopped. */
    @Override
    public int startShellLogging(int type, String path) {
        if (type != TCPDUMP) {
            return -1;
        }
        int id = mNextId.getAndIncrement();
        Thread capture = new Thread(() -> {
            try (OutputStream out = new FileOutputStream(path)) {
                while (!Thread.currentThread().isInterrupted()) {
                    out.write(Files.readAllBytes(Paths.get("/proc/net/dev")));
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException e) {
                // stopped
            }
        });
        mCaptures.put(id, capture);
        capture.start();
        return id;
    }

    @Override
    public int stopShellLogging(int id) {
        Thread capture = mCaptures.remove(id);
        if (capture == null) {
            return -1;
        }
        capture.interrupt();
        try {
            capture.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }
}
