/*
 * Names the request kinds, including raw-body and upload variants, as constants.
 */
package com.lordavo.robot.core.net;

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD
}
