package com.garrobex.ddt.logs;

import android.os.ParcelFileDescriptor;

import com.garrobex.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Redirects the IO stream to a file. This is used to transfer data from diagnosticsd daemon to
 * target files
 */
class PipeIOStream implements Runnable {
    /** LOG TAG for this class */
    private static final String LOG_TAG = PipeIOStream.class.getName();

    /** Used to create input and output pipes for remote's file descriptor.*/
    private ParcelFileDescriptor[] pipe;

    /** File output stream for writing log chunks. Handle managed by this instance, so need to
     * close on destroy */
    private FileOutputStream fileOutputStream;

    /**
     * Creates a new piped IO stream based on parcel file descriptors. This opens up an output
     * stream to write the received chunks to disk.
     * @param outputFile to which the data is to be written.
     * @throws IOException
     */
    PipeIOStream(File outputFile) throws IOException {
        fileOutputStream = new FileOutputStream(outputFile);
        pipe = ParcelFileDescriptor.createPipe();
    }

    /**
     * Returns the writeable file descriptor of the pipe which can be used from any other process
     * to write to the pipe
     * @return the file descriptor.
     */
    public ParcelFileDescriptor getParcelFileDescriptor() {
        return (pipe == null) ? null : pipe[1];
    }

    /**
     * Writes data from pipe to the output file.
     */
    @Override
    public void run() {
        try {
            final ParcelFileDescriptor.AutoCloseInputStream in;
            final byte buffer[] = new byte[2048];
            long totalBytes = 0;
            int bytesRead = 0;

            // Creates a data stream to read from the parcel file descriptors
            in = new ParcelFileDescriptor.AutoCloseInputStream(pipe[0]);
            while ((bytesRead = in.read(buffer)) != -1) {
                if (fileOutputStream != null) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                totalBytes += bytesRead;
            }
            // Close the input stream
            in.close();
            Log.d(LOG_TAG, "Total bytes received: " + totalBytes);
        } catch (IOException e) {
            Log.e(LOG_TAG, "IOException: " + e);
        } finally {
            destroy();
        }
    }

    /**
     * Closes the opened input and output pipes.
     */
    private void destroy() {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException ex) {
                Log.e(LOG_TAG, ex.getMessage());
            }
            fileOutputStream = null;
        }

        if (pipe != null) {
            try {
                pipe[0].close();
            } catch (IOException ex) {
                Log.e(LOG_TAG, ex.getMessage());
            }

            try {
                pipe[1].close();
            } catch (IOException ex) {
                Log.e(LOG_TAG, ex.getMessage());
            }
            // Drop the closed descriptors.
            pipe[0] = null;
            pipe[1] = null;
            pipe = null;
        }
    }
}
