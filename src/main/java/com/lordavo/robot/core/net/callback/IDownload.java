/*
 * Receives bytes written against total while saving, then the finished file.
 */
package com.lordavo.robot.core.net.callback;

import java.io.File;

public interface IDownload {
    void onProgress(long done, long total);

    void onComplete(File file);
}
