/*
 * Stand-in for the device's "dropbox" service: it holds the entries added to it, each under a
 * time of its own, and answers getNextEntry from them.
 */
package com.garrobex.stubs;

import android.os.DropBoxManager;
import android.os.ParcelFileDescriptor;

import com.android.internal.os.IDropBoxManagerService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DropBoxService extends IDropBoxManagerService.Stub {

    private static class Stored {
        final String tag;
        final long time;
        final byte[] data;
        final int flags;

        Stored(String tag, long time, byte[] data, int flags) {
            this.tag = tag;
            this.time = time;
            this.data = data;
            this.flags = flags;
        }
    }

    private final List<Stored> mEntries = new ArrayList<>();
    private long mLastTime;

    @Override
    public synchronized void addData(String tag, byte[] data, int flags) {
        // each entry gets a time of its own, so that "the next entry after a time" is one entry
        mLastTime = Math.max(System.currentTimeMillis(), mLastTime + 1);
        mEntries.add(new Stored(tag, mLastTime, data, flags));
    }

    @Override
    public void addFile(String tag, ParcelFileDescriptor pfd, int flags) {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pfd)) {
            addData(tag, in.readAllBytes(), flags);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isTagEnabled(String tag) {
        return true;
    }

    @Override
    public synchronized DropBoxManager.Entry getNextEntry(String tag, long millis, String callingPackage) {
        for (Stored entry : mEntries) {
            if (entry.time > millis && (tag == null || tag.equals(entry.tag))) {
                return new DropBoxManager.Entry(entry.tag, entry.time, entry.data, entry.flags);
            }
        }
        return null;
    }

    @Override
    public DropBoxManager.Entry getNextEntryWithAttribution(String tag, long millis, String callingPackage, String callingAttributionTag) {
        return getNextEntry(tag, millis, callingPackage);
    }
}
