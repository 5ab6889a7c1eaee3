package com.garrobex.ddt.config;

import android.util.Log;

import com.garrobex.ddt.DiagnosticServiceManager;
import com.garrobex.ddt.IDiagnosticService;

import java.util.HashMap;

/**
 * Helper class for reading/store parameters of DDT configuration.
 */
public final class ConfigurationUtils {

    private static final String TAG = ConfigurationUtils.class.getSimpleName();

    private ConfigurationUtils() {
    }

    /**
     * Sets new value of configuration parameter.
     * @param paramName name of the configuration parameter
     * @param paramValue value of the configuration parameter
     */
    public static void setParam(final String paramName, String paramValue) {
        // Does nothing at all when the service is absent. The caller cannot tell that the value
        // was not set.
        IDiagnosticService svc = DiagnosticServiceManager.getDiagnosticService();
        if (svc == null) {
            return;
        }
        // constructing JSON with this name and corresponding value       
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(paramName, paramValue);
        String jsonStr = ConfigJSONConverter.getJSONStrForSetParams(map);
        try {
            // Sends, for example, configure_set
            // {"configuration":[{"name":"ramdump","value":"1"}]}. The service's reply is ignored.
            svc.admin("configure_set " + jsonStr);
        } catch (Exception e) {
            Log.e(TAG, "Can not set param " + paramName, e);
            e.printStackTrace();
        }

    }
    
    /**
     * @param paramName name of the configuration parameter
     * @param defValue default value
     * @return value of the configuration parameter or default
     */
    public static String getParam(final String paramName, String defValue) {
        IDiagnosticService svc = DiagnosticServiceManager.getDiagnosticService();
        if (svc == null) {
            return defValue;
        }
        String value = defValue;
        try {
            // Fetches the whole configuration on each call, so reading several parameters costs
            // one remote call each.
            String configInJSON = svc.admin("configure");
            HashMap<String, String> prefsMap = ConfigJSONConverter.getMapOfConfig(configInJSON);
            if (prefsMap.containsKey(paramName)) {
                if (prefsMap.get(paramName) != null) {
                    value = prefsMap.get(paramName);
                    Log.d(TAG, "getParam(); param: " + paramName + " value: " + value);
                }
            }
        } catch (Exception e) {
            // Any failure, including a non-zero ret_code or a null reply, falls back to defValue.
            Log.e(TAG, "Cannot retrieve param " + paramName, e);
        }
        return value;
    }
}
