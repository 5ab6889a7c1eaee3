package com.garrobex.ddt.config;

public final class ConfigConstants {

    /**
     * DDT package name.
     */
    public static final String DDT_PKG_NAME = "com.garrobex.ddt";

    /**
     * Name of the 'name' parameter in the input JSON structure
     * passed to the Diagnostic Service (Configure method).
     */
    public static final String NAME_PARAM_NAME = "name";

    /**
     * Name of the 'value' parameter in the input JSON structure
     * passed to the Diagnostic Service (Configure method).
     */
    public static final String VALUE_PARAM_NAME = "value";

    /**
     * Name of the 'ret_code' parameter in the output JSON structure
     * returned by the Diagnostic Service (Configure method).
     */
    public static final String RET_CODE_PARAM_NAME = "ret_code";

    /**
     * Name of the 'code' parameter in the output JSON structure
     * returned by the Diagnostic Service (Configure method).
     */
    public static final String CODE_PARAM_NAME = "code";

    /**
     * Name of the 'message' parameter in the output JSON structure
     * returned by the Diagnostic Service (Configure method).
     */
    public static final String MESSAGE_PARAM_NAME = "message";

    /**
     * Name of the 'configuration' parameter in the output JSON structure
     * returned by the Diagnostic Service (Configure method).
     */
    public static final String CONFIGURATION_PARAM_NAME = "configuration";



    /**
     * Intent used to call raw memory consent activity.
     */
    public static final String RAW_MEM_CONSENT_DIALOG_INTENT = 
            "com.garrobex.ddt.intent.action.RAW_MEM_CONSENT_DIALOG_SHOW";

    /**
     * Class name of the raw memory consent activity.
     */
    public static final String DDT_RAW_MEM_CONSENT_ACTIVITY = "com.garrobex.ddt.ui.dialogs.DdtRawMemoryConsentActivity";
    
    /**
     * Name of the extra argument to RAW_MEM_CONSENT_DIALOG_INTENT.
     */
    public static final String RAW_MEM_CONSENT_DIALOG_EXTRA_EVENT_ID = "EVENT_ID";
    
    /**
     * Name of the flag telling that the user consent dialog was accepted.
     */
    public static final String USER_CONSENT_DIALOG_FLAG_NAME = "DDT_User_Consent_Dialog_Accepted_Flag";


    /**
     * Value used to enable configuration parameters.
     */
    public static final String DDT_CONFIG_PARAM_VALUE_ENABLE = "enable";

    /**
     * Value used to disable configuration parameters.
     */
    public static final String DDT_CONFIG_PARAM_VALUE_DISABLE = "disable";

    
    // Constants for bugreport dialog
    /**
     * Name of the 'EuId' paramter for DDT_BUGREPORTs notification.
     */
    public static final String TA_ACTION_RESEND_PARAMETER_EUID = "ACTION_RESEND_PARAMETER_EUID";

    /**
     * Intent used to resend bugreport.
     */
    public static final String TA_ACTION_RESEND = "com.garrobex.ddt.RESEND";

    /**
     * Intent used to process new crash.
     */
    public static final String TA_ACTION_PROCESS = "com.garrobex.ddt.PROCESS";

    /**
     * Intent used to process new pending crash.
     */
    public static final String TA_ACTION_PROCESS_RESEND = "com.garrobex.ddt.PROCESS_RESEND";

    /**
     * Intent used to signal a DDT BugReport state change
     */
    public static final String DDT_INTENT_ACTION_BUGREPORT_STATE_CHANGED = 
            "ddt.intent.action.BUGREPORT_STATE_CHANGED";

    /**
     * Name of the extra argument with an euid to be attached to bug report
     */
    public static final String DDT_BUGREPORT_EUID_PARAMETER = "DDT_BUGREPORT_EUID_PARAMETER";
    
    /**
     * Name of the extra argument with the incident number of a bug report.
     */
    public static final String DDT_BUGREPORT_INCIDENT_NUMBER_PARAMETER = "DDT_BUGREPORT_INCIDENT_NUMBER_PARAMETER";

    /**
     * Name of the extra argument with the e-mail of a bug report.
     */
    public static final String DDT_BUGREPORT_EMAIL_PARAMETER = "DDT_BUGREPORT_EMAIL_PARAMETER";

    /**
     * Name of the extra argument with the state of the BugReporter State Machine
     */
    public static final String DDT_BUGREPORT_STATE_PARAMETER = "DDT_BUGREPORT_STATE_PARAMETER";

    /**
     * Notification group name for DDT_BUGREPORTs.
     */
    public static final String DDT_BUGREPORT_NOTIFICATION_GROUP_NAME = "DDT_BUGREPORT_NOTIFICATION_GROUP_NAME";

    /**
     * Notification group name for CSO update notifications.
     */
    public static final String DDT_CSO_UPD_BUGREPORT_NOTIFICATION_GROUP_NAME = "DDT_CSO_UPD_BUGREPORT_NOTIFICATION_GROUP_NAME";

