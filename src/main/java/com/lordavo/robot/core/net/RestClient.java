/*
 * Holds one request's address, parameters, body, file and callback hooks, set once through the
 * constructor and obtained from the builder returned by create. The verb methods all route into
 * request, which picks the matching RestService call for the chosen HttpMethod and enqueues it
 * asynchronously with a RequestCallbacks built from the same hooks. download and downloadNew skip
 * that path and hand the stored state to separate download handlers.
 */
package com.lordavo.robot.core.net;

import com.lordavo.robot.core.download.DownloadHandler;
import com.lordavo.robot.core.net.callback.IDownload;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.IRequest;
import com.lordavo.robot.core.net.callback.ISuccess;
import com.lordavo.robot.core.net.callback.RequestCallbacks;
import com.lordavo.robot.core.net.download.DownloadHandlerNew;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class RestClient {
    /**
     * The callback fields may be null; request and RequestCallbacks check each one before calling
     * it.
     */
    private final String URL;
    private final HashMap<String, Object> PARAMS;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final RequestBody BODY;
    private final List<File> FILES;
    private final File FILE;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String FILENAME;
    private final IDownload IDOWNLOAD;
    private final boolean ISEXECUTE;

    /**
     * Parameter order differs from field order: params comes before url, and file comes before
     * files, so callers must match this order positionally.
     */
    public RestClient(HashMap<String, Object> params,
                      String url,
                      IRequest request,
                      ISuccess success,
                      IFailure failure,
                      IError error,
                      RequestBody body,
                      File file,
                      List<File> files,
                      String directory,
                      String extension,
                      String filename,
                      IDownload iDownload,
                      boolean isExecute) {
        this.URL = url;
        this.PARAMS = params;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.BODY = body;
        this.FILES = files;
        this.FILE = file;
        this.DOWNLOAD_DIR = directory;
        this.EXTENSION = extension;
        this.FILENAME = filename;
        this.IDOWNLOAD = iDownload;
        this.ISEXECUTE = isExecute;
    }

    /**
     * Entry point for configuring a client; each call returns a fresh builder.
     */
    public static RestClientBuilder create() {
        return new RestClientBuilder();
    }

    /**
     * A new RequestCallbacks is built per call with the same four hooks, so a response body, HTTP
     * error or transport failure reaches this client's hooks.
     */
    private Callback<String> getRequestCallback() {
        return new RequestCallbacks(
                this.REQUEST, this.SUCCESS, this.FAILURE, this.ERROR
        );
    }

    /**
     * onRequestStart fires before the call is built, and onRequestEnd(null) fires as soon as enqueue has
     * been called on it, so neither hook waits for the response.
     */
    private void request(HttpMethod method) {
        final RestService service = RestCreator.getRestService();
        // If the method matches no case, call stays null and nothing is sent, yet both request
        // hooks still fire.
        Call<String> call = null;

        if (REQUEST != null) {
            REQUEST.onRequestStart();
        }

        switch (method) {
            case GET:
                // GET and DELETE send PARAMS as query parameters, while POST and PUT send them as
                // form-encoded fields, following RestService's annotations.
                call = service.get(URL, PARAMS);
                break;
            case POST:
                call = service.post(URL, PARAMS);
                break;
            case PUT:
                call = service.put(URL, PARAMS);
                break;
            case DELETE:
                call = service.delete(URL, PARAMS);
                break;
            case UPLOAD:
                // FILE is wrapped as a multipart form part under the field name "avatar", using
                // the file's own name as the part's filename.
                final RequestBody requestBody =
                        RequestBody.create(MultipartBody.FORM, FILE);
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("avatar", FILE.getName(), requestBody);
                call = service.upload(URL, body);
                break;
            case POST_RAW:
                // POST_RAW sends BODY unchanged and does not use PARAMS.
                call = service.postRaw(URL, BODY);
                break;
            default:
                break;
        }

        if (call != null) {
            // enqueue returns at once; the outcome arrives later through the callback.
            call.enqueue(getRequestCallback());
        }

        if (REQUEST != null) {
            REQUEST.onRequestEnd(null);
        }
    }

    public final void get() {
        request(HttpMethod.GET);
    }

    public final void post() {
        request(HttpMethod.POST);
    }

    public final void postRaw() {
        request(HttpMethod.POST_RAW);
    }

    public final void put() {
        request(HttpMethod.PUT);
    }

    public final void delete() {
        request(HttpMethod.DELETE);
    }

    public final void upload() {
        request(HttpMethod.UPLOAD);
    }

    public final void download() {
        // Downloads bypass request and give the directory, extension and filename to the handler.
        new DownloadHandler(PARAMS, URL, REQUEST, SUCCESS, FAILURE, ERROR, DOWNLOAD_DIR, EXTENSION, FILENAME).handleDownload();
    }

    public final void downloadNew() {
        // Same as download, but also passes the IDownload hook.
        new DownloadHandlerNew(PARAMS, URL, REQUEST, SUCCESS, FAILURE, ERROR, DOWNLOAD_DIR, EXTENSION, FILENAME,IDOWNLOAD).handleDownload();
    }
}
