/*
 * Brackets a request: start before sending, end after its outcome is reported.
 */
package com.lordavo.robot.core.net.callback;

public interface IRequest {
    void onRequestStart();

    void onRequestEnd(String msg);
}
