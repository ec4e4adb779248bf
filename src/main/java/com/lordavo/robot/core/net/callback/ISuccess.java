/*
 * Receives a successful result as text, such as a saved file's path.
 */
package com.lordavo.robot.core.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
