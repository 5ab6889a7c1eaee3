/*
 * Maps each LogType integer code to the schema string that names a log capture task, and back
 * again. getURI resolves a code to its string with a fallback, and getTypeID scans the same table
 * in reverse.
 */
package com.garrobex.ddt.logs;

import android.util.SparseArray;

public class LogTypeURI {

    public final static String SYS_UNKNOWN = "null";

    /**
     * SparseArray keeps its keys sorted, so getTypeID visits codes in ascending order and returns
     * the first code whose string matches.
     */
    public final static SparseArray<String> types = new SparseArray<String>();

    static {
        types.put(LogType.SYS_NONE, "/dev/null");
        types.put(LogType.SYS_FILE, "file");
        types.put(LogType.SYS_LOGCAT, "logcat");
        types.put(LogType.SYS_DUMPSYS, "dumpsys");
        types.put(LogType.SYS_BUGREPORT, "bugreport");
        types.put(LogType.SYS_DROPBOX, "dropbox");
        types.put(LogType.SYS_RAMDUMP, "ramdump");
        types.put(LogType.SYS_NVRAM, "nvram");
        types.put(LogType.SYS_DEVMEM, "devmem");
        types.put(LogType.SYS_DEBUGFS, "debugfs");
        types.put(LogType.SYS_SCREEN, "screen");
        types.put(LogType.SYS_BUGREPORT, "bugreport");
        types.put(LogType.SYS_EXEC, "exec");
        types.put(LogType.SYS_APP_PKG_ACTION, "app");
        types.put(LogType.SYS_TCPDUMP, "tcpdump");
        types.put(LogType.SYS_KERNELDUMP, "kerneldump");
        types.put(LogType.USR_NONE, "");
        types.put(LogType.USR_FILE, "pkg");
        types.put(LogType.USR_MANIFEST, "manifest");
        types.put(LogType.USR_CRASH, "crash");
        types.put(LogType.USR_CONTENT, "content");
        types.put(LogType.USR_ANNOTATIONS, "annotations");
    }

    public static String getURI(int dtype) {
        // Codes that are not in the table yield the literal text "null", e.g. getURI(99) returns
        // "null"; getTypeID("null") then gives -1, because no entry holds that text.
        return types.get(dtype, SYS_UNKNOWN);
    }

    /**
     * A null name matches nothing and gives -1, since equals(null) is false; "" gives USR_NONE
     * (0x1000), because that code maps to the empty string.
     */
    public static int getTypeID(String name) {
        for (int index = 0; index < types.size(); index++) {
            if (types.valueAt(index).equals(name)) {
                return types.keyAt(index);
            }
        }
        return -1;
    }
}
