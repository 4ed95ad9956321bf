package com.jgoodies.app.response;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.validation.ValidationResult;

/**
 * A <code>ResponseError</code> contains information about a problem
 * that occurred on the server.
 * <p>
 * Non-required attributes include:
 * <ul>
 *     <li><code>status</code> - A http response HttpStatus code</li>
 *     <li><code>code</code> - An application specific error code</li>
 *     <li><code>title</code> - Short, human-readable summary of the prob.</li>
 *     <li><code>detail</code> - Readable explanation specific to this occurrence</li>
 *     <li>source - An object containing references to the error.</li>
 *     <li>meta - A meta object for non-standard meta-information.</li>
 * </ul>
 */
public final class ResponseError {

    /**
     * An identifier for this particular occurrence of the problem
     */
    private String id;

    /**
     * The http response HttpStatus code applicable to this problem.
     */
    private HttpStatus status;

    /**
     * An optional application-specific error code describing this problem
     */
    private String code;

    /**
     * A short, human-readable summary of the problem.
     */
    private String title;

    /**
     * A human-readable explanation specific to this occurrence of the problem.
     */
    private String detail;

    /**
     * Contains references to the source of the problem.
     */
    private Object source;

    /**
     * Non-standard meta information about the problem.
     */
    private Object meta;


    private ResponseError() {
    }


    /**
     * Returns the id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the status.
     *
     * @return the status
     */
    public HttpStatus getStatus() {
        return status;
    }

    /**
     * Returns the code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the detail.
     *
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * Returns the source.
     *
     * @return the source
     */
    public Object getSource() {
        return source;
    }

    /**
     * Returns the meta.
     *
     * @return the meta
     */
    public Object getMeta() {
        return meta;
    }

    /**
     * False when meta is null or holds any other type, so callers should check this before
     * getValidationResult().
     */
    public boolean isValidationResult() {
        return this.meta instanceof ValidationResult;
    }

    /**
     * Throws ClassCastException if meta holds something that is not a ValidationResult; returns
     * null when meta is null.
     */
    public ValidationResult getValidationResult() {
        return (ValidationResult) getMeta();
    }


    // Builder Class
    // *****************************************************************

    /**
     * A builder for {@link ResponseError}s.
     */
    public static class Builder {

        /**
         * build() returns this same instance, so later builder calls still modify an error that
         * has already been built.
         */
        private final ResponseError target = new ResponseError();


        public Builder id(String id) {
            target.id = id;
            return this;
        }

        public Builder status(HttpStatus status) {
            target.status = status;
            return this;
        }

        /**
         * The shortcut methods below just set a fixed status and overwrite any status set earlier.
         */
        public Builder badRequest() {
            return status(HttpStatus.BAD_REQUEST);
        }

        public Builder forbidden() {
            return status(HttpStatus.FORBIDDEN);
        }

        public Builder notFound() {
            return status(HttpStatus.NOT_FOUND);
        }

        public Builder internalServerError() {
            return status(HttpStatus.INTERNAL_SERVER_ERROR);
        }

        public Builder code(String code) {
            target.code = code;
            return this;
        }

        /**
         * The title is formatted from the pattern and arguments when set; a later call replaces
         * it.
         */
        public Builder title(String format, Object... args) {
            target.title = Strings.get(format, args);
            return this;
        }

        /**
         * Like title, the detail is formatted immediately and a later call overwrites it.
         */
        public Builder detail(String format, Object... args) {
            target.detail = Strings.get(format, args);
            return this;
        }

        /**
         * Sets the source that caused the error.
         *
         * @param source the source that caused the error
         * @return a reference to this Builder
         */
        public Builder source(Object source) {
            target.source = source;
            return this;
        }

        public Builder meta(Object meta) {
            target.meta = meta;
            return this;
        }

        /**
         * Sets the status to bad request and the meta to the result together, so
         * isValidationResult() is true afterwards. A later status() or meta() call can override
         * either.
         */
        public Builder validationResult(ValidationResult result) {
            badRequest();
            meta(result);
            return this;
        }

        public ResponseError build() {
            // Status is the only required attribute; every other field may stay null when built.
            Preconditions.checkNotNull(target.status, "The %s must not be null.", "status");
            return target;
        }

    }

}
