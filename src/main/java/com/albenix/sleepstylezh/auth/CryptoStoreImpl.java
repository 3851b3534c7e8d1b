/*
 * Implements alias-keyed string encryption with an asymmetric key pair kept by the facade. encrypt
 * creates the pair on first use and uses its public key. decrypt needs an existing pair and uses
 * its private key. A null or empty result from either direction raises IllegalStateException
 * instead of being returned.
 */
package com.albenix.sleepstylezh.auth;

import java.security.KeyPair;

public class CryptoStoreImpl implements CryptoStore {

    private final com.yakivmospan.scytale.Store cryptoFacade;

    public CryptoStoreImpl(com.yakivmospan.scytale.Store cryptoFacade) {
        this.cryptoFacade = cryptoFacade;
    }

    @Override
    public void createKey(String alias) {
        // Generation goes through the facade under the given alias without checking whether a key
        // already exists. Callers check with hasKey first, as encrypt and PasswordManager do.
        cryptoFacade.generateAsymmetricKey(alias, null);
    }

    @Override
    public String encrypt(String alias, String data) {
        if(!cryptoFacade.hasKey(alias)) {
            createKey(alias);
        }

        com.yakivmospan.scytale.Crypto rsaHelper = new com.yakivmospan.scytale.Crypto(com.yakivmospan.scytale.Options.TRANSFORMATION_ASYMMETRIC);
        KeyPair keyPair = cryptoFacade.getAsymmetricKey(alias, null);
        String cipherText = rsaHelper.encrypt(data, keyPair.getPublic(), false);
        if(cipherText == null || cipherText.equals("")) {
            throw new IllegalStateException("Encrypted string was empty");
        }
        return rsaHelper.encrypt(data, keyPair.getPublic(), false);
    }

    @Override
    public String decrypt(String alias, String data) {
        if(!cryptoFacade.hasKey(alias)) {
            // Unlike encrypt, a missing key is an error here, since a newly made key could not
            // decrypt text produced under an earlier one.
            throw new IllegalStateException("Attempting to decrypt cipherText but no key of that alias");
        }
        com.yakivmospan.scytale.Crypto rsaHelper =  new com.yakivmospan.scytale.Crypto(com.yakivmospan.scytale.Options.TRANSFORMATION_ASYMMETRIC);
        KeyPair keyPair = cryptoFacade.getAsymmetricKey(alias, null);
        String plainText = rsaHelper.decrypt(data, keyPair.getPrivate(), false);
        if(plainText == null || plainText.equals("")) {
            throw new IllegalStateException("Decrypted string was empty");
        }
        return plainText;
    }

    @Override
    public boolean hasKey(String alias) {
        return cryptoFacade.hasKey(alias);
    }

    @Override
    public void deleteKey(String alias) {
        cryptoFacade.deleteKey(alias);
    }
}
