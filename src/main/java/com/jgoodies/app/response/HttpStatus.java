package com.jgoodies.app.response;

/**
 * The HTTP response status codes used in response errors.
 */
public enum HttpStatus {

    BAD_REQUEST(400),
    FORBIDDEN(403),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    /**
     * @return the numeric status code, e.g. 404
     */
    public int getCode() {
        return code;
    }

}