    /**
     * Notification ID for DDT_BUGREPORTs.
     */
    public static final int DDT_BUGREPORT_NOTIFICATION_ID = 3281187;

    /**
     * Notification ID for CSO update notifications.
     */
    public static final int DDT_CSO_UPD_BUGREPORT_NOTIFICATION_ID = 1192737;

    /**
     * Service name that is responsible for bugreport
     */
    public static final String DDT_BUGREPORT_SERVICE = "com.garrobex.ddt.bugreporter.BugReporterService";

    /**
     * Package name of the bugreporter
     */
    public static final String DDT_BUGREPORT_PKG = "com.garrobex.ddt.bugreporter";

    /**
     * Minimum known state the Bug Reporter State Machine can be in.
     * Used to validate the BugReporter State Machine
     */
    public static final int MIN_DDT_BUGREPORT_STATE_VALUE = 0;

    /**
     * Maximum known state the Bug Reporter State Machine can be in.
     * Used to validate the BugReporter State Machine
     */
    public static final int MAX_DDT_BUGREPORT_STATE_VALUE = 11;

    
    //DDT_BUGREPORT_STATE constants
    public static final int DDT_BUGREPORT_STATE_NEW = 0;
    /**
     * The states must stay inside MIN_DDT_BUGREPORT_STATE_VALUE..MAX_DDT_BUGREPORT_STATE_VALUE
     * (0..11), which is used for validation. Adding a state means raising the maximum as well.
     */
    public static final int DDT_BUGREPORT_STATE_SENT_OK = 1;
    public static final int DDT_BUGREPORT_STATE_RETRY = 2;
    public static final int DDT_BUGREPORT_STATE_SHOW_RETRY = 3;
    public static final int DDT_BUGREPORT_STATE_INCORRECT_INC_NUMBER = 4;
    public static final int DDT_BUGREPORT_STATE_SHOW_INCORRECT_INC_NUMBER = 5;
    public static final int DDT_BUGREPORT_STATE_DONT_HAVE_CONNECTION = 6;    
    public static final int DDT_BUGREPORT_STATE_SEND_RETRY = 7;
    public static final int DDT_BUGREPORT_STATE_SEND_UPDATE = 8;
    public static final int DDT_BUGREPORT_STATE_SEND_CANCEL = 9;
    public static final int DDT_BUGREPORT_STATE_CANCEL = 10;
    /**
     * The highest state, equal to MAX_DDT_BUGREPORT_STATE_VALUE.
     */
    public static final int DDT_BUGREPORT_STATE_SENDING = 11;

    
    /**
     * Value for returning "OK".
     */
    public static final int RETURN_CODE_OK = 0;
    

    /**
     * File name of the triage survey.
     */
    public static final String SURVEY_FILE_NAME = "triage.xml";
    
    // Constants for configuration
    /**
     * Path to the folder with DDT files.
     */
    public static final String DDT_FOLDER_PATH = "/data/data/" + DDT_PKG_NAME + "/ss";

    
    // Constants for user role selection
    /**
     * Represents INTERNAL EMPLOYEE user role ID.
     */
    public static final int USER_ROLE_ID_INTERNAL_EMPLOYEE = 0;
    /**
     * Represents TESTING PARTNER user role ID.
     */
    public static final int USER_ROLE_ID_TESTING_PARTNER = 1;
    /**
     * Represents EXTERNAL BETA user role ID.
     */
    public static final int USER_ROLE_ID_EXTERNAL_BETA = 3;
    /**
     * Represents END CUSTOMER user role ID.
     */
    public static final int USER_ROLE_ID_END_CUSTOMER = 4;

    
    // Constants for configuration entities
    /**
     * Parameter name of configuration: whether Debug Dump Tool displays modal dialogs.
     */
    public static final String CFG_PARAMETER_SHOW_DDT_MODAL_DIALOGS = "show_ddt_modal_dialogs";
    
    /**
     * Parameter name of configuration: general logs capture enabled/disabled.
     */
    public static final String CFG_PARAMETER_GENERAL_CAPTURE = "general_capture";
    
    /**
     * Parameter name of configuration: Ramdump capture.
     */
    public static final String CFG_PARAMETER_RAMDUMP_CAPTURE = "ramdump";

    /**
     * Parameter name of configuration: offline mode.
     */
    public static final String CFG_PARAMETER_GENERAL_OFFLINE_MODE = "offline_mode";

    /**
     * Parameter name of configuration: logs quota.
     */
    public static final String CFG_PARAMETER_LOGS_QUOTA = "logs_quota";

    /**
     * Parameter name of configuration: notifying over cellular in roaming.
     */
    public static final String CFG_PARAMETER_SEND_OVER_CELLULAR_IN_ROAMING = "notify_over_cellular_in_roaming";

