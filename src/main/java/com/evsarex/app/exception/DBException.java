package com.evsarex.app.exception;

/**
 * A local database failure, wrapping its cause. Unchecked, so query-only callers may catch it
 * without the DAO methods declaring it.
 */
public class DBException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DBException(Throwable cause) {
        super(cause);
    }
}
