/*
 * Copies a file byte for byte to a path, creating the destination's missing parent directories
 * first; the String overload wraps the source path in a File.
 */
package com.evsarex.android.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy helpers.
 */
public class FileUtils {

    public static void copyFile(String src, String dst) throws IOException {
        copyFile(new File(src), dst);
    }

    public static void copyFile(File src, String dst) throws IOException {
        File target = new File(dst);
        // A bare file name has no parent; a failed mkdirs surfaces when the output is opened.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The nested finally blocks close the output and then the input even when copying
                // throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
