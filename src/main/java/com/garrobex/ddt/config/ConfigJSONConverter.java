package com.garrobex.ddt.config;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for building the JSON structure used to set parameters in DDT
 * and for extracting the configuration returned by DDT from JSON into
 * a key-value HashMap.
 */
public final class ConfigJSONConverter {
    /**
     * Static helpers only.
     */
    private ConfigJSONConverter() { }

    /**
     * Converts JSON structure, which string representation received as parameter,
     * and returns extracted pair/values from JSON structure put into inner HashMap,
     * because such kind of structure is easier to use and to parse.
     * 
     * @param cfgJSONStr string containing current DDT configuration (contains data in JSON format)
     * @return HashMap containing extracted by-parameter values from parameter structure
     * @throws ConfigJSONConverterException 
     */
    public static HashMap<String, String> getMapOfConfig(String cfgJSONStr) throws ConfigJSONConverterException {
        /*
         * Structure which should be analyzed 
         * 
         * {"configuration":[
         *            {"name":"config_name_1",
         *             "value":"config_value_1"
         *            },
         *             .
         *             .
         *             .
         *             {"name":"config_name_N",
         *             "value":"config_value_N"
         *            }
         *      ],
         *      "ret_code": [ {
         *          "message":"some error message", 
         *          "code":error_code_int
         *      } ]
         * }
         */
        /* Trying to convert string into JSON structure */
        if (cfgJSONStr == null || cfgJSONStr.isEmpty()) {
            // This is an unchecked exception, not ConfigJSONConverterException, so callers that
            // catch only the checked type will not see it.
            throw new IllegalArgumentException("Illegal argument value.");
        }
        JSONObject incomingJSONObj;
        try {
            incomingJSONObj = new JSONObject(cfgJSONStr);
        } catch (JSONException e) {
            // The parse error's detail is dropped, and only this fixed message reaches the caller.
            throw new ConfigJSONConverterException("Invalid parameter. Looks like not a JSON Object string.");
        }
        
        /* Checking if structure of parameter is correct and includes right error code */
        ConfigRetValue retValue = getRetValueArray(incomingJSONObj);
        // ret_code is checked before the configuration is read. A non-zero code fails even if a
        // configuration array is present, and a missing "code" reads as -1 and fails too.
        if (retValue.retCodeValue != ConfigConstants.RETURN_CODE_OK) {
            String errorMessage = String.format("Something wrong.\nERROR_CODE: %d \nERROR_MSG: %s", retValue.retCodeValue, retValue.msgValue);
            throw new ConfigJSONConverterException(errorMessage);
        }
        
        HashMap<String, String> ret = new HashMap<String, String>();
        
        try {
            // A missing or non-array "configuration" throws, and the error is reported as
            // ConfigJSONConverterException.
            JSONArray array = incomingJSONObj.getJSONArray(ConfigConstants.CONFIGURATION_PARAM_NAME);
            
            /* Looping through value of "configuration" in the feedback JSON structure 
             * and builds a HashMap with key/values found in there 
             * Ignore all empty parameter names */
            for (int index = array.length() - 1; index != -1; index--) {
                // Array entries that are not objects are skipped.
                JSONObject o = array.optJSONObject(index);
                if (o != null) {
                    String key = o.optString(ConfigConstants.NAME_PARAM_NAME);
                    // A missing value becomes an empty string. A missing name also reads as empty,
                    // and such entries are skipped below.
                    String value = o.optString(ConfigConstants.VALUE_PARAM_NAME, "");
                    if ((key != null) && (value != null) && !key.isEmpty()) {
                        // The loop runs from last to first, so for repeated names the earliest
                        // entry is stored last and wins. For example,
                        // [{"name":"a","value":"1"},{"name":"a","value":"2"}] gives a=1.
                        ret.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            throw new ConfigJSONConverterException("Incorrect values in parameter: " + ConfigConstants.CONFIGURATION_PARAM_NAME);
        }
        return ret;
    }

    /**
     * Packing map of parameters and their values into JSON-like string 
     * using appropriate structure which necessary for changing new 
     * values of parameters and which expects DDT function for set new values 
     * of parameters.
     * 
     * @param map map containing parameters (as keys) and it values
     * @return JSON-like string
     */
    public static String getJSONStrForSetParams(HashMap<String, String> map) {
        /*
         * Structure being prepared.
         * 
         * { "configuration" : [ 
         *                        { "name":"config_name_1",
         *                          "value":"config_value_1"
         *                         },
         *                          .
         *                          .
         *                          .
         *                      { "name":"config_name_N",
         *                        "value":"config_value_N"
         *                      }
         *                   ]
         * }
         */

        JSONArray paramsArray = new JSONArray();

        // A null map produces {"configuration":[]}.
        if (map != null) {
            // HashMap iteration order decides the array order, so the order of entries in the
            // output is unspecified.
            for (String key : map.keySet()) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(ConfigConstants.NAME_PARAM_NAME, key);
                    // With a null value, put removes the key, so that entry carries only a name.
                    obj.put(ConfigConstants.VALUE_PARAM_NAME, map.get(key));
                    paramsArray.put(obj);
                } catch (JSONException e) {
                    // An entry that fails to build is left out, and the rest are still sent.
                    e.printStackTrace();
                }
            }
        }
        /* trying to put prepared array into JSONObject */
        JSONObject retValueObject = new JSONObject();
        try {
            retValueObject.put(ConfigConstants.CONFIGURATION_PARAM_NAME, paramsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*
         * transforming JSON structure into its string representation and
         * returns it
         */
        return retValueObject.toString();
    }

   /**
    * Reads error code and error message from the first element
    * of the "ret_code" array.
    * @param obj JSON Object with response from Diagnostic Service
    * @return error code and error message
    * @throws ConfigJSONConverterException if "ret_code" is missing or malformed
    */
    private static ConfigRetValue getRetValueArray(JSONObject obj) throws ConfigJSONConverterException {
        JSONObject o;
        try {
            // Only the first ret_code element is read. A missing or empty array throws.
            o = obj.getJSONArray(ConfigConstants.RET_CODE_PARAM_NAME).getJSONObject(0);
            ConfigRetValue ret = new ConfigRetValue();
            // -1 for a missing code keeps a response without a code from passing the
            // RETURN_CODE_OK check.
            ret.retCodeValue = o.optInt(ConfigConstants.CODE_PARAM_NAME, -1);
            ret.msgValue = o.optString(ConfigConstants.MESSAGE_PARAM_NAME);
            return ret;
        } catch (JSONException e) {
            throw new ConfigJSONConverterException("Incorrect structure of JSON string.\nDon't have required parameter: " + ConfigConstants.RET_CODE_PARAM_NAME);
        }

    }
    
    /**
     * Thrown when a configuration JSON string cannot be converted.
     */
    public static class ConfigJSONConverterException extends Exception {
        /**
         * Package-private, so only this package creates it.
         */
        ConfigJSONConverterException(String errorMsg) {
            super(errorMsg);
        }
    }
    
    /**
     * Internal class containing error code and message 
     * from response after execution any diagnostic function.
     */
    private static class ConfigRetValue {
        String msgValue;
        int retCodeValue;
    } 
}
