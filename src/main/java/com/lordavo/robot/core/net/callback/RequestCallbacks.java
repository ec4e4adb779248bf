/*
 * Adapts Retrofit's string callback to four optional hooks: a successful response passes its body
 * to SUCCESS, any other HTTP status passes code and message to ERROR, and a transport failure
 * calls FAILURE and then REQUEST's end hook.
 */
package com.lordavo.robot.core.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallbacks implements Callback<String> {
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    public RequestCallbacks(IRequest request, ISuccess success, IFailure failure, IError error) {
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body goes to SUCCESS only if the call is marked executed; a null body is passed
            // through unchanged.
            if (call.isExecuted()) {
                if (SUCCESS != null) {
                    SUCCESS.onSuccess(response.body());
                }
            }
        } else {
            if (ERROR != null) {
                // A 404 response, for example, reaches ERROR as code 404 with its status message,
                // and the end hook is not called here.
                ERROR.onError(response.code(), response.message());
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (FAILURE != null) {
            t.printStackTrace();
            FAILURE.onFailure();
        }
        // This runs even when FAILURE is null.
        if (REQUEST != null) {
            REQUEST.onRequestEnd(null);
        }
    }
}
