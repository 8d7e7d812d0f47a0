package com.cyvenor.mgfp.crossbow;

/** A failure of a crossbow task, handed to its failure listeners. */
public class CrossbowException extends Exception {
    public CrossbowException(String message) {
        super(message);
    }

    public CrossbowException(String message, Throwable cause) {
        super(message, cause);
    }
}
