/*
 * Receives an HTTP status, or -1 for a failed file write, with a message.
 */
package com.lordavo.robot.core.net.callback;

public interface IError {
    void onError(int code, String msg);
}
