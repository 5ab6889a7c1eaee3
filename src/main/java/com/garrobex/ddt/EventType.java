/*
 * Defines integer event ids and turns any id back into its symbolic name for logging or display.
 * The ids are public compile-time constants in several numeric blocks, with a few pairs of bound
 * values mixed in. A static initialiser fills one private, shared, int-keyed map from id to name
 * string, and getNameById is the only method that reads that map. An id the map lacks comes back
 * as a text holding the id in hex, never as null.
 */
package com.garrobex.ddt;

import android.util.SparseArray;

/**
 * Holds only static members: the id constants, the lookup map and the lookup method, so nothing
 * varies per instance. The ids are static final ints with constant initialisers, so the Java
 * compiler copies their values into calling classes. A changed number here reaches those callers
 * only when they are recompiled, and any id already stored or sent keeps the value it was written
 * with.
 */
public class EventType {


    /**
     * Zero is a real entry, registered below as QUIP_EVENT_NONE, so getNameById(0) returns that
     * name rather than the unknown-id text. An int field that was never assigned also reads as 0,
     * so it prints as this name too.
     */
    public static final int QUIP_EVENT_NONE = 0;
    /**
     * The QUIP_EVENT block runs from 0 to 16 with no gaps, and the static block registers all
     * seventeen values. A new id here needs both a constant and a matching put call below; without
     * the put, lookups of it return the unknown-id text.
     */
    public static final int QUIP_EVENT_ACTIVATION = 1;
    public static final int QUIP_EVENT_USERINFO = 2;
    public static final int QUIP_EVENT_COMPONENTUPDATE = 3;
    public static final int QUIP_EVENT_HEARTBEAT = 4;
    /**
     * The annotation ids are not one contiguous run: 5 to 10 here, then 14 to 16 further down. A
     * single numeric range from 5 to 16 would also take in 11, 12 and 13, which carry other names.
     */
    public static final int QUIP_EVENT_ANNOTATION_BUGREPORT = 5;
    public static final int QUIP_EVENT_ANNOTATION_COMMENT_USER = 6;
    public static final int QUIP_EVENT_ANNOTATION_COMMENT_SUPPORT = 7;
    public static final int QUIP_EVENT_ANNOTATION_COMMENT_ANALYST = 8;
    public static final int QUIP_EVENT_ANNOTATION_SYNOPSIS_ANALYST = 9;
    public static final int QUIP_EVENT_ANNOTATION_MKS = 10;
    public static final int QUIP_EVENT_COUNTERS = 11;
    /**
     * 12 and 13 are consecutive and both registered, so getNameById(13) returns
     * "QUIP_EVENT_LOGWORTHY_ATTACH_MEGA".
     */
    public static final int QUIP_EVENT_LOGWORTHY_ATTACH_LARGE = 12;
    public static final int QUIP_EVENT_LOGWORTHY_ATTACH_MEGA = 13;
    /**
     * 14 to 16 were appended after 13, so value order and declaration order agree for the QUIP
     * ids, but the map does not depend on that.
     */
    public static final int QUIP_EVENT_ANNOTATION_BUGREPORT_REQUEST = 14;
    public static final int QUIP_EVENT_ANNOTATION_RESET_SURVEY = 15;
    /**
     * 16 (0x10) is the highest QUIP value. Nothing from 17 to 255 is defined, so getNameById(17)
     * returns "UNKNOWN ID (0x11)".
     */
    public static final int QUIP_EVENT_ANNOTATION_LOG_CONSENT = 16;

