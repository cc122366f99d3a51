/*
 * Unchecked exception that only passes its message up to RuntimeException, so callers need not
 * declare it.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.exception;

/**
 * Description:
 * Used : 异常捕获
 */

public class InvalidGeometryException extends RuntimeException {
    public InvalidGeometryException(String message) {
        super(message);
    }
}
