package com.garrobex.ddt.logs;

import android.util.Log;

import com.garrobex.ddt.DiagnosticServiceManager;
import com.garrobex.ddt.IDiagnosticService;
import com.garrobex.ddt.config.ConfigConstants;
import com.garrobex.ddt.config.ConfigJSONConverter;

import java.util.HashMap;

public class CsoBugReportTask extends Capturer<String> {
    private static final String LOG_TAG = CsoBugReportTask.class.getName(); 
        
    public CsoBugReportTask(String schema) {
        super(schema);
    }
    
    /*
     * CSO Bug Report discovered and additional info must be saved in DDT
     */
    public void run() {
        UsrTasks.debug("RUN method invoked....");
        
        // Check parameters
        String[] arguments = args.split("/");
        if (arguments.length != 2) {
            Log.e(LOG_TAG, "Incorrect parameters for CSO Bug Report capture.");
            return;
        }
        
        final String incidentStr = arguments[0];
        final String emailStr = arguments[1];
        if (incidentStr == null || incidentStr.isEmpty() || emailStr == null || emailStr.isEmpty()) {
            Log.e(LOG_TAG, "Incorrect parameters for CSO Bug Report capture.");
            return;
        }

        // Add new parameters in DDT Params
        if (!setParamValueToDb(ConfigConstants.CFG_PARAMETER_CSO_INCIDENT_NUMBER, incidentStr)) {
        	return;
        }
        if (!setParamValueToDb(ConfigConstants.CFG_PARAMETER_CSO_EMAIL_ADDRESS, emailStr)) {
        	return;
        }
        
        setResult(null);
        Log.d(LOG_TAG, String.format("CSO Bug Report occured.\nINC#:[%s] email:[%s]", incidentStr, emailStr));
    }

	/**
	 * Put parameter and value pair into local DDT Properties DB.
	 * @param paramName Name of parameter.
	 * @param paramValue Value of parameter.
	 * @return TRUE if successful, otherwise FALSE 
	 */
	private static boolean setParamValueToDb(String paramName, String paramValue) {
		IDiagnosticService diagService = DiagnosticServiceManager.getDiagnosticService();
		if (diagService != null) {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put(paramName, paramValue);
			String jSonParam = ConfigJSONConverter.getJSONStrForSetParams(param);
			try {
				diagService.admin(String.format("configure_set %s", jSonParam));
			} catch (Exception ex) {
				Log.e(LOG_TAG, String.format("Can not turn [%s] feature DDT.", paramValue), ex);
				return false;
			}
			return true;
		}
		return false;
	}
}
