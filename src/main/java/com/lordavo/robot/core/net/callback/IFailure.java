/*
 * Told, with no detail, that a call got no response.
 */
package com.lordavo.robot.core.net.callback;

public interface IFailure {
    void onFailure();
}