    /**
     * Parameter name of configuration: notifying over cellular.
     */
    public static final String CFG_PARAMETER_SEND_OVER_CELLULAR = "notify_over_cellular";
    
    /**
     * Parameter name of configuration: size of logs transferred over cellular.
     */
    public static final String CFG_PARAMETER_MAX_SIZE_OVER_CELLULAR = "logs_over_cellular";

    /**
     * Parameter name of configuration: CSO e-mail address.
     */
    public static final String CFG_PARAMETER_CSO_EMAIL_ADDRESS = "cso_email_address";

    /**
     * Parameter name of configuration: CSO incident number.
     */
    public static final String CFG_PARAMETER_CSO_INCIDENT_NUMBER = "cso_incident_number";
    
    /**
     * Parameter name of configuration: Value of traffic_sampling time in hours.
     */
    public static final String CFG_PARAMETER_TRAFFIC_SAMPLING_PERIOD_IN_HOURS = "traffic_sampling_period";

    
    /**
     * Configuration key read and written through ConfigurationUtils like the other CFG_PARAMETER
     * names. getParam returns the caller's default when the service does not report it.
     */
    public static final String CFG_PARAMETER_SEND_RAMDUMPS_VIA_WIFI = "send_ramdumps_via_wifi";

    /**
     * Parameter name of configuration: whether Debug Dump Tool displays notifications.
     */
    public static final String CFG_PARAMETER_GENERAL_SHOW_NOTIFICATION = "show_notification";

    /**
     * Parameter name of configuration: traffic sampling.
     */
    public static final String CFG_PARAMETER_TRAFFIC_SAMPLING = "traffic_sampling";

    /* Values of configuration entities */
    /**
     * Value of configuration: ramdumps are not copied.
     */
    public static final String DDT_RAMDUMP_COPY_NO_COPY = "0";

    /**
     * Value of configuration: ramdumps are copied to secure storage.
     */
    public static final String DDT_RAMDUMP_COPY_TO_SECURE_STORAGE = "1";

    /**
     * Value of configuration: no cellular payload.
     */
    public static final String DDT_CELLULAR_PAYLOAD_NEVER = "0";
    
    /**
     * Value of configuration: cellular payload of 512 KB.
     */
    public static final String DDT_CELLULAR_PAYLOAD_512KB = "512";

    /**
     * Value of configuration: cellular payload of 1 MB.
     */
    public static final String DDT_CELLULAR_PAYLOAD_1MB = "1024";

    /**
     * Value of configuration: cellular payload of 3 MB.
     */
    public static final String DDT_CELLULAR_PAYLOAD_3MB = "3072";

    /**
     * Value of configuration: cellular payload of 5 MB.
     */
    public static final String DDT_CELLULAR_PAYLOAD_5MB = "5120";

    /**
     * Value of configuration: cellular payload of 10 MB.
     */
    public static final String DDT_CELLULAR_PAYLOAD_10MB = "10240";
    
    /**
     * Value of configuration: all available data over cellular.
     */
    public static final String DDT_CELLULAR_PAYLOAD_ALL = "10000000";

    /**
     * Value of configuration: Traffic sampling period = 1h.
     */
    public static final String DDT_TRAFFIC_SAMPLING_PERIOD_1H = "1";

    /**
     * Value of configuration: Traffic sampling period = 2h.
     */
    public static final String DDT_TRAFFIC_SAMPLING_PERIOD_2H = "2";
    
    /**
     * Value of configuration: Traffic sampling period = 4h.
     */
    public static final String DDT_TRAFFIC_SAMPLING_PERIOD_4H = "4";

    /**
     * Value of configuration: Traffic sampling period = 8h.
     */
    public static final String DDT_TRAFFIC_SAMPLING_PERIOD_8H = "8";
    
    /**
     * Value of configuration: logs quota = below 320MB.
     */
    public static final String DDT_LOGS_QUOTA_LESS_320MB = "320";

    /**
     * Value of configuration: logs quota = up to 3GB.
     */
    public static final String DDT_LOGS_QUOTA_UP_TO_3GB = "3276";

    /**
     * Value of configuration: logs quota = up to 8GB.
     */
    public static final String DDT_LOGS_QUOTA_UP_TO_8GB = "8192";

    /**
     * Value of configuration: logs quota = up to 10GB.
     */
    public static final String DDT_LOGS_QUOTA_UP_TO_10GB = "10240";
        
    // Default values for CSO parameters
    /**
     * Default value for INCIDENT number.
     */
    public static final String CSO_INCIDENT_NUMBER_DEFAULT_VALUE = "0000000000";
    
    /**
     * Default value for CSO e-mail address.
     */
    public static final String CSO_EMAIL_ADDR_DEFAULT_VALUE = "Unknown";

    
    /** Private constructor to prevent instantiation. */
    private ConfigConstants() {
    }
}
