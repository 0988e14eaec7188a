/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.renvovel.student.utils;

public class FunctionException extends Exception {

    public FunctionException(String msg) {
        super(msg);
    }
}
