package com.jgoodies.dialogs.basics.validation;

import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.beans.DelayedPropertyChangeHandler;
import com.jgoodies.core.value.ValueModel;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.util.DefaultValidationResultModel;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Consumes a {@link ValueModel} bean channel, delegates to a {@link Validator}
 * to perform the actual validation, and manages the returned
 * {@link ValidationResult} in an underlying {@link ValidationResultModel}.
 *
 * <p>
 * Bean property changes trigger a validation that is delayed for a configurable
 * amount of time, 200ms by default. The delayed validation uses a SwingWorker;
 * its result is set in the common ValidationResultModel.
 * Starting a new validation cancels a running SwingWorker.
 * </p>
 *
 * @param <T> the type of the domain data object to validate
 * @see ValidationResult
 * @see ValidationResultModel
 * @see Validator
 * @see SwingWorker
 */
public final class ValidationSupport<T> {

    private static final Logger LOGGER = Logger.getLogger(ValidationSupport.class.getName());

    private final BeanAdapter<T> beanAdapter;
    private final Validator<T> validator;
    private final DelayedPropertyChangeHandler delayedValidationHandler;
    private final ValidationResultModel validationResultModel;

    private SwingWorker<ValidationResult, Object> validationWorker;


    // Instance Creation ***************************************************

    /**
     * Constructs a ValidationSupport that validates the given bean channel using
     * the given validator. This implementation uses a 200ms delay time.
     *
     * @param beanChannel the ValueModel for the object to be validated
     * @param validator the Validator to be used
     * @throws NullPointerException if the beanChannel is null
     * @throws NullPointerException if the validator is null
     */
    public ValidationSupport(ValueModel beanChannel, Validator<T> validator) {
        this(beanChannel, validator, 200);
    }

    /**
     * Constructs a ValidationSupport that validates the given bean channel using
     * the given validator and the given delay time.
     *
     * @param beanChannel the ValueModel for the object to be validated
     * @param validator the Validator to be used
     * @param delayMillis the time in milliseconds used to delay validation
     * @throws NullPointerException if the beanChannel is null
     * @throws NullPointerException if the validator is null
     */
    public ValidationSupport(ValueModel beanChannel, Validator<T> validator, int delayMillis) {
        Preconditions.checkNotNull(validator, "The %s must not be null.", "validator");
        Preconditions.checkNotNull(beanChannel, "The %s must not be null.", "bean channel");

        this.validator = validator;
        // The second argument makes the adapter observe the bean's properties, so edits trigger
        // revalidation through the delayed handler.
        beanAdapter = new BeanAdapter<>(beanChannel, true);
        validationResultModel = new DefaultValidationResultModel();
        // Each property change restarts the delay timer, so a burst of edits causes one validation
        // delayMillis after the last change.
        delayedValidationHandler = new DelayedPropertyChangeHandler(
                this::onDelayedPropertyChange, delayMillis, true);
        beanAdapter.addBeanPropertyChangeListener(delayedValidationHandler);
    }


    // Accessing and Mutating the Model ***************************************

    /**
     * Returns the validator.
     *
     * @return the validator
     */
    public Validator<T> getValidator() {
        return validator;
    }


    /**
     * Returns the validation result model used to update the result after
     * validation.
     *
     * @return the validation result model
     */
    public ValidationResultModel getValidationResultModel() {
        return validationResultModel;
    }


    // Performing Validation **************************************************

    /**
     * Performs the validation immediately and returns the model's result.
     * If called outside the Event Dispatch Thread, the model is updated later,
     * and the returned value may still be the previous result.
     *
     * @return the result of the validation
     */
    public synchronized ValidationResult validateImmediately() {
        // Stop delay timer, in case it is currently running
        delayedValidationHandler.stop();

        // Discard any background work that was started but not performed yet.
        if (validationWorker != null) {
            // Cancelling keeps an older background result from overwriting the foreground result
            // computed below.
            validationWorker.cancel(true);
        }

        LOGGER.log(Level.FINER, "Validating in foreground");
        // The validator runs on the calling thread, so a slow validator blocks that thread,
        // including the Event Dispatch Thread.
        ValidationResult result = getValidator().validate(getBean());

        // Update the model in the Event Dispatch Thread.
        if (EventQueue.isDispatchThread()) {
            validationResultModel.setResult(result);
        } else {
            EventQueue.invokeLater(() -> validationResultModel.setResult(result));
        }

        // Off the Event Dispatch Thread the update is only queued, so this may still return the
        // previous result.
        return validationResultModel.getResult();
    }


    /**
     * Schedules the validation for background processing.
     */
    public synchronized void validateInBackground() {
        // A running worker is cancelled so that only the most recent validation can set the
        // model's result.
        if (validationWorker != null) {
            validationWorker.cancel(true);
        }
        validationWorker = new ValidationWorker();
        validationWorker.execute();
    }


    // Helpers ***************************************************************

    /**
     * Returns the bean to be validated.
     */
    private T getBean() {
        return beanAdapter.getBean();
    }


    /**
     * Called when a bean property changes after the delay.
     * Schedules validation for background processing.
     */
    private void onDelayedPropertyChange(PropertyChangeEvent evt) {
        validateInBackground();
    }


    /**
     * A background worker that performs the validation in the background.
     */
    private final class ValidationWorker extends SwingWorker<ValidationResult, Object> {

        @Override
        protected ValidationResult doInBackground() throws Exception {
            LOGGER.log(Level.FINER, "Validating in background");
            // Runs on a worker thread, so the validator must not touch Swing components.
            return getValidator().validate(getBean());
        }

        @Override
        protected void done() {
            // A cancelled worker leaves the model unchanged; a newer worker or foreground
            // validation provides the result.
            if (isCancelled()) {
                // done() runs on the Event Dispatch Thread while the field is set under this
                // object's lock, so clearing it here can drop a newer worker's reference.
                validationWorker = null;
                return;
            }

            try {
                getValidationResultModel().setResult(get());
            } catch (InterruptedException e) {
                LOGGER.log(Level.FINEST, "ValidationWorker interrupted", e);
            } catch (ExecutionException e) {
                // The validation failed.
                LOGGER.log(Level.INFO, "ValidationWorker execution failed", e);
            }
            validationWorker = null;
        }
    }

}
