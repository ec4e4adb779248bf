package com.lordavo.robot.core.net.callback;

import retrofit2.b;
import retrofit2.d_2;
import retrofit2.l;

public class RequestCallbacks implements d_2<String> {
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    public RequestCallbacks(IRequest IREQUEST, ISuccess ISUCCESS, IFailure IFAILURE, IError IERROR) {
        this.REQUEST = IREQUEST;
        this.SUCCESS = ISUCCESS;
        this.FAILURE = IFAILURE;
        this.ERROR = IERROR;
    }

    @Override
    public void onResponse(b<String> call, l<String> response) {
        // SUCCESS sees the body only when the call also reports that it has been executed.
        if (response.d()) {
            if (call.isExecuted()) {
                if (SUCCESS != null) {
                    SUCCESS.onSuccess(response.a());
                }
            }
        } else {
            if (ERROR != null) {
                ERROR.onError(response.b(), response.e());
            }
        }
    }

    /**
     * RestClient already calls onRequestEnd(null) after sending, so a failed request reaches the
     * end hook twice. The stack trace prints only when FAILURE is set.
     */
    @Override
    public void onFailure(b<String> call, Throwable t) {
        if (FAILURE != null) {
            t.printStackTrace();
            FAILURE.onFailure();
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd(null);
        }
    }
}
