/*
 * Key operations addressed by a string alias; encrypt and decrypt work on strings with the key
 * stored under that alias.
 */
package com.albenix.sleepstylezh.auth;

public interface CryptoStore {

    void createKey(String alias);

    String encrypt(String alias, String plainText);

    String decrypt(String alias, String cipherText);

    boolean hasKey(String alias);

    void deleteKey(String alias);
}
