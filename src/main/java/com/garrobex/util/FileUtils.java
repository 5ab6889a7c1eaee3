package com.garrobex.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File utilities, extensions to working with underlying Files and Directories.
 */
public class FileUtils {

    /**
     * Returns the total size in bytes of a File or a Directory.
     * @param path is the path to the file or directory.
     * @return total size in bytes or 0 if the path is invalid.
     */
    public static long sizeOf(String path) {
        File file = new File(path);
        return sizeOf(file);
    }

    /**
     * Returns the total size in bytes of a File or a Directory.
     * @param file is the path to the file or directory.
     * @return total size in bytes or 0 if the file or directory is invalid.
     */
    public static long sizeOf(final File file) {
        // Null, missing or unlistable paths all count as 0. Recursion depth equals the directory
        // depth.
        long bytes = 0;
        if(file == null) {
            bytes = 0;
        } else if(!file.exists()) {
            bytes = 0;
        } else {
            if(file.isFile()) {
                bytes = file.length();
            } else {
                bytes = 0;
                // LAME: For now, we'll just do the D(FS), we should really consider
                // implementing a way to use B(FS) so we can minimize stack use.
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    // listFiles returns null when the directory cannot be read; its contents then
                    // count as 0.
                    if(children == null) {
                        bytes = 0;
                    } else {
                        for(File f : children) {
                            if(f.isFile()) {
                                bytes += f.length();
                            } else {
                                // A child that vanished since listing reaches the exists() check
                                // and adds 0.
                                bytes += sizeOf(f);
                            }
                        }
                    }
                }
            }
        }

        return bytes;
    }

    /**
     * File stats, consisting of the total size in bytes and the total number
     * of files.
     */
    public static class Stats {
        /**
         * The total size in bytes.
         */
        public long size = 0;

        /**
         * The total files in the tree. Directories are not counted.
         */
        public int files = 0;

        /**
         * Adds the given stats to this instance. *this* is also the return type
         * so that we can chain calls to our add function.
         * @param s is the Stat composed from recursive calls to statsOf.
         * @return this instance with updates.
         */
        public Stats add(Stats s) {
            this.files += s.files;
            this.size += s.size;
            return this;
        }
    }

    /**
     * Returns the stats of a File or Directory, contains the total size in bytes
     * and total files.
     * @param file is the path to the file or directory.
     * @return the Stat for the file or directory.
     */
    public static Stats statsOf(File file) {
        return statsOf(file, null);
    }

    /**
     * Returns the stats of a File or Directory given a filter. Note, if the file does
     * not match the filter, then it is not counted.
     * @param file is the path to the file or directory.
     * @param filter is the optional filter that determines whether to count
     *               a file or not; null counts every file.
     * @return the Stat for the file or directory.
     */
    public static Stats statsOf(final File file, FileFilter filter) {
        Stats stats = new Stats();
        if(file == null) return stats;
        if(!file.exists()) return stats;
        // The filter applies only to files. Directories are always descended, so a file deep
        // inside a rejected-looking directory can still be counted.
        if(file.isFile() && (filter == null || filter.accept(file))) {
            stats.files = 1;
            stats.size = file.length();
        }
        if(file.isDirectory()) {
            // LAME: For now, we'll just do the D(FS), we should really consider
            // implementing a way to use B(FS) so we can minimize stack use.
            File[] children = file.listFiles();
            if(children != null) {
                for(File c : children) {
                    Stats current = statsOf(c, filter);
                    // add mutates stats in place, so the totals accumulate without copying.
                    stats.add(current);
                }
            }
        }

        return stats;
    }

    /**
     * Copies the contents of a directory into another directory, recursively.
     * @param src is the source directory. The parent directory is not copied!
     * @param dst is the destination directory.
     * @param filter is the optional filter that determines which entries
     *               to copy.
     * @param overwriteExisting determines whether to overwrite existing files.
     * @return the result of the last copied subdirectory, false otherwise.
     * @throws IOException if a directory cannot be created or listed, or
     * copying a file fails.
     */
    public static boolean copyDirectory(File src, File dst,
                                        FileFilter filter,
                                        boolean overwriteExisting) throws IOException {
        // Only subdirectory copies set result. A source with no subdirectories returns false, and
        // otherwise the value comes from whichever subdirectory listFiles returns last.
        boolean result = false;
        if(src == null) throw new NullPointerException("Source is null");
        if(dst == null) throw new NullPointerException("Destination is null");
        if(!src.exists()) throw new IllegalArgumentException("Source directory " + src.getAbsolutePath() + " does not exists");
        if(!src.isDirectory()) throw new IllegalArgumentException("Source " + src.getAbsolutePath() + " is not a directory");
        if(dst.exists() && !dst.isDirectory()) throw new IllegalArgumentException("Destination " + dst.getAbsolutePath() + " is not a directory");
        // With overwriteExisting false, any existing destination is rejected, including nested
        // ones, so the whole copy needs a destination tree that does not exist yet.
        if(dst.exists() && !overwriteExisting) throw new IllegalArgumentException("Cannot overwrite existing " + dst.getAbsolutePath());
        if(!dst.exists() && !dst.mkdir()) throw new IOException("Cannot create " + dst.getAbsolutePath());
        // Unlike statsOf, this filter also applies to directories, so a rejected directory is
        // skipped entirely.
        final File[] files = src.listFiles(filter);
        if(files == null) throw new IOException("Cannot list " + src.getAbsolutePath());
        for(File f : files) {
            File dst_f = new File(dst, f.getName());
            if(f.isDirectory()) result = copyDirectory(f, dst_f, filter, overwriteExisting);
            // NOTE: Only overwrite if we've asked to do so.
            else if(!dst_f.exists() || overwriteExisting) {
                // The destination is opened first, so it is created or truncated before the source
                // is opened; a source that fails to open leaves an empty destination file.
                try(final FileOutputStream outStream = new FileOutputStream(dst_f)) {
                    try(final FileInputStream inStream = new FileInputStream(f)) {
                        // Copy the whole file channel to channel.
                        final FileChannel outChannel = outStream.getChannel();
                        final FileChannel inChannel = inStream.getChannel();
                        // The copy starts at position 0 of the destination, which the output
                        // stream has just truncated.
                        outChannel.transferFrom(inChannel, 0, inChannel.size());
                    }
                }
            }
        }
        return result;
    }
}
