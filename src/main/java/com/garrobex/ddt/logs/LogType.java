package com.garrobex.ddt.logs;

public class LogType {

    // No task
    public static final int SYS_NONE        =   0;
    // File based log capturer
    public static final int SYS_FILE        =   1;
    // [SYS_TASK] Capture logcat
    public static final int SYS_LOGCAT      =   2;
    // [SYS_TASK] Capture dumpsys
    public static final int SYS_DUMPSYS     =   3;
    public static final int SYS_DROPBOX     =   4;
    public static final int SYS_RAMDUMP     =   5;
    public static final int SYS_NVRAM       =   6;
    public static final int SYS_DEVMEM      =   7;
    public static final int SYS_DEBUGFS     =   8;
    public static final int SYS_SCREEN      =   9;
    public static final int SYS_BUGREPORT   =  10;
    /** [SYS_TASK] executable based log capturer */
    public static final int SYS_EXEC        =  11;
    /** [SYS_TASK] application package install/uninstall action */
    public static final int SYS_APP_PKG_ACTION =  12;
    public static final int SYS_TCPDUMP     =  13;  // [friendly - name: tcpdump]
    public static final int SYS_KERNELDUMP  =  14;  // [friendly - name: kerneldump]

    // NO task
    public static final int USR_NONE        =   0x1000;
    /** [USR_TASK] File or directory given by absolute path */
    public static final int USR_FILE        =   USR_NONE | 0x001;
    /** [USR_TASK] Application manifest */
    public static final int USR_MANIFEST    =   USR_NONE | 0x002;
    public static final int USR_CRASH       =   USR_NONE | 0x003;

    /** [USR_TASK] Capture data of content providers */
    public static final int USR_CONTENT     =   USR_NONE | 0x004;
    public static final int USR_ANNOTATIONS =   USR_NONE | 0x005;

}
