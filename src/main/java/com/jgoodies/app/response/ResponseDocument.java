package com.jgoodies.app.response;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * A model for top-level response objects in HTTP/REST scenarios
 * that represents incoming data and instances of zero or more
 * {@link ResponseError ResponseError} objects
 * as well as optional metadata.
 *
 * @param <D> the type of the data that is returned in the response document
 */
public final class ResponseDocument<D> {

    private D data;
    private final List<ResponseError> errors = new ArrayList<>();
    private Object meta;


    /**
     * Instances are created only through Builder.
     */
    private ResponseDocument() {
    }

    /**
     * Returns the data stored in this response document.
     *
     * @return the data of this document.
     * @see #hasErrors()
     */
    public D getData() {
        return data;
    }

    /**
     * Checks and returns whether this response document contains
     * a non-empty list of {@link ResponseError ResponseError}s.
     *
     * @return {@code true} if this response document has errors;
     * {@code false} if the error list is empty
     * @see #getErrors()
     */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * Returns a list of errors that can be empty.
     * The errors list can't be modified.
     *
     * @return the unmodifiable list of errors
     */
    public List<ResponseError> getErrors() {
        // Callers get a read-only view; additions are only possible through the builder.
        return Collections.unmodifiableList(errors);
    }

    /**
     * Returns the first {@link ResponseError ResponseError} if the
     * document has errors; an empty {@code Optional} otherwise.
     *
     * @return an Optional of the first {@code ResponseError} if present
     */
    public Optional<ResponseError> firstError() {
        // The list holds errors in insertion order, so this is the first error added. A null
        // element stored by addError would also yield an empty Optional.
        return Optional.ofNullable(errors.isEmpty() ? null : errors.get(0));
    }


    /**
     * Returns the optional meta data of this response.
     *
     * @return the optional meta data
     */
    public Object getMeta() {
        return meta;
    }


    // Builder Class
    // *****************************************************************

    /**
     * A builder for {@link ResponseDocument}s that eases creation
     * and prohibits setting data and errors at the same time.
     *
     * @param <T> the type of the data that is returned in the response document
     */
    public static final class Builder<T> {

        /**
         * Each builder owns one document and build() returns that same instance, so calls made
         * after build() still change the document already handed out.
         */
        private final ResponseDocument<T> target = new ResponseDocument<>();

        public Builder<T> data(T data) {
            // The check only sees errors already added; data set first is guarded by addError
            // instead. Passing null data here leaves the document open to errors later.
            Preconditions.checkArgument(!target.hasErrors(), "Errors have been set before."
                    + " Data and errors must not coexist.");
            target.data = data;
            return this;
        }

        public Builder<T> addError(ResponseError error) {
            // Coexistence is detected by a null check, so a document given null data can still
            // receive errors.
            Preconditions.checkArgument(target.data == null, "Data has been set before."
                    + " Errors and data must not coexist.");
            this.target.errors.add(error);
            return this;
        }

        public Builder<T> meta(Object meta) {
            target.meta = meta;
            return this;
        }

        /**
         * Adds a single bad-request error with code "Invalid" and stores the whole validation
         * result as document metadata. This fails if non-null data was set before, and it replaces
         * any earlier meta.
         */
        public Builder<T> invalid(ValidationResult result) {
            addError(new ResponseError.Builder()
                    .badRequest()
                    .code("Invalid")
                    .build()
            );
            meta(result);
            return this;
        }

        /**
         * Creates and returns the response document described by this builder.
         *
         * @return the response document for this builder
         */
        public ResponseDocument<T> build() {
            return target;
        }
    }

}
