package com.garrobex.util;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Replaces each run of white space with an underscore, so the text can be part of a file name.
     */
    public static String replaceAllSpaces(String str) {
        return str.replaceAll("\\s+", "_");
    }

    /**
     * @return the name the user gave when there is one, else the default name unchanged
     */
    public static String getCorrectFileName(String userName, String defaultName) {
        return (userName == null || userName.isEmpty()) ? defaultName : userName;
    }
}
