/*
 * Appends log bytes to two independent channels, "0" and "1". Each channel has its own
 * subdirectory under the cache directory and its own open text file and stream. setCacheDir must
 * run first: it creates each subdirectory, or reopens a reusable text file in it. Every write
 * first trims the channel's directory by file count, then zips and replaces the current file once
 * it reaches the size cap, then appends and flushes. A failed write or close() clears the stream,
 * so the next write starts a fresh timestamped file.
 */
package com.hpplay.logwriter;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogCache {
    /**
     * Rotation is checked before each write, so a file can pass this size by up to one write. For
     * example, a file at 4.9 MB that takes a 0.2 MB write reaches 5.1 MB and is zipped on the next
     * write.
     */
    public static final long MAX_FILE_SIZE = 5 * 1024 * 1024;
    /**
     * Only text files below this size are reopened at startup, which leaves at least 1 MB before
     * rotation.
     */
    public static final long REUSE_SIZE_LIMIT = 4 * 1024 * 1024;
    public static final int MAX_FILE_COUNT = 6; // greater than zero
    public static final String TXT_SUFFIX = ".txt";
    public static final String ZIP_SUFFIX = ".zip";
    private static final String TAG = "hpplay-java:Cache";
    private String dirZero;
    private String dirOne;

    private File zeroFile = null;
    private FileOutputStream zeroStream = null;
    private File oneFile = null;
    private FileOutputStream oneStream = null;

    /**
     * Writes are ignored until this runs, and a null dir throws. Both "/logs" and "/logs/" give
     * "/logs/0" and "/logs/1".
     */
    public void setCacheDir(String dir) {
        if (dir.endsWith("/")) {
            dirZero = dir + "0";
            dirOne = dir + "1";
        } else {
            dirZero = dir + "/0";
            dirOne = dir + "/1";
        }
        openDir(dirZero, false);
        openDir(dirOne, true);
    }

    public void writeOne(byte[] data) {
        if (dirOne == null) {
            return;
        }
        trimDir(dirOne);
        // rotateIfFull receives the current field values but replaces the fields themselves. That
        // is why writeBytes below reads oneStream again here, so it gets any newly opened stream.
        rotateIfFull(dirOne, oneFile, oneStream, true);
        writeBytes(data, oneStream);
    }

    private String buildFileName(String dir, boolean isOne) {
        String fileName;
        if (isOne) {
            fileName = "1" + "-" + TimeUtil.getTimestamp() + TXT_SUFFIX;
        } else {
            fileName = "0" + "-" + TimeUtil.getTimestamp() + TXT_SUFFIX;
        }
        if (dir.endsWith("/")) {
            return dir + fileName;
        } else {
            return dir + "/" + fileName;
        }
    }

    /**
     * A missing directory is only created, and its first file is opened lazily by the first write.
     * A path that exists but is not a directory is left alone, so later file opens in it fail and
     * are logged.
     */
    private void openDir(String dirPath, boolean isOne) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (dir.isDirectory()) {
            openLastFile(dir, isOne);
        }
    }

    private void trimDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            deleteOldFiles(dir);
        }
    }

    /**
     * listFiles gives no fixed order, so the file that is reused is not chosen by age. If opening
     * it fails, the loop still stops and the stream field stays null, so the first write opens a
     * new file.
     */
    private void openLastFile(File dir, boolean isOne) {
        File[] list = dir.listFiles();
        if (list != null && list.length > 0) {
            int size = list.length;
            for (int i = 0; i < size; i++) {
                // reuse the first text file that is not yet near the size limit
                if (list[i].getName() != null && !list[i].getName().toLowerCase().endsWith(ZIP_SUFFIX) && list[i].length() < REUSE_SIZE_LIMIT) {
                    try {
                        if (isOne) {
                            oneFile = list[i];
                            oneStream = new FileOutputStream(oneFile, true);
                        } else {
                            zeroFile = list[i];
                            zeroStream = new FileOutputStream(zeroFile, true);
                        }
                    } catch (Exception e) {
                        LogUtil.error(TAG, e);
                    }
                    break;
                }
            }
        }
    }

    public void writeZero(byte[] data) {
        if (dirZero == null) {
            return;
        }
        trimDir(dirZero);
        // Same order as writeOne: trim, rotate, then write through the zeroStream field, which may
        // have been replaced.
        rotateIfFull(dirZero, zeroFile, zeroStream, false);
        writeBytes(data, zeroStream);
    }

    private void writeBytes(byte[] data, OutputStream stream) {
        if (data == null || stream == null) {
            return;
        }
        try {
            stream.write(data);
            stream.flush();
        } catch (Exception e) {
            LogUtil.error(TAG, e);
            // After a failed write the stream is closed and its field cleared, so the next write to
            // this channel opens a new file.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (Exception e2) {
                    LogUtil.error(TAG, e2);
                }
                if (stream == oneStream) {
                    oneStream = null;
                } else if (stream == zeroStream) {
                    zeroStream = null;
                }
            }
        }
    }

    private void rotateIfFull(String dir, File file, FileOutputStream fos, boolean isOne) {
        // No file has been opened yet, or it was cleared by close() or a failed write. A new
        // timestamped file is created before the next write.
        if (file == null || fos == null) {
            openNewFile(dir, fos, isOne);
            return;
        }
        // At the cap, the text file is closed, compressed next to itself with .txt replaced by
        // .zip (for example 0-<timestamp>.txt becomes 0-<timestamp>.zip), then deleted and
        // replaced by a new file.
        if (file.length() >= MAX_FILE_SIZE) {
            String fileName;
            if (!TextUtils.isEmpty(file.getName())) {
                fileName = file.getName().replace(TXT_SUFFIX, ZIP_SUFFIX);
            } else
                fileName = TimeUtil.getTimestamp();
            String dirPath = dir;
            if (!dir.endsWith("/")) {
                dirPath += "/";
            }
            closeStream(fos);
            FileUtil.zipFile(file.getAbsolutePath(), dirPath + fileName);
            FileUtil.deleteFile(file.getAbsolutePath());
            openNewFile(dir, fos, isOne);
        }
    }

    /**
     * Names are built from the channel digit and a timestamp. Two opens with the same timestamp
     * therefore target the same file, and append mode then extends it instead of truncating it.
     */
    private void openNewFile(String dir, FileOutputStream stream, boolean isOne) {
        closeStream(stream);
        String fileName = buildFileName(dir, isOne);
        try {
            if (isOne) {
                oneFile = new File(fileName);
                oneFile.createNewFile();
                oneStream = new FileOutputStream(oneFile, true);
            } else {
                zeroFile = new File(fileName);
                zeroFile.createNewFile();
                zeroStream = new FileOutputStream(zeroFile, true);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Runs only when the directory has MAX_FILE_COUNT entries or more, zip archives included. It
     * deletes the first size - MAX_FILE_COUNT + 1 files in FileTimeComparator order. For example,
     * 8 files lose 3, keeping 5, so the channel is back at the limit once a new file is added.
     */
    private void deleteOldFiles(File dir) {
        File[] fileList = dir.listFiles();
        if (fileList != null && fileList.length >= MAX_FILE_COUNT) {
            List<File> list = new ArrayList<>();
            for (File f : fileList) {
                list.add(f);
            }
            Collections.sort(list, new FileTimeComparator());
            for (int i = 0; i < list.size() - MAX_FILE_COUNT + 1; i++) {
                File f = list.get(i);
                try {
                    f.delete();
                } catch (Exception e) {
                    LogUtil.error(TAG, e);
                }
            }
        }
    }

    private void closeStream(OutputStream stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /***
     * 必须调用结束方法
     */
    public void close() {
        // Clearing both fields means a later write, with the directories still set, opens a new
        // timestamped file instead of appending to the old one.
        closeStream(zeroStream);
        zeroStream = null;
        zeroFile = null;
        closeStream(oneStream);
        oneStream = null;
        oneFile = null;
    }
}