    /**
     * The LW_EVENT ids begin at 256 (0x100), above the highest QUIP id, so the two families never
     * share a key in the one map. If two constants had the same value they would share a key, and
     * the later put call would replace the earlier name.
     */
    public static final int LW_EVENT_RESET_KERNEL                       = 256;
    public static final int LW_EVENT_PROCESS_CRASH                      = 257;
    public static final int LW_EVENT_USER_TRIGGERED                     = 258;
    public static final int LW_EVENT_TEST                               = 259;
    public static final int LW_EVENT_BLUETOOTH_HCI_TRANSPORT_ERROR      = 260;
    /**
     * 261 and 262 sit next to each other in the low LW block and both have entries, so
     * getNameById(262) returns "LW_EVENT_QUIP_INVALID_EVENT_CREATION_TIME".
     */
    public static final int LW_EVENT_QUIP_EXIT                          = 261;
    public static final int LW_EVENT_QUIP_INVALID_EVENT_CREATION_TIME   = 262;
    /**
     * getNameById does not map an unregistered id to this constant's name. It returns the hex text
     * instead, so getNameById(263) is the only call that yields "LW_EVENT_INVALID_EVENT_TYPE".
     */
    public static final int LW_EVENT_INVALID_EVENT_TYPE                 = 263;
    public static final int LW_EVENT_NET_MULTI_NET_CONNECTED            = 264;
    public static final int LW_EVENT_BLUETOOTH_STACK_LOCK               = 265;
    /**
     * After 265 (0x109) the values resume at 272 (0x110), so 266 to 271 are unassigned. For
     * example, getNameById(266) returns "UNKNOWN ID (0x10a)".
     */
    public static final int LW_EVENT_BLUETOOTH_ASSERT                   = 272;
    public static final int LW_EVENT_PROCESS_CRASH_DURING_SHUTDOWN      = 273;
    public static final int LW_EVENT_TEMP_INVESTIGATION                 = 274;
    public static final int LW_EVENT_PROCESS_API_BAD_ARGS               = 275;
    public static final int LW_EVENT_PROCESS_API_UNRESPONSIVE           = 276;
    public static final int LW_EVENT_PROCESS_ASSERT                     = 277;
    public static final int LW_EVENT_PROCESS_DEADLOCK_SUSPECTED         = 278;
    public static final int LW_EVENT_PROCESS_INIT_FAILURE               = 279;
    public static final int LW_EVENT_PROCESS_NONZERO_EXIT               = 280;
    public static final int LW_EVENT_PROCESS_CRASH_DURING_APP_EXIT      = 281;
    /**
     * 288 (0x120) is the highest id of the low LW block. The next constant value is 1280, so no id
     * from 289 to 1279 is defined.
     */
    public static final int LW_EVENT_CSO_BUGREPORT                      = 288;
    /**
     * 1280 is also the value of LW_EVENT_BBX_SYSTEM_RANGE_BEGIN below. The map holds only this
     * constant's name under 1280, so getNameById(1280) returns "LW_EVENT_RESET_UNKNOWN" whichever
     * of the two constants the caller passed.
     */
    public static final int LW_EVENT_RESET_UNKNOWN                      = 1280;
    public static final int LW_EVENT_GRAPHICS_GPU_FAILURE               = 1281;
    public static final int LW_EVENT_RESET_WATCHDOG                     = 1282;
    public static final int LW_EVENT_RESET_USER_FORCED                  = 1283;
    public static final int LW_EVENT_RESET_USER_REQUESTED               = 1284;
    public static final int LW_EVENT_RESET_SW_REQUESTED                 = 1285;
    /**
     * 1286 is skipped between 1285 and 1287 and has no entry, so getNameById(1286) returns
     * "UNKNOWN ID (0x506)".
     */
    public static final int LW_EVENT_RESET_OTA_SW_UPGRADE               = 1287;
    public static final int LW_EVENT_RESET_POWERLOSS                    = 1288;
    public static final int LW_EVENT_RESET_PMIC_WD                      = 1289;
    public static final int LW_EVENT_RESET_HW_FAULT                     = 1290;
    public static final int LW_EVENT_SMMU_FAULT                         = 1291;
    public static final int LW_EVENT_DISPLAY_FRAME_TRANSFER_TIMEOUT     = 1292;
    public static final int LW_EVENT_DISPLAY_DATA_UNDERFLOW             = 1293;
    public static final int LW_EVENT_BATTERY_RAPID_DRAIN                = 1294;
    public static final int LW_EVENT_THERMAL_HOT                        = 1295;
    public static final int LW_EVENT_RESET_THERMAL_HW_SHORT             = 1296;
    public static final int LW_EVENT_I2C_ARBITRATION_LOSS               = 1297;
    public static final int LW_EVENT_I2C_BUSY                           = 1298;
    public static final int LW_EVENT_I2C_NACK                           = 1299;
    public static final int LW_EVENT_I2C_BUS_ERROR                      = 1300;
    /**
     * Still registered below, so getNameById(1301) returns "LW_EVENT_BLUETOOTH_DEPRECATED_01" like
     * any other id.
     */
    public static final int LW_EVENT_BLUETOOTH_DEPRECATED_01            = 1301;
    public static final int LW_EVENT_RESET_DETECTION_ERROR              = 1302;
    public static final int LW_EVENT_CAMERA_CAPTURE_FAILURE             = 1303;
    public static final int LW_EVENT_CAMERA_VIEWFINDER_FAILURE          = 1304;
    public static final int LW_EVENT_CAMERA_OPEN_FAILURE                = 1305;
    public static final int LW_EVENT_CAMERA_SAVE_FAILURE                = 1306;
    public static final int LW_EVENT_CAMERA_SETTING_FAILURE             = 1307;
    public static final int LW_EVENT_CAMERA_LIGHT_FAILURE               = 1308;
    public static final int LW_EVENT_AUDIO_PCM_LOGGING_USER_REQUESTED   = 1309;
    public static final int LW_EVENT_RESET_DEVELOPER                    = 1310;
    public static final int LW_EVENT_NFC_UNEXPECTED_HW_CONFIG           = 1311;
    public static final int LW_EVENT_NFC_FIRMWARE_UPDATE_FAILURE        = 1312;
    public static final int LW_EVENT_NFC_DEPRECATED_HW                  = 1313;
    public static final int LW_EVENT_NFC_DRIVER_FAILURE                 = 1314;
    public static final int LW_EVENT_NFC_DRIVER_UNEXPECTED_STATE        = 1315;
    public static final int LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MAJOR    = 1316;
    public static final int LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MINOR    = 1317;
    public static final int LW_EVENT_NFC_VENDOR_ASSERTION               = 1318;
    public static final int LW_EVENT_NFC_VENDOR_PORTING_FAILURE         = 1319;
    public static final int LW_EVENT_NFC_VENDOR_PORTING_UNEXPECTED_STATE= 1320;
    public static final int LW_EVENT_NFC_CONTROLLER_COMMUNICATION_ERROR = 1321;
    /**
     * 1322 to 1327 are unassigned, and the block continues at 1328 (0x530).
     */
    public static final int LW_EVENT_DISPLAY_DSI_ERROR                  = 1328;
    public static final int LW_EVENT_DISPLAY_READ_WRITE_FAILURE         = 1329;
    public static final int LW_EVENT_ROTATOR_ERROR                      = 1330;
    public static final int LW_EVENT_ROTATOR_TIMEOUT                    = 1331;
    public static final int LW_EVENT_DISPLAY_AXI_READ_WRITE_FAILURE     = 1332;
    public static final int LW_EVENT_DISPLAY_ERROR_UNKNOWN              = 1333;
    public static final int LW_EVENT_GRAPHICS_GPU_RECOVERY              = 1334;
    public static final int LW_EVENT_USB_ERROR                          = 1335;
    public static final int LW_EVENT_PROCESS_TERMINATION_REQUEST_FAILED = 1336;
    public static final int LW_EVENT_RESET_BOOTROM_UPGRADE              = 1337;
    public static final int LW_EVENT_NP_PPS_FAILURE                     = 1338;
    public static final int LW_EVENT_RESET_CRITICAL_PROCESS_CRASH       = 1339;
    public static final int LW_EVENT_RESET_BATTERY_DRAINED              = 1340;
    public static final int LW_EVENT_LGMON_UI_LAG                       = 1341;
    public static final int LW_EVENT_LGMON_FRAMES_DROPPED               = 1342;
    public static final int LW_EVENT_SENSOR_I2C_RETRY                   = 1343;
    public static final int LW_EVENT_SENSOR_I2C_RECOVERY_FAILURE        = 1344;
    public static final int LW_EVENT_PHONESERVICE_STALE_CALL            = 1345;
    public static final int LW_EVENT_NFC_UNKNOWN_CONTROLLER             = 1346;
    public static final int LW_EVENT_RESET_BATTERY_SLUMP                = 1347;
    public static final int LW_EVENT_SLOG2_REGISTRATION_FAILURE         = 1348;
    /**
     * Registered like its neighbours, so 1349 still resolves to its name.
     */
    public static final int LW_EVENT_NET_DEPRECATED_01                  = 1349;
    public static final int LW_EVENT_RESET_BATTERY_REMOVED_WITH_USB     = 1350;
    public static final int LW_EVENT_RESET_BATTERY_TOO_LOW_TO_BOOT      = 1351;
    public static final int LW_EVENT_RESET_POWER_SOURCE_UNPLUGGED       = 1352;
    public static final int LW_EVENT_RESET_NO_BATTERY                   = 1353;
    /**
     * 1354 to 1359 are unassigned before 1360 (0x550).
     */
    public static final int LW_EVENT_RESET_WLAN_CALIBRATION             = 1360;
    public static final int LW_EVENT_RESET_BATTERY_TEMP_OUT_OF_RANGE    = 1361;
    public static final int LW_EVENT_RESET_WATCHDOG_HOG                 = 1362;
    public static final int LW_EVENT_NFC_CONTROLLER_EXCEPTION           = 1363;
    public static final int LW_EVENT_NFC_CONTROLLER_CRASH               = 1364;
    public static final int LW_EVENT_RESET_INITIAL_SANITY_FAILED        = 1365;
    public static final int LW_EVENT_RESET_BATTERY_ERROR                = 1366;
    public static final int LW_EVENT_RESET_CHARGEMONITOR_UNKNOWN_ERROR  = 1367;
    public static final int LW_EVENT_RESET_DESKTOP                      = 1368;
    public static final int LW_EVENT_BATTERY_ACTIVE_RAPID_DRAIN         = 1369;
    public static final int LW_EVENT_BATTERY_FUEL_GAUGE_DISCREPANCY     = 1370;
    public static final int LW_EVENT_RESET_SECURITY_WIPE                = 1371;
    public static final int LW_EVENT_RESET_BATTERY_INSERTED_WITH_USB    = 1372;
    public static final int LW_EVENT_AUDIO_CODEC_FLL_FAILURE            = 1373;
    public static final int LW_EVENT_AUDIO_FRAME_SYNC_FAILURE           = 1374;
    public static final int LW_EVENT_AUDIO_LATENCY_DETECTED             = 1375;
    public static final int LW_EVENT_AUDIO_SERIAL_FAILURE               = 1376;
    public static final int LW_EVENT_AUDIO_DPLL_FAILURE                 = 1377;
    public static final int LW_EVENT_DIAG_NETWORK_TRAFFIC_SAMPLE        = 1378;
    /**
     * 1379 and 1380 are unassigned between 1378 and 1381.
     */
    public static final int LW_EVENT_RESET_PMIC_TFT_WATCHDOG            = 1381;
    public static final int LW_EVENT_PHONESERVICE_EMERGENCY_CALL        = 1382;
    public static final int LW_EVENT_BATTERY_VOLTAGE_HIGH_SLUMP         = 1383;
    public static final int LW_EVENT_BATTERY_VOLTAGE_LOW_SLUMP          = 1384;
    public static final int LW_EVENT_VIDEO_PROCESSOR_FAILURE            = 1385;
    public static final int LW_EVENT_GEOLOC_LOCP_ERROR                  = 1386;
    public static final int LW_EVENT_GEOLOC_LOCP_BAD_DATA               = 1387;
    public static final int LW_EVENT_GEOLOC_LOCP_UNRESPONSIVE           = 1388;
    public static final int LW_EVENT_GEOLOC_AIDING_ERROR                = 1389;
    public static final int LW_EVENT_GEOLOC_GNSS_COMM_ERROR             = 1390;
    public static final int LW_EVENT_GEOLOC_LM_BAD_CLIENT_DATA          = 1391;
    public static final int LW_EVENT_AUDIO_CTRL_INIT_FAILURE            = 1392;
    public static final int LW_EVENT_AUDIO_DSP_ERROR                    = 1393;
    public static final int LW_EVENT_SENSOR_UNEXPECTED_STATE            = 1394;
    public static final int LW_EVENT_GRAPHICS_GPU_SMMU_FAULT            = 1395;
    public static final int LW_EVENT_RESET_SANITY_CHECKING              = 1396;
    public static final int LW_EVENT_VPN_SUBCOMPONENT_TERMINATION_FAILURE = 1397;
    /**
     * After 1397 the next value is 1408 (0x580). 1398 to 1407, 1409 and 1411 are unassigned, and
     * each of them returns the hex text from getNameById.
     */
    public static final int LW_EVENT_RESET_TRUSTZONE_INITIATED          = 1408;
    public static final int LW_EVENT_THERMAL_SENSOR_FAILED_READING      = 1410;
    public static final int LW_EVENT_BBM_VOIP_CALL_DROP                 = 1412;
    public static final int LW_EVENT_BBM_VOIP_CALL_SETUP_FAILURE        = 1413;
    public static final int LW_EVENT_RESET_XPU_VIOLATION                = 1414;
    public static final int LW_EVENT_RESET_BUS_ERROR                    = 1415;
    public static final int LW_EVENT_LGMON_UI_LONG_SPINNER              = 1416;
    public static final int LW_EVENT_SDIO_BAD_API_CALL                  = 1417;
    public static final int LW_EVENT_AUDIOMAN_DEVICE_NOT_CONFIGURED     = 1418;
    public static final int LW_EVENT_PROCESS_CRASH_BEFORE_QUIP_STARTUP  = 1419;
    public static final int LW_EVENT_RESET_CACHE_PARITY                 = 1420;
    /**
     * 1421 to 1431 are unassigned. The block continues at 1432 (0x598).
     */
    public static final int LW_EVENT_FLASH_EXCESSIVE_USE                = 1432;
    public static final int LW_EVENT_VPN_SESSION_OPERATION_FAILED       = 1433;
    public static final int LW_EVENT_MTOUCH_FW_UPGRAGE_EXCEEDED_RETRIES = 1434;
    public static final int LW_EVENT_MTOUCH_EXCEEDED_COMM_RETRIES       = 1435;
    public static final int LW_EVENT_MTOUCH_UNEXPECTED_RESET            = 1436;
    /**
     * These three memory ids, 1437 to 1439, are separate values from the memory-level ids 8214 to
     * 8216 further down. Each of the six has its own key and its own name in the map.
     */
    public static final int LW_EVENT_MEMORY_LOW_WARNING                 = 1437;
    public static final int LW_EVENT_MEMORY_LOW_SERIOUS                 = 1438;
    public static final int LW_EVENT_MEMORY_LOW_CRITICAL                = 1439;
    public static final int LW_EVENT_FS_FREE_SPACE_LOW_WARNING          = 1440;
    public static final int LW_EVENT_CSUIFW_CLIENT_ASSERT               = 1441;
    public static final int LW_EVENT_CSUIFW_CLIENT_STARTUP_FAILURE      = 1442;
    public static final int LW_EVENT_CSUIFW_SERVER_ASSERT               = 1443;
    public static final int LW_EVENT_CSUIFW_SERVER_STARTUP_FAILURE      = 1444;
    public static final int LW_EVENT_CSUIFW_SERVER_RENDER_FAILURE       = 1445;
    public static final int LW_EVENT_GRAPHICS_GPU_DEBUG                 = 1446;
    public static final int LW_EVENT_VIDEO_FATAL                        = 1447;
    public static final int LW_EVENT_BATTERY_HIGH_IDLE_CURRENT          = 1448;
    public static final int LW_EVENT_BATTERY_HIGH_CPU                   = 1449;
    /**
     * 1450 (0x5AA) is the highest id in this block and still below LW_EVENT_BBX_SYSTEM_RANGE_END,
     * 1535. The constants from 1280 to 1450 all fall within those BBX bounds.
     */
    public static final int LW_EVENT_MTOUCH_CONTROLLER_LOCKUP           = 1450;
    /**
     * Low end of a range, 8192 (0x2000). The static block does not register it, so
     * getNameById(8192) returns "UNKNOWN ID (0x2000)". The events declared after it start at 8193.
     */
    public static final int LW_EVENT_AVENGERS_RANGE_BEGIN               = 8192;
    /**
     * 8193 is 0x2001. The run goes up by one to 8211, then continues from 8213.
     */
    public static final int LW_EVENT_RESET_BOOT_LOADER                  = 8193;
    public static final int LW_EVENT_RESET_FAST_BOOT                    = 8194;
    public static final int LW_EVENT_RESET_RECOVERY                     = 8195;
    public static final int LW_EVENT_RESET_ADB                          = 8196;
    public static final int LW_EVENT_RESET_RTC                          = 8197;
    public static final int LW_EVENT_RESET_CRYPTO_HW                    = 8198;
    public static final int LW_EVENT_RESET_BATTERY_CHARGING_DISABLED    = 8199;
    public static final int LW_EVENT_RESET_BATTERY_CABLE_CHANGE         = 8200;
    public static final int LW_EVENT_RESET_BATTERY_CHARGING_MODE        = 8201;
    public static final int LW_EVENT_RESET_SIM_SWAP                     = 8202;
    public static final int LW_EVENT_RESET_SYSTEM_SERVER_WD             = 8203;
    public static final int LW_EVENT_SHUTDOWN_TOKEN                     = 8204;
    public static final int LW_EVENT_RESET_TOKEN                        = 8205;
    public static final int LW_EVENT_SHUTDOWN_CRYPTFS                   = 8206;
    public static final int LW_EVENT_RESET_CRYPTFS                      = 8207;
    /**
     * The app ids 8208 to 8210 are consecutive, and all three have entries.
     */
    public static final int LW_EVENT_APP_INSTALLED                      = 8208;
    public static final int LW_EVENT_APP_REMOVED                        = 8209;
    public static final int LW_EVENT_APP_UPDATED                        = 8210;
    public static final int LW_EVENT_BIDE_REPORT                        = 8211;
    /**
     * 8212 is skipped between 8211 and 8213, so getNameById(8212) returns "UNKNOWN ID (0x2014)".
     */
    public static final int LW_EVENT_PROCESS_NOT_RESPONDING             = 8213;
    public static final int LW_EVENT_MEMORY_LEVEL_MODERATE              = 8214;
    public static final int LW_EVENT_MEMORY_LEVEL_LOW                   = 8215;
    public static final int LW_EVENT_MEMORY_LEVEL_CRITICAL              = 8216;
    /**
     * 8217 (0x2019) is the last event in this run.
     */
    public static final int LW_EVENT_DISK_LOW_SPACE                     = 8217;
    /**
     * The upper bound, 16383 (0x3FFF), is not registered either. The exception ids from 8448 and
     * the ids from 9472 also lie numerically between these two bounds, while the WLAN and cellular
     * ids (2304 to 2815) lie outside them. No method in this class compares an id against either
     * bound.
     */
    public static final int LW_EVENT_AVENGERS_RANGE_END                 = 16383;
    /**
     * These bounds, 1280 to 1535 (0x500 to 0x5FF), are declared after the events they enclose, and
     * neither one is put into the map. A lookup of 1280 resolves to LW_EVENT_RESET_UNKNOWN, and a
     * lookup of 1535 returns "UNKNOWN ID (0x5ff)".
     */
    public static final int LW_EVENT_BBX_SYSTEM_RANGE_BEGIN             = 1280;
    public static final int LW_EVENT_BBX_SYSTEM_RANGE_END               = 1535;
    /**
     * Java exception ids start at 8448 (0x2100). The values after it go up by one through 8468
     * (0x2114).
     */
    public static final int LW_EVENT_EXCEPTION_JAVA                     = 8448;
    public static final int LW_EVENT_EXCEPTION_JAVA_IO                  = 8449;
    public static final int LW_EVENT_EXCEPTION_JAVA_LANG                = 8450;
    public static final int LW_EVENT_EXCEPTION_JAVA_LANG_ANNOTATION     = 8451;
    public static final int LW_EVENT_EXCEPTION_JAVA_LANG_REFLECT        = 8452;
    public static final int LW_EVENT_EXCEPTION_JAVA_NET                 = 8453;
    public static final int LW_EVENT_EXCEPTION_JAVA_NIO                 = 8454;
    public static final int LW_EVENT_EXCEPTION_JAVA_NIO_CHANNELS        = 8455;
    public static final int LW_EVENT_EXCEPTION_JAVA_NIO_CHARSET         = 8456;
    public static final int LW_EVENT_EXCEPTION_JAVA_SECURITY            = 8457;
    public static final int LW_EVENT_EXCEPTION_JAVA_SECURITY_ACL        = 8458;
    public static final int LW_EVENT_EXCEPTION_JAVA_SECURITY_CERT       = 8459;
    public static final int LW_EVENT_EXCEPTION_JAVA_SECURITY_SPEC       = 8460;
    public static final int LW_EVENT_EXCEPTION_JAVA_SQL                 = 8461;
    public static final int LW_EVENT_EXCEPTION_JAVA_TEXT                = 8462;
    /**
     * 8463 is 0x210F, so an unknown-id text never appears for it, because the put below registers
     * it.
     */
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL                = 8463;
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL_CONCURRENT     = 8464;
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL_JAR            = 8465;
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL_PREFS          = 8466;
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL_REGEX          = 8467;
    public static final int LW_EVENT_EXCEPTION_JAVA_UTIL_ZIP            = 8468;
    /**
     * The javax exception ids start at 8528 (0x2150), 80 above 8448, and run to 8538. 8469 to 8527
     * are unassigned.
     */
    public static final int LW_EVENT_EXCEPTION_JAVAX                    = 8528;
    public static final int LW_EVENT_EXCEPTION_JAVAX_CRYPTO             = 8529;
    public static final int LW_EVENT_EXCEPTION_JAVAX_NET_SSL            = 8530;
    public static final int LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH      = 8531;
    public static final int LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH_CALLBACK = 8532;
    public static final int LW_EVENT_EXCEPTION_JAVAX_SECUIRTY_AUTH_LOGIN    = 8533;
    public static final int LW_EVENT_EXCEPTION_JAVAX_SECURITY_CERT          = 8534;
    public static final int LW_EVENT_EXCEPTION_JAVAX_XML_DATATYPE           = 8535;
    public static final int LW_EVENT_EXCEPTION_JAVAX_XML_PARSERS            = 8536;
    public static final int LW_EVENT_EXCEPTION_JAVAX_XML_TRANSFORM          = 8537;
    public static final int LW_EVENT_EXCEPTION_JAVAX_XML_XPATH              = 8538;
    /**
     * Four ids that are not consecutive: 9472, 9477, 9488 and 9504, which are 0x2500, 0x2505,
     * 0x2510 and 0x2520.
     */
    public static final int LW_EVENT_BATTERY_LOG           = 9472;
    public static final int LW_EVENT_BATTERY_FUEL_GAUGE_LOG = 9477;
    public static final int LW_EVENT_DEVICECHECKIN_BAD_REQUEST = 9488;
    /**
     * 9504 is the largest event value in the class; only the bound 16383 is higher.
     */
    public static final int LW_EVENT_MTOUCH_COUNTER         = 9504;
    /**
     * The WLAN ids are declared after larger values, so declaration order here is not numeric
     * order; only the value matters to the map. The driver ids are 2304 to 2306 (0x900 to 0x902).
     */
    public static final int LW_EVENT_WLAN_DRV_FW_RECOVERY           = 2304;
    public static final int LW_EVENT_WLAN_DRV_UNABLE_TO_ALLOC_MBUF  = 2305;
    public static final int LW_EVENT_WLAN_DRV_OOB_INTR_TIMEOUT      = 2306;
    /**
     * The manager ids run from 2405 to 2413. 2307 to 2404 are unassigned between the driver and
     * manager ids.
     */
    public static final int LW_EVENT_WLAN_MNGR_EMC_FAIL              = 2405;
    public static final int LW_EVENT_WLAN_MNGR_MISSED_DISCONNECT     = 2406;
    public static final int LW_EVENT_WLAN_MNGR_MEM_CORRUPT           = 2407;
    public static final int LW_EVENT_WLAN_MNGR_CONNECTIVITY_LOST_PKT_MNT_TIMEOUT = 2408;
    public static final int LW_EVENT_WLAN_MNGR_CONSECUTIVE_SCAN_TIMEOUTS = 2409;
    public static final int LW_EVENT_WLAN_MNGR_POWMAN_TIMEOUTS       = 2410;
    public static final int LW_EVENT_WLAN_MNGR_SCAN_FAILURE          = 2411;
    public static final int LW_EVENT_WLAN_MNGR_INIT_FAILURE          = 2412;
    public static final int LW_EVENT_WLAN_MNGR_CNTRL_INTF_ERROR      = 2413;
    /**
     * Cellular ids run from 2560 (0xA00) to 2581 with no gap. 2582 to 2807 are unassigned.
     */
    public static final int LW_EVENT_CELLULAR_MODEM_CRASH                           = 2560;
    public static final int LW_EVENT_CELLULAR_CALL_DROP                             = 2561;
    public static final int LW_EVENT_CELLULAR_CALL_RELEASE_FAILURE                  = 2562;
    public static final int LW_EVENT_CELLULAR_NO_SERVICE                            = 2563;
    /**
     * Still registered below, so getNameById(2564) returns "LW_EVENT_CELLULAR_DEPRECATED_01".
     */
    public static final int LW_EVENT_CELLULAR_DEPRECATED_01                         = 2564;
    public static final int LW_EVENT_CELLULAR_SIM_CARD_ERROR                        = 2565;
    public static final int LW_EVENT_CELLULAR_SIM_CARD_UNUSABLE                     = 2566;
    public static final int LW_EVENT_CELLULAR_AUDIO_QUALITY_USER_REQUESTED          = 2567;
    public static final int LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_OPEN_SESSION  = 2568;
    public static final int LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_LIB_FAIL             = 2569;
    public static final int LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_CLOSE_SESSION = 2570;
    public static final int LW_EVENT_CELLULAR_NETWORK_REJECT                        = 2571;
    public static final int LW_EVENT_CELLULAR_THERMAL_MITIGATION                    = 2572;
    public static final int LW_EVENT_CELLULAR_CALL_SETUP_FAILURE                    = 2573;
    public static final int LW_EVENT_CELLULAR_DSP_RESET                             = 2574;
    public static final int LW_EVENT_CELLULAR_IMS_REGISTRATION_FAILURE              = 2575;
    public static final int LW_EVENT_CELLULAR_DATA_STALL                            = 2576;
    public static final int LW_EVENT_CELLULAR_RADIO_OFF_FAILURE                     = 2577;
    public static final int LW_EVENT_CELLULAR_MODEM_INIT_FAILURE                    = 2578;
    public static final int LW_EVENT_CELLULAR_IMS_NETWORK_ATTACH_FAILURE            = 2579;
    public static final int LW_EVENT_CELLULAR_IMS_NETWORK_INITIATED_FAILURE         = 2580;
    public static final int LW_EVENT_CELLULAR_DEVELOPER_INITIATED                   = 2581;
    /**
     * The TEMPORARY suffixes count down while the values count up: _08 is 2808 and _01 is 2815
     * (0xAFF), the highest cellular id. A constant added to this run has to be placed by value,
     * not by suffix.
     */
    public static final int LW_EVENT_CELLULAR_TEMPORARY_08                          = 2808;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_07                          = 2809;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_06                          = 2810;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_05                          = 2811;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_04                          = 2812;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_03                          = 2813;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_02                          = 2814;
    public static final int LW_EVENT_CELLULAR_TEMPORARY_01                          = 2815;

