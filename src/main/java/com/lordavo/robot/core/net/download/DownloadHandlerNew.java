/*
 * Forwards every argument to DownloadHandler and sets its IDOWNLOAD, so save() reports progress
 * and the finished file to download.
 */
package com.lordavo.robot.core.net.download;

import com.lordavo.robot.core.download.DownloadHandler;
import com.lordavo.robot.core.net.callback.IDownload;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.IRequest;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.util.HashMap;

/**
 * A download that also reports its progress and the finished file to IDownload.
 */
public class DownloadHandlerNew extends DownloadHandler {
    public DownloadHandlerNew(HashMap<String, Object> params, String url, IRequest request, ISuccess success, IFailure failure,
                              IError error, String downloadDir, String extension, String filename, IDownload download) {
        super(params, url, request, success, failure, error, downloadDir, extension, filename);
        // Set once super() returns, which is still before any caller can start handleDownload;
        // passing null behaves like the base class.
        this.IDOWNLOAD = download;
    }
}
