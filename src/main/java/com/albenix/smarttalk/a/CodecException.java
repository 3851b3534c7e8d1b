/*
 * Unchecked exception that carries a codec failure message together with its underlying cause.
 */
package com.albenix.smarttalk.a;

public class CodecException extends RuntimeException {

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