    /**
     * Maps each registered id to its name. SparseArray keeps primitive int keys in a sorted array,
     * so a lookup is a binary search with no boxing of the key. A put with a key already present
     * replaces that key's value instead of adding a second entry. Only the static block in this
     * class writes the field; getNameById only reads it.
     */
    private static SparseArray<String> eventType = new SparseArray<String>();
    static {
        // map event ids to their names, key: <evtid>, value <eventname>
        eventType.put(QUIP_EVENT_NONE, "QUIP_EVENT_NONE");
        // The static block runs once, when the class is initialised. Reading one of the constants
        // above does not start that, since the compiler copies constant ints into the caller; the
        // first getNameById call does. The order of the put calls does not change the result,
        // because SparseArray inserts each key at its sorted position.
        eventType.put(QUIP_EVENT_ACTIVATION, "QUIP_EVENT_ACTIVATION");
        eventType.put(QUIP_EVENT_USERINFO, "QUIP_EVENT_USERINFO");
        eventType.put(QUIP_EVENT_COMPONENTUPDATE, "QUIP_EVENT_COMPONENTUPDATE");
        eventType.put(QUIP_EVENT_HEARTBEAT, "QUIP_EVENT_HEARTBEAT");
        eventType.put(QUIP_EVENT_ANNOTATION_BUGREPORT, "QUIP_EVENT_ANNOTATION_BUGREPORT");
        eventType.put(QUIP_EVENT_ANNOTATION_COMMENT_USER, "QUIP_EVENT_ANNOTATION_COMMENT_USER");
        eventType.put(QUIP_EVENT_ANNOTATION_COMMENT_SUPPORT, "QUIP_EVENT_ANNOTATION_COMMENT_SUPPORT");
        eventType.put(QUIP_EVENT_ANNOTATION_COMMENT_ANALYST, "QUIP_EVENT_ANNOTATION_COMMENT_ANALYST");
        eventType.put(QUIP_EVENT_ANNOTATION_SYNOPSIS_ANALYST, "QUIP_EVENT_ANNOTATION_SYNOPSIS_ANALYST");
        eventType.put(QUIP_EVENT_ANNOTATION_MKS, "QUIP_EVENT_ANNOTATION_MKS");
        eventType.put(QUIP_EVENT_COUNTERS, "QUIP_EVENT_COUNTERS");
        eventType.put(QUIP_EVENT_LOGWORTHY_ATTACH_LARGE, "QUIP_EVENT_LOGWORTHY_ATTACH_LARGE");
        eventType.put(QUIP_EVENT_LOGWORTHY_ATTACH_MEGA, "QUIP_EVENT_LOGWORTHY_ATTACH_MEGA");
        eventType.put(QUIP_EVENT_ANNOTATION_BUGREPORT_REQUEST, "QUIP_EVENT_ANNOTATION_BUGREPORT_REQUEST");
        eventType.put(QUIP_EVENT_ANNOTATION_RESET_SURVEY, "QUIP_EVENT_ANNOTATION_RESET_SURVEY");
        eventType.put(QUIP_EVENT_ANNOTATION_LOG_CONSENT, "QUIP_EVENT_ANNOTATION_LOG_CONSENT");
        // The LW_EVENT entries start here. Their strings repeat the constant identifiers, so the
        // name returned for an id is the identifier used in source.
        eventType.put(LW_EVENT_RESET_KERNEL,"LW_EVENT_RESET_KERNEL");
        eventType.put(LW_EVENT_PROCESS_CRASH,"LW_EVENT_PROCESS_CRASH");
        eventType.put(LW_EVENT_USER_TRIGGERED,"LW_EVENT_USER_TRIGGERED");
        eventType.put(LW_EVENT_TEST,"LW_EVENT_TEST");
        eventType.put(LW_EVENT_BLUETOOTH_HCI_TRANSPORT_ERROR,"LW_EVENT_BLUETOOTH_HCI_TRANSPORT_ERROR");
        eventType.put(LW_EVENT_QUIP_EXIT,"LW_EVENT_QUIP_EXIT");
        eventType.put(LW_EVENT_QUIP_INVALID_EVENT_CREATION_TIME,"LW_EVENT_QUIP_INVALID_EVENT_CREATION_TIME");
        eventType.put(LW_EVENT_INVALID_EVENT_TYPE,"LW_EVENT_INVALID_EVENT_TYPE");
        eventType.put(LW_EVENT_NET_MULTI_NET_CONNECTED,"LW_EVENT_NET_MULTI_NET_CONNECTED");
        eventType.put(LW_EVENT_BLUETOOTH_STACK_LOCK,"LW_EVENT_BLUETOOTH_STACK_LOCK");
        eventType.put(LW_EVENT_BLUETOOTH_ASSERT,"LW_EVENT_BLUETOOTH_ASSERT");
        eventType.put(LW_EVENT_PROCESS_CRASH_DURING_SHUTDOWN,"LW_EVENT_PROCESS_CRASH_DURING_SHUTDOWN");
        eventType.put(LW_EVENT_TEMP_INVESTIGATION,"LW_EVENT_TEMP_INVESTIGATION");
        eventType.put(LW_EVENT_PROCESS_API_BAD_ARGS,"LW_EVENT_PROCESS_API_BAD_ARGS");
        eventType.put(LW_EVENT_PROCESS_API_UNRESPONSIVE,"LW_EVENT_PROCESS_API_UNRESPONSIVE");
        eventType.put(LW_EVENT_PROCESS_ASSERT,"LW_EVENT_PROCESS_ASSERT");
        eventType.put(LW_EVENT_PROCESS_DEADLOCK_SUSPECTED,"LW_EVENT_PROCESS_DEADLOCK_SUSPECTED");
        eventType.put(LW_EVENT_PROCESS_INIT_FAILURE,"LW_EVENT_PROCESS_INIT_FAILURE");
        eventType.put(LW_EVENT_PROCESS_NONZERO_EXIT,"LW_EVENT_PROCESS_NONZERO_EXIT");
        eventType.put(LW_EVENT_CSO_BUGREPORT,"LW_EVENT_CSO_BUGREPORT");
        // From here the calls are not in numeric order; for example, 1410 is put before 1366. Each
        // insert is placed in sorted order, so the array is ordered by id when the block finishes.
        eventType.put(LW_EVENT_RESET_UNKNOWN,"LW_EVENT_RESET_UNKNOWN");
        eventType.put(LW_EVENT_GRAPHICS_GPU_FAILURE,"LW_EVENT_GRAPHICS_GPU_FAILURE");
        eventType.put(LW_EVENT_RESET_WATCHDOG,"LW_EVENT_RESET_WATCHDOG");
        eventType.put(LW_EVENT_RESET_USER_FORCED,"LW_EVENT_RESET_USER_FORCED");
        eventType.put(LW_EVENT_RESET_USER_REQUESTED,"LW_EVENT_RESET_USER_REQUESTED");
        eventType.put(LW_EVENT_RESET_SW_REQUESTED,"LW_EVENT_RESET_SW_REQUESTED");
        eventType.put(LW_EVENT_RESET_OTA_SW_UPGRADE,"LW_EVENT_RESET_OTA_SW_UPGRADE");
        eventType.put(LW_EVENT_RESET_POWERLOSS,"LW_EVENT_RESET_POWERLOSS");
        eventType.put(LW_EVENT_RESET_PMIC_WD,"LW_EVENT_RESET_PMIC_WD");
        eventType.put(LW_EVENT_RESET_HW_FAULT,"LW_EVENT_RESET_HW_FAULT");
        eventType.put(LW_EVENT_SMMU_FAULT,"LW_EVENT_SMMU_FAULT");
        eventType.put(LW_EVENT_DISPLAY_FRAME_TRANSFER_TIMEOUT,"LW_EVENT_DISPLAY_FRAME_TRANSFER_TIMEOUT");
        eventType.put(LW_EVENT_DISPLAY_DATA_UNDERFLOW,"LW_EVENT_DISPLAY_DATA_UNDERFLOW");
        eventType.put(LW_EVENT_BATTERY_RAPID_DRAIN,"LW_EVENT_BATTERY_RAPID_DRAIN");
        eventType.put(LW_EVENT_THERMAL_HOT,"LW_EVENT_THERMAL_HOT");
        eventType.put(LW_EVENT_RESET_THERMAL_HW_SHORT,"LW_EVENT_RESET_THERMAL_HW_SHORT");
        eventType.put(LW_EVENT_I2C_ARBITRATION_LOSS,"LW_EVENT_I2C_ARBITRATION_LOSS");
        eventType.put(LW_EVENT_I2C_BUSY,"LW_EVENT_I2C_BUSY");
        eventType.put(LW_EVENT_I2C_NACK,"LW_EVENT_I2C_NACK");
        eventType.put(LW_EVENT_I2C_BUS_ERROR,"LW_EVENT_I2C_BUS_ERROR");
        eventType.put(LW_EVENT_BLUETOOTH_DEPRECATED_01,"LW_EVENT_BLUETOOTH_DEPRECATED_01");
        eventType.put(LW_EVENT_RESET_DETECTION_ERROR,"LW_EVENT_RESET_DETECTION_ERROR");
        eventType.put(LW_EVENT_CAMERA_CAPTURE_FAILURE,"LW_EVENT_CAMERA_CAPTURE_FAILURE");
        eventType.put(LW_EVENT_CAMERA_VIEWFINDER_FAILURE,"LW_EVENT_CAMERA_VIEWFINDER_FAILURE");
        eventType.put(LW_EVENT_CAMERA_OPEN_FAILURE,"LW_EVENT_CAMERA_OPEN_FAILURE");
        eventType.put(LW_EVENT_CAMERA_SAVE_FAILURE,"LW_EVENT_CAMERA_SAVE_FAILURE");
        eventType.put(LW_EVENT_CAMERA_SETTING_FAILURE,"LW_EVENT_CAMERA_SETTING_FAILURE");
        eventType.put(LW_EVENT_CAMERA_LIGHT_FAILURE,"LW_EVENT_CAMERA_LIGHT_FAILURE");
        eventType.put(LW_EVENT_AUDIO_PCM_LOGGING_USER_REQUESTED,"LW_EVENT_AUDIO_PCM_LOGGING_USER_REQUESTED");
        eventType.put(LW_EVENT_RESET_DEVELOPER,"LW_EVENT_RESET_DEVELOPER");
        eventType.put(LW_EVENT_NFC_UNEXPECTED_HW_CONFIG,"LW_EVENT_NFC_UNEXPECTED_HW_CONFIG");
        eventType.put(LW_EVENT_NFC_FIRMWARE_UPDATE_FAILURE,"LW_EVENT_NFC_FIRMWARE_UPDATE_FAILURE");
        eventType.put(LW_EVENT_NFC_DEPRECATED_HW,"LW_EVENT_NFC_DEPRECATED_HW");
        eventType.put(LW_EVENT_NFC_DRIVER_FAILURE,"LW_EVENT_NFC_DRIVER_FAILURE");
        eventType.put(LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MAJOR,"LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MAJOR");
        eventType.put(LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MINOR,"LW_EVENT_NFC_VENDOR_API_ERROR_CODE_MINOR");
        eventType.put(LW_EVENT_NFC_VENDOR_ASSERTION,"LW_EVENT_NFC_VENDOR_ASSERTION");
        eventType.put(LW_EVENT_NFC_VENDOR_PORTING_FAILURE,"LW_EVENT_NFC_VENDOR_PORTING_FAILURE");
        eventType.put(LW_EVENT_NFC_VENDOR_PORTING_UNEXPECTED_STATE,"LW_EVENT_NFC_VENDOR_PORTING_UNEXPECTED_STATE");
        eventType.put(LW_EVENT_NFC_CONTROLLER_COMMUNICATION_ERROR,"LW_EVENT_NFC_CONTROLLER_COMMUNICATION_ERROR");
        eventType.put(LW_EVENT_DISPLAY_DSI_ERROR,"LW_EVENT_DISPLAY_DSI_ERROR");
        eventType.put(LW_EVENT_DISPLAY_READ_WRITE_FAILURE,"LW_EVENT_DISPLAY_READ_WRITE_FAILURE");
        eventType.put(LW_EVENT_ROTATOR_ERROR,"LW_EVENT_ROTATOR_ERROR");
        eventType.put(LW_EVENT_ROTATOR_TIMEOUT,"LW_EVENT_ROTATOR_TIMEOUT");
        eventType.put(LW_EVENT_DISPLAY_AXI_READ_WRITE_FAILURE,"LW_EVENT_DISPLAY_AXI_READ_WRITE_FAILURE");
        eventType.put(LW_EVENT_DISPLAY_ERROR_UNKNOWN,"LW_EVENT_DISPLAY_ERROR_UNKNOWN");
        eventType.put(LW_EVENT_GRAPHICS_GPU_RECOVERY,"LW_EVENT_GRAPHICS_GPU_RECOVERY");
        eventType.put(LW_EVENT_USB_ERROR,"LW_EVENT_USB_ERROR");
        eventType.put(LW_EVENT_PROCESS_TERMINATION_REQUEST_FAILED,"LW_EVENT_PROCESS_TERMINATION_REQUEST_FAILED");
        eventType.put(LW_EVENT_RESET_BOOTROM_UPGRADE,"LW_EVENT_RESET_BOOTROM_UPGRADE");
        eventType.put(LW_EVENT_NP_PPS_FAILURE,"LW_EVENT_NP_PPS_FAILURE");
        eventType.put(LW_EVENT_RESET_CRITICAL_PROCESS_CRASH,"LW_EVENT_RESET_CRITICAL_PROCESS_CRASH");
        eventType.put(LW_EVENT_RESET_BATTERY_DRAINED,"LW_EVENT_RESET_BATTERY_DRAINED");
        eventType.put(LW_EVENT_LGMON_UI_LAG,"LW_EVENT_LGMON_UI_LAG");
        eventType.put(LW_EVENT_LGMON_FRAMES_DROPPED,"LW_EVENT_LGMON_FRAMES_DROPPED");
        eventType.put(LW_EVENT_SENSOR_I2C_RETRY,"LW_EVENT_SENSOR_I2C_RETRY");
        eventType.put(LW_EVENT_SENSOR_I2C_RECOVERY_FAILURE,"LW_EVENT_SENSOR_I2C_RECOVERY_FAILURE");
        eventType.put(LW_EVENT_PHONESERVICE_STALE_CALL,"LW_EVENT_PHONESERVICE_STALE_CALL");
        eventType.put(LW_EVENT_NFC_UNKNOWN_CONTROLLER,"LW_EVENT_NFC_UNKNOWN_CONTROLLER");
        eventType.put(LW_EVENT_RESET_BATTERY_SLUMP,"LW_EVENT_RESET_BATTERY_SLUMP");
        eventType.put(LW_EVENT_SLOG2_REGISTRATION_FAILURE,"LW_EVENT_SLOG2_REGISTRATION_FAILURE");
        eventType.put(LW_EVENT_NET_DEPRECATED_01,"LW_EVENT_NET_DEPRECATED_01");
        eventType.put(LW_EVENT_RESET_BATTERY_REMOVED_WITH_USB,"LW_EVENT_RESET_BATTERY_REMOVED_WITH_USB");
        eventType.put(LW_EVENT_RESET_BATTERY_TOO_LOW_TO_BOOT,"LW_EVENT_RESET_BATTERY_TOO_LOW_TO_BOOT");
        eventType.put(LW_EVENT_RESET_POWER_SOURCE_UNPLUGGED,"LW_EVENT_RESET_POWER_SOURCE_UNPLUGGED");
        eventType.put(LW_EVENT_RESET_NO_BATTERY,"LW_EVENT_RESET_NO_BATTERY");
        eventType.put(LW_EVENT_RESET_WLAN_CALIBRATION,"LW_EVENT_RESET_WLAN_CALIBRATION");
        eventType.put(LW_EVENT_RESET_BATTERY_TEMP_OUT_OF_RANGE,"LW_EVENT_RESET_BATTERY_TEMP_OUT_OF_RANGE");
        eventType.put(LW_EVENT_RESET_WATCHDOG_HOG,"LW_EVENT_RESET_WATCHDOG_HOG");
        eventType.put(LW_EVENT_NFC_CONTROLLER_EXCEPTION,"LW_EVENT_NFC_CONTROLLER_EXCEPTION");
        eventType.put(LW_EVENT_NFC_CONTROLLER_CRASH,"LW_EVENT_NFC_CONTROLLER_CRASH");
        eventType.put(LW_EVENT_RESET_INITIAL_SANITY_FAILED,"LW_EVENT_RESET_INITIAL_SANITY_FAILED");
        // 1410 is put here, ahead of the smaller keys 1366 to 1373 further down. SparseArray
        // places those later keys in front of it, so lookups are unaffected.
        eventType.put(LW_EVENT_THERMAL_SENSOR_FAILED_READING,"LW_EVENT_THERMAL_SENSOR_FAILED_READING");
        eventType.put(LW_EVENT_LGMON_UI_LONG_SPINNER,"LW_EVENT_LGMON_UI_LONG_SPINNER");
        eventType.put(LW_EVENT_SDIO_BAD_API_CALL,"LW_EVENT_SDIO_BAD_API_CALL");
        eventType.put(LW_EVENT_AUDIOMAN_DEVICE_NOT_CONFIGURED,"LW_EVENT_AUDIOMAN_DEVICE_NOT_CONFIGURED");
        eventType.put(LW_EVENT_PROCESS_CRASH_BEFORE_QUIP_STARTUP,"LW_EVENT_PROCESS_CRASH_BEFORE_QUIP_STARTUP");
        eventType.put(LW_EVENT_RESET_CACHE_PARITY,"LW_EVENT_RESET_CACHE_PARITY");
        eventType.put(LW_EVENT_RESET_BATTERY_ERROR,"LW_EVENT_RESET_BATTERY_ERROR");
        eventType.put(LW_EVENT_RESET_CHARGEMONITOR_UNKNOWN_ERROR,"LW_EVENT_RESET_CHARGEMONITOR_UNKNOWN_ERROR");
        eventType.put(LW_EVENT_RESET_DESKTOP,"LW_EVENT_RESET_DESKTOP");
        eventType.put(LW_EVENT_BATTERY_ACTIVE_RAPID_DRAIN,"LW_EVENT_BATTERY_ACTIVE_RAPID_DRAIN");
        eventType.put(LW_EVENT_BATTERY_FUEL_GAUGE_DISCREPANCY,"LW_EVENT_BATTERY_FUEL_GAUGE_DISCREPANCY");
        eventType.put(LW_EVENT_RESET_SECURITY_WIPE,"LW_EVENT_RESET_SECURITY_WIPE");
        eventType.put(LW_EVENT_RESET_BATTERY_INSERTED_WITH_USB,"LW_EVENT_RESET_BATTERY_INSERTED_WITH_USB");
        eventType.put(LW_EVENT_AUDIO_CODEC_FLL_FAILURE,"LW_EVENT_AUDIO_CODEC_FLL_FAILURE");
        eventType.put(LW_EVENT_AUDIO_FRAME_SYNC_FAILURE,"LW_EVENT_AUDIO_FRAME_SYNC_FAILURE");
        eventType.put(LW_EVENT_AUDIO_LATENCY_DETECTED,"LW_EVENT_AUDIO_LATENCY_DETECTED");
        eventType.put(LW_EVENT_AUDIO_SERIAL_FAILURE,"LW_EVENT_AUDIO_SERIAL_FAILURE");
        eventType.put(LW_EVENT_AUDIO_DPLL_FAILURE,"LW_EVENT_AUDIO_DPLL_FAILURE");
        eventType.put(LW_EVENT_DIAG_NETWORK_TRAFFIC_SAMPLE,"LW_EVENT_DIAG_NETWORK_TRAFFIC_SAMPLE");
        eventType.put(LW_EVENT_RESET_PMIC_TFT_WATCHDOG,"LW_EVENT_RESET_PMIC_TFT_WATCHDOG");
        eventType.put(LW_EVENT_PHONESERVICE_EMERGENCY_CALL,"LW_EVENT_PHONESERVICE_EMERGENCY_CALL");
        eventType.put(LW_EVENT_BATTERY_VOLTAGE_HIGH_SLUMP,"LW_EVENT_BATTERY_VOLTAGE_HIGH_SLUMP");
        eventType.put(LW_EVENT_BATTERY_VOLTAGE_LOW_SLUMP,"LW_EVENT_BATTERY_VOLTAGE_LOW_SLUMP");
        eventType.put(LW_EVENT_VIDEO_PROCESSOR_FAILURE,"LW_EVENT_VIDEO_PROCESSOR_FAILURE");
        eventType.put(LW_EVENT_GEOLOC_LOCP_ERROR,"LW_EVENT_GEOLOC_LOCP_ERROR");
        eventType.put(LW_EVENT_GEOLOC_LOCP_BAD_DATA,"LW_EVENT_GEOLOC_LOCP_BAD_DATA");
        eventType.put(LW_EVENT_GEOLOC_LOCP_UNRESPONSIVE,"LW_EVENT_GEOLOC_LOCP_UNRESPONSIVE");
        eventType.put(LW_EVENT_GEOLOC_AIDING_ERROR,"LW_EVENT_GEOLOC_AIDING_ERROR");
        eventType.put(LW_EVENT_GEOLOC_GNSS_COMM_ERROR,"LW_EVENT_GEOLOC_GNSS_COMM_ERROR");
        eventType.put(LW_EVENT_GEOLOC_LM_BAD_CLIENT_DATA,"LW_EVENT_GEOLOC_LM_BAD_CLIENT_DATA");
        eventType.put(LW_EVENT_AUDIO_CTRL_INIT_FAILURE,"LW_EVENT_AUDIO_CTRL_INIT_FAILURE");
        eventType.put(LW_EVENT_AUDIO_DSP_ERROR,"LW_EVENT_AUDIO_DSP_ERROR");
        eventType.put(LW_EVENT_SENSOR_UNEXPECTED_STATE,"LW_EVENT_SENSOR_UNEXPECTED_STATE");
        eventType.put(LW_EVENT_GRAPHICS_GPU_SMMU_FAULT,"LW_EVENT_GRAPHICS_GPU_SMMU_FAULT");
        eventType.put(LW_EVENT_RESET_SANITY_CHECKING,"LW_EVENT_RESET_SANITY_CHECKING");
        eventType.put(LW_EVENT_VPN_SUBCOMPONENT_TERMINATION_FAILURE,"LW_EVENT_VPN_SUBCOMPONENT_TERMINATION_FAILURE");
        // 1408 is registered here next to 1412 and 1413. 1409 and 1411 have no entry.
        eventType.put(LW_EVENT_RESET_TRUSTZONE_INITIATED,"LW_EVENT_RESET_TRUSTZONE_INITIATED");
        eventType.put(LW_EVENT_BBM_VOIP_CALL_DROP,"LW_EVENT_BBM_VOIP_CALL_DROP");
        eventType.put(LW_EVENT_BBM_VOIP_CALL_SETUP_FAILURE,"LW_EVENT_BBM_VOIP_CALL_SETUP_FAILURE");
        eventType.put(LW_EVENT_RESET_XPU_VIOLATION,"LW_EVENT_RESET_XPU_VIOLATION");
        eventType.put(LW_EVENT_RESET_BUS_ERROR,"LW_EVENT_RESET_BUS_ERROR");
        eventType.put(LW_EVENT_FLASH_EXCESSIVE_USE,"LW_EVENT_FLASH_EXCESSIVE_USE");
        eventType.put(LW_EVENT_VPN_SESSION_OPERATION_FAILED,"LW_EVENT_VPN_SESSION_OPERATION_FAILED");
        eventType.put(LW_EVENT_MTOUCH_FW_UPGRAGE_EXCEEDED_RETRIES,"LW_EVENT_MTOUCH_FW_UPGRAGE_EXCEEDED_RETRIES");
        eventType.put(LW_EVENT_MTOUCH_EXCEEDED_COMM_RETRIES,"LW_EVENT_MTOUCH_EXCEEDED_COMM_RETRIES");
        eventType.put(LW_EVENT_MTOUCH_UNEXPECTED_RESET,"LW_EVENT_MTOUCH_UNEXPECTED_RESET");
        eventType.put(LW_EVENT_MEMORY_LOW_WARNING,"LW_EVENT_MEMORY_LOW_WARNING");
        eventType.put(LW_EVENT_MEMORY_LOW_SERIOUS,"LW_EVENT_MEMORY_LOW_SERIOUS");
        eventType.put(LW_EVENT_MEMORY_LOW_CRITICAL,"LW_EVENT_MEMORY_LOW_CRITICAL");
        eventType.put(LW_EVENT_FS_FREE_SPACE_LOW_WARNING,"LW_EVENT_FS_FREE_SPACE_LOW_WARNING");
        eventType.put(LW_EVENT_CSUIFW_CLIENT_ASSERT,"LW_EVENT_CSUIFW_CLIENT_ASSERT");
        eventType.put(LW_EVENT_CSUIFW_CLIENT_STARTUP_FAILURE,"LW_EVENT_CSUIFW_CLIENT_STARTUP_FAILURE");
        eventType.put(LW_EVENT_CSUIFW_SERVER_ASSERT,"LW_EVENT_CSUIFW_SERVER_ASSERT");
        eventType.put(LW_EVENT_CSUIFW_SERVER_STARTUP_FAILURE,"LW_EVENT_CSUIFW_SERVER_STARTUP_FAILURE");
        eventType.put(LW_EVENT_CSUIFW_SERVER_RENDER_FAILURE,"LW_EVENT_CSUIFW_SERVER_RENDER_FAILURE");
        eventType.put(LW_EVENT_GRAPHICS_GPU_DEBUG,"LW_EVENT_GRAPHICS_GPU_DEBUG");
        eventType.put(LW_EVENT_VIDEO_FATAL,"LW_EVENT_VIDEO_FATAL");
        eventType.put(LW_EVENT_BATTERY_HIGH_IDLE_CURRENT,"LW_EVENT_BATTERY_HIGH_IDLE_CURRENT");
        eventType.put(LW_EVENT_BATTERY_HIGH_CPU,"LW_EVENT_BATTERY_HIGH_CPU");
        eventType.put(LW_EVENT_MTOUCH_CONTROLLER_LOCKUP,"LW_EVENT_MTOUCH_CONTROLLER_LOCKUP");
        // WLAN driver and manager names, keys 2304 to 2413. They are inserted after keys as high
        // as 1450 and before the 2560 block.
        eventType.put(LW_EVENT_WLAN_DRV_FW_RECOVERY,"LW_EVENT_WLAN_DRV_FW_RECOVERY");
        eventType.put(LW_EVENT_WLAN_DRV_UNABLE_TO_ALLOC_MBUF,"LW_EVENT_WLAN_DRV_UNABLE_TO_ALLOC_MBUF");
        eventType.put(LW_EVENT_WLAN_DRV_OOB_INTR_TIMEOUT,"LW_EVENT_WLAN_DRV_OOB_INTR_TIMEOUT");
        eventType.put(LW_EVENT_WLAN_MNGR_EMC_FAIL,"LW_EVENT_WLAN_MNGR_EMC_FAIL");
        eventType.put(LW_EVENT_WLAN_MNGR_MISSED_DISCONNECT,"LW_EVENT_WLAN_MNGR_MISSED_DISCONNECT");
        eventType.put(LW_EVENT_WLAN_MNGR_MEM_CORRUPT,"LW_EVENT_WLAN_MNGR_MEM_CORRUPT");
        eventType.put(LW_EVENT_WLAN_MNGR_CONNECTIVITY_LOST_PKT_MNT_TIMEOUT,"LW_EVENT_WLAN_MNGR_CONNECTIVITY_LOST_PKT_MNT_TIMEOUT");
        eventType.put(LW_EVENT_WLAN_MNGR_CONSECUTIVE_SCAN_TIMEOUTS,"LW_EVENT_WLAN_MNGR_CONSECUTIVE_SCAN_TIMEOUTS");
        eventType.put(LW_EVENT_WLAN_MNGR_POWMAN_TIMEOUTS,"LW_EVENT_WLAN_MNGR_POWMAN_TIMEOUTS");
        eventType.put(LW_EVENT_WLAN_MNGR_SCAN_FAILURE,"LW_EVENT_WLAN_MNGR_SCAN_FAILURE");
        eventType.put(LW_EVENT_WLAN_MNGR_INIT_FAILURE,"LW_EVENT_WLAN_MNGR_INIT_FAILURE");
        eventType.put(LW_EVENT_WLAN_MNGR_CNTRL_INTF_ERROR,"LW_EVENT_WLAN_MNGR_CNTRL_INTF_ERROR");
        // Cellular names for 2560 to 2581, put in value order.
        eventType.put(LW_EVENT_CELLULAR_MODEM_CRASH,"LW_EVENT_CELLULAR_MODEM_CRASH");
        eventType.put(LW_EVENT_CELLULAR_CALL_DROP,"LW_EVENT_CELLULAR_CALL_DROP");
        eventType.put(LW_EVENT_CELLULAR_CALL_RELEASE_FAILURE,"LW_EVENT_CELLULAR_CALL_RELEASE_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_NO_SERVICE,"LW_EVENT_CELLULAR_NO_SERVICE");
        eventType.put(LW_EVENT_CELLULAR_DEPRECATED_01,"LW_EVENT_CELLULAR_DEPRECATED_01");
        eventType.put(LW_EVENT_CELLULAR_SIM_CARD_ERROR,"LW_EVENT_CELLULAR_SIM_CARD_ERROR");
        eventType.put(LW_EVENT_CELLULAR_SIM_CARD_UNUSABLE,"LW_EVENT_CELLULAR_SIM_CARD_UNUSABLE");
        eventType.put(LW_EVENT_CELLULAR_AUDIO_QUALITY_USER_REQUESTED,"LW_EVENT_CELLULAR_AUDIO_QUALITY_USER_REQUESTED");
        eventType.put(LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_OPEN_SESSION,"LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_OPEN_SESSION");
        eventType.put(LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_CLOSE_SESSION,"LW_EVENT_CELLULAR_DATA_QCT_DSS_NET_IFACE_FAIL_CLOSE_SESSION");
        eventType.put(LW_EVENT_CELLULAR_NETWORK_REJECT,"LW_EVENT_CELLULAR_NETWORK_REJECT");
        eventType.put(LW_EVENT_CELLULAR_THERMAL_MITIGATION,"LW_EVENT_CELLULAR_THERMAL_MITIGATION");
        eventType.put(LW_EVENT_CELLULAR_CALL_SETUP_FAILURE,"LW_EVENT_CELLULAR_CALL_SETUP_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_DSP_RESET,"LW_EVENT_CELLULAR_DSP_RESET");
        eventType.put(LW_EVENT_CELLULAR_IMS_REGISTRATION_FAILURE,"LW_EVENT_CELLULAR_IMS_REGISTRATION_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_DATA_STALL,"LW_EVENT_CELLULAR_DATA_STALL");
        eventType.put(LW_EVENT_CELLULAR_RADIO_OFF_FAILURE,"LW_EVENT_CELLULAR_RADIO_OFF_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_MODEM_INIT_FAILURE,"LW_EVENT_CELLULAR_MODEM_INIT_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_IMS_NETWORK_ATTACH_FAILURE,"LW_EVENT_CELLULAR_IMS_NETWORK_ATTACH_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_IMS_NETWORK_INITIATED_FAILURE,"LW_EVENT_CELLULAR_IMS_NETWORK_INITIATED_FAILURE");
        eventType.put(LW_EVENT_CELLULAR_DEVELOPER_INITIATED,"LW_EVENT_CELLULAR_DEVELOPER_INITIATED");
        // Registered in declaration order, 2808 first. The name string follows the constant's
        // suffix, so getNameById(2815) returns "LW_EVENT_CELLULAR_TEMPORARY_01".
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_08 ,"LW_EVENT_CELLULAR_TEMPORARY_08");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_07 ,"LW_EVENT_CELLULAR_TEMPORARY_07");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_06 ,"LW_EVENT_CELLULAR_TEMPORARY_06");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_05 ,"LW_EVENT_CELLULAR_TEMPORARY_05");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_04 ,"LW_EVENT_CELLULAR_TEMPORARY_04");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_03 ,"LW_EVENT_CELLULAR_TEMPORARY_03");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_02,"LW_EVENT_CELLULAR_TEMPORARY_02");
        eventType.put(LW_EVENT_CELLULAR_TEMPORARY_01 ,"LW_EVENT_CELLULAR_TEMPORARY_01");
        // The events between the range bounds, 8193 to 8217. The bound constants 8192 and 16383
        // are not put.
        eventType.put(LW_EVENT_RESET_BOOT_LOADER,"LW_EVENT_RESET_BOOT_LOADER");
        eventType.put(LW_EVENT_RESET_FAST_BOOT,"LW_EVENT_RESET_FAST_BOOT");
        eventType.put(LW_EVENT_RESET_RECOVERY,"LW_EVENT_RESET_RECOVERY");
        eventType.put(LW_EVENT_RESET_ADB,"LW_EVENT_RESET_ADB");
        eventType.put(LW_EVENT_RESET_RTC,"LW_EVENT_RESET_RTC");
        eventType.put(LW_EVENT_RESET_CRYPTO_HW,"LW_EVENT_RESET_CRYPTO_HW");
        eventType.put(LW_EVENT_RESET_BATTERY_CHARGING_DISABLED,"LW_EVENT_RESET_BATTERY_CHARGING_DISABLED");
        eventType.put(LW_EVENT_RESET_BATTERY_CABLE_CHANGE,"LW_EVENT_RESET_BATTERY_CABLE_CHANGE");
        eventType.put(LW_EVENT_RESET_BATTERY_CHARGING_MODE,"LW_EVENT_RESET_BATTERY_CHARGING_MODE");
        eventType.put(LW_EVENT_RESET_SIM_SWAP,"LW_EVENT_RESET_SIM_SWAP");
        eventType.put(LW_EVENT_RESET_SYSTEM_SERVER_WD,"LW_EVENT_RESET_SYSTEM_SERVER_WD");
        eventType.put(LW_EVENT_SHUTDOWN_TOKEN,"LW_EVENT_SHUTDOWN_TOKEN");
        eventType.put(LW_EVENT_RESET_TOKEN,"LW_EVENT_RESET_TOKEN");
        eventType.put(LW_EVENT_SHUTDOWN_CRYPTFS,"LW_EVENT_SHUTDOWN_CRYPTFS");
        eventType.put(LW_EVENT_RESET_CRYPTFS,"LW_EVENT_RESET_CRYPTFS");
        eventType.put(LW_EVENT_APP_INSTALLED,"LW_EVENT_APP_INSTALLED");
        eventType.put(LW_EVENT_APP_REMOVED,"LW_EVENT_APP_REMOVED");
        eventType.put(LW_EVENT_APP_UPDATED,"LW_EVENT_APP_UPDATED");
        eventType.put(LW_EVENT_BIDE_REPORT,"LW_EVENT_BIDE_REPORT");
        eventType.put(LW_EVENT_PROCESS_NOT_RESPONDING,"LW_EVENT_PROCESS_NOT_RESPONDING");
        eventType.put(LW_EVENT_MEMORY_LEVEL_MODERATE,"LW_EVENT_MEMORY_LEVEL_MODERATE");
        eventType.put(LW_EVENT_MEMORY_LEVEL_LOW,"LW_EVENT_MEMORY_LEVEL_LOW");
        eventType.put(LW_EVENT_MEMORY_LEVEL_CRITICAL,"LW_EVENT_MEMORY_LEVEL_CRITICAL");
        eventType.put(LW_EVENT_DISK_LOW_SPACE,"LW_EVENT_DISK_LOW_SPACE");
        // These puts cover 8449 to 8468. getNameById(8449) returns "LW_EVENT_EXCEPTION_JAVA_IO".
        eventType.put(LW_EVENT_EXCEPTION_JAVA_IO,"LW_EVENT_EXCEPTION_JAVA_IO");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_LANG,"LW_EVENT_EXCEPTION_JAVA_LANG");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_LANG_ANNOTATION,"LW_EVENT_EXCEPTION_JAVA_LANG_ANNOTATION");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_LANG_REFLECT,"LW_EVENT_EXCEPTION_JAVA_LANG_REFLECT");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_NET,"LW_EVENT_EXCEPTION_JAVA_NET");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_NIO,"LW_EVENT_EXCEPTION_JAVA_NIO");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_NIO_CHANNELS,"LW_EVENT_EXCEPTION_JAVA_NIO_CHANNELS");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_NIO_CHARSET,"LW_EVENT_EXCEPTION_JAVA_NIO_CHARSET");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_SECURITY,"LW_EVENT_EXCEPTION_JAVA_SECURITY");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_SECURITY_ACL,"LW_EVENT_EXCEPTION_JAVA_SECURITY_ACL");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_SECURITY_CERT,"LW_EVENT_EXCEPTION_JAVA_SECURITY_CERT");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_SECURITY_SPEC,"LW_EVENT_EXCEPTION_JAVA_SECURITY_SPEC");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_SQL,"LW_EVENT_EXCEPTION_JAVA_SQL");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_TEXT,"LW_EVENT_EXCEPTION_JAVA_TEXT");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL,"LW_EVENT_EXCEPTION_JAVA_UTIL");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL_CONCURRENT,"LW_EVENT_EXCEPTION_JAVA_UTIL_CONCURRENT");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL_JAR,"LW_EVENT_EXCEPTION_JAVA_UTIL_JAR");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL_PREFS,"LW_EVENT_EXCEPTION_JAVA_UTIL_PREFS");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL_REGEX,"LW_EVENT_EXCEPTION_JAVA_UTIL_REGEX");
        eventType.put(LW_EVENT_EXCEPTION_JAVA_UTIL_ZIP,"LW_EVENT_EXCEPTION_JAVA_UTIL_ZIP");
        // These puts cover 8529 to 8538.
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_CRYPTO,"LW_EVENT_EXCEPTION_JAVAX_CRYPTO");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_NET_SSL,"LW_EVENT_EXCEPTION_JAVAX_NET_SSL");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH,"LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH_CALLBACK,"LW_EVENT_EXCEPTION_JAVAX_SECURITY_AUTH_CALLBACK");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_SECUIRTY_AUTH_LOGIN,"LW_EVENT_EXCEPTION_JAVAX_SECUIRTY_AUTH_LOGIN");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_SECURITY_CERT,"LW_EVENT_EXCEPTION_JAVAX_SECURITY_CERT");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_XML_DATATYPE,"LW_EVENT_EXCEPTION_JAVAX_XML_DATATYPE");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_XML_PARSERS,"LW_EVENT_EXCEPTION_JAVAX_XML_PARSERS");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_XML_TRANSFORM,"LW_EVENT_EXCEPTION_JAVAX_XML_TRANSFORM");
        eventType.put(LW_EVENT_EXCEPTION_JAVAX_XML_XPATH,"LW_EVENT_EXCEPTION_JAVAX_XML_XPATH");
        // 9504, put last, is the largest key in the map. All values put in this block are string
        // literals, so no entry holds null.
        eventType.put(LW_EVENT_BATTERY_LOG,"LW_EVENT_BATTERY_LOG");
        eventType.put(LW_EVENT_BATTERY_FUEL_GAUGE_LOG,"LW_EVENT_BATTERY_FUEL_GAUGE_LOG");
        eventType.put(LW_EVENT_DEVICECHECKIN_BAD_REQUEST,"LW_EVENT_DEVICECHECKIN_BAD_REQUEST");
        eventType.put(LW_EVENT_MTOUCH_COUNTER,"LW_EVENT_MTOUCH_COUNTER");
    }
    /**
     * Find event name by ID
     *
     * @param eventTypeId
     *          ID of event
     * @return Name, or an "UNKNOWN ID" text holding the hex ID if none is registered
     */
    public static String getNameById(int eventTypeId) {
        // SparseArray.get with a default returns the stored name when the id is a key, and the
        // given fallback otherwise. The fallback is formatted on every call, before the lookup,
        // because Java evaluates arguments first. Integer.toHexString uses lowercase digits with
        // no leading zeros and treats negatives as unsigned 32-bit values. So 258 yields
        // "LW_EVENT_USER_TRIGGERED", 300 yields "UNKNOWN ID (0x12c)" and -1 yields "UNKNOWN ID
        // (0xffffffff)". The result is never null.
        return eventType.get(eventTypeId, String.format("UNKNOWN ID (0x%s)", Integer.toHexString(eventTypeId)));
    }
}
