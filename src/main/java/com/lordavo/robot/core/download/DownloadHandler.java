/*
 * Fetches url with PARAMS through RestService and streams the body to disk. handleDownload()
 * signals onRequestStart and enqueues the call. It then either saves the body with save() and
 * passes SUCCESS the path, or reports the HTTP status to ERROR or a transport failure to FAILURE.
 * Both outcomes end with onRequestEnd(null). Progress goes out only if a subclass sets IDOWNLOAD.
 */
package com.lordavo.robot.core.download;

import com.lordavo.robot.core.app.ProjectInit;
import com.lordavo.robot.core.net.RestCreator;
import com.lordavo.robot.core.net.callback.IDownload;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.IRequest;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Streams the answer of url into a file: DOWNLOAD_DIR (or the app's files folder) with FILENAME, or
 * a name of the current time and EXTENSION. SUCCESS gets the file's path.
 */
public class DownloadHandler {
    private final HashMap<String, Object> PARAMS;
    private final String URL;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String FILENAME;
    /**
     * Null here; save() checks it before each report, so only a subclass that assigns it gets
     * progress.
     */
    protected IDownload IDOWNLOAD;

    public DownloadHandler(HashMap<String, Object> params, String url, IRequest request, ISuccess success, IFailure failure,
                           IError error, String downloadDir, String extension, String filename) {
        this.PARAMS = params;
        this.URL = url;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.DOWNLOAD_DIR = downloadDir;
        this.EXTENSION = extension;
        this.FILENAME = filename;
    }

    public final void handleDownload() {
        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }
        // Callbacks arrive through RestCreator's executor, which posts them to the main looper.
        RestCreator.getRestService().download(URL, PARAMS).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx answers and 2xx answers with no body both go to ERROR with the
                // response's own code, e.g. onError(404, message).
                if (!response.isSuccessful() || response.body() == null) {
                    if (ERROR != null) {
                        ERROR.onError(response.code(), response.message());
                    }
                } else {
                    try {
                        File file = save(response.body());
                        if (SUCCESS != null) {
                            SUCCESS.onSuccess(file.getPath());
                        }
                    } catch (IOException e) {
                        if (ERROR != null) {
                            // -1, a value no HTTP status takes, marks a local write failure; a
                            // directory that mkdirs could not create also lands here, since
                            // FileOutputStream then throws.
                            ERROR.onError(-1, e.getMessage());
                        }
                    }
                }
                if (REQUEST != null) {
                    REQUEST.onRequestEnd(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (FAILURE != null) {
                    FAILURE.onFailure();
                }
                if (REQUEST != null) {
                    REQUEST.onRequestEnd(null);
                }
            }
        });
    }

    private File save(ResponseBody body) throws IOException {
        File dir = DOWNLOAD_DIR != null ? new File(DOWNLOAD_DIR) : ProjectInit.getApplicationContext().getFilesDir();
        dir.mkdirs();
        // A clock of 1234 with EXTENSION apk gives 1234.apk; with EXTENSION null the name is just
        // 1234.
        String name = FILENAME != null ? FILENAME : System.currentTimeMillis() + (EXTENSION != null ? "." + EXTENSION : "");
        File file = new File(dir, name);
        // -1 when OkHttp does not know the length, and it is passed on unchanged as total.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        // Both streams close even when a read or write throws; a file of the same name is
        // truncated and overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (IDOWNLOAD != null) {
                    // A 20000-byte body read in full 8192-byte chunks reports done as 8192, 16384,
                    // then 20000.
                    IDOWNLOAD.onProgress(done, total);
                }
            }
        }
        if (IDOWNLOAD != null) {
            // Sent after the streams close and before SUCCESS receives the path.
            IDOWNLOAD.onComplete(file);
        }
        return file;
    }
}
