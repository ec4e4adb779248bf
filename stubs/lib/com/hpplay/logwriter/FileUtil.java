// Stand-in for the Lebo cast SDK (com.hpplay), which is not served here: zips and deletes LogCache's files.
package com.hpplay.logwriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    /** Writes srcPath into a new zip archive at zipPath; false on failure. */
    public static boolean zipFile(String srcPath, String zipPath) {
        File src = new File(srcPath);
        try (InputStream in = new FileInputStream(src);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.closeEntry();
            return true;
        } catch (Exception e) {
            LogUtil.error("FileUtil", e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
