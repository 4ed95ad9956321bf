package com.jgoodies.app.response;

/**
 * The HTTP response status codes used in response errors.
 */
public enum HttpStatus {

    /**
     * The names follow the standard reason phrases; no numeric codes are stored.
     */
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR;

}
