package com.albenix.sleepstylezh.auth;

/**
 * Password that has been encrypted by the crypto store
 */
public class EncryptedPassword {
    private final String value;

    public EncryptedPassword(String value) {
        this.value = value;
    }

    /**
     * Returns the ciphertext itself, which is the value that gets persisted.
     */
    @Override
    public String toString() {
        return value;
    }
}
