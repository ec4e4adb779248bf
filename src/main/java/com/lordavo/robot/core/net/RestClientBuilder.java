/*
 * Gathers url, params, callbacks and an upload file through chained setters; build() hands them to
 * RestClient and fills the remaining constructor slots with null and false.
 */
package com.lordavo.robot.core.net;

import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class RestClientBuilder {
    private String url;
    /**
     * Accumulates over calls; a later value for a key replaces an earlier one.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private ISuccess success;
    private IFailure failure;
    private IError error;
    private File file;

    /**
     * Package-private, so builders can be created only by classes in this package.
     */
    RestClientBuilder() {
    }

    public RestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RestClientBuilder params(Map<String, ?> params) {
        this.params.putAll(params);
        // Nulls are dropped after merging, so params(a=1) followed by params(a=null) leaves no key
        // a.
        this.params.values().removeIf(value -> value == null);
        return this;
    }

    public RestClientBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public RestClientBuilder failure(IFailure failure) {
        this.failure = failure;
        return this;
    }

    public RestClientBuilder error(IError error) {
        this.error = error;
        return this;
    }

    public RestClientBuilder file(File file) {
        this.file = file;
        return this;
    }

    public RestClient build() {
        return new RestClient(params, url, null, success, failure, error, null, file, null, null, null, null, null, false);
    }
}
