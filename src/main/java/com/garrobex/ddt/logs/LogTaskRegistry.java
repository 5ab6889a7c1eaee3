package com.garrobex.ddt.logs;

import java.util.HashMap;

public class LogTaskRegistry {

    private static HashMap<String, Capturer<Object>> commands = new HashMap<String, Capturer<Object>>();

    /**
     * Register new log capture task
     * @param schema
     * @param capturer
     * @return true if the task was registered, false if a handler already exists
     */
    public static boolean register(String schema, Capturer<Object> capturer) {
        LogRunner.debug("registerTask " +schema);
        boolean result = false;
        if (commands.containsKey(schema)) {
            LogRunner.debug(schema + " handler already registered!");
        } else {
            commands.put(schema, capturer);
            result = true;
        }
        return result;
    }

    /**
     * Lookup for specific task
     * @param taskname
     * @return the registered task or null
     */
    public static Capturer<Object> get(String taskname) {
        Capturer<Object> result = null;
        if (commands.containsKey(taskname)) {
            result = commands.get(taskname);
        }
        return result;
    }

    /**
     * Print all available tasks
     */
    public static void list() {
        for (String key : commands.keySet()) {
            Capturer<Object> task = commands.get(key);
            LogRunner.debug(key + "\t" + task.toString());
        }
    }
}
