package com.garrobex.util;

import java.io.File;
import java.io.IOException;

public class DDT {

    public static final int DEFAULT_BUFFER_SIZE_IN_BYTES = 8192;
    public static final String LOG_TAG = "ddt-api-v1";

    /**
     * <b>DEPRECATED: Do not use.</b>
     * Create a world-readable temporary file on the device, using the part of the
     * name before the last '.' as prefix and the rest as extension.
     * @param name is the file name, which must contain an extension.
     * @throws IOException When the file could not be created.
     */
    @Deprecated
    public static File createTempFile(String name) throws IOException {
        // Split at the last '.' into base name and extension
        String[] tokens = name.split("\\.(?=[^\\.]+$)");

        // For "report.tar.gz" the prefix is "report.tar" and the suffix ".gz". A name without a
        // '.' has no second token and throws ArrayIndexOutOfBoundsException; a prefix under three
        // characters makes createTempFile throw IllegalArgumentException.
        File f = File.createTempFile(tokens[0], "." + tokens[1], new File("/data/data/com.garrobex.ddt/ss/storage/"));

        // ownerOnly is false, so read permission is granted to everyone.
        f.setReadable(true, false);

        return f;
    }
}
