package com.albenix.sleepstylezh.auth;

import java.security.KeyPair;

public class CryptoStoreImpl implements CryptoStore {

    private final c.f.a.f_2 cryptoFacade;

    public CryptoStoreImpl(c.f.a.f_2 cryptoFacade) {
        this.cryptoFacade = cryptoFacade;
    }

    @Override
    public void createKey(String alias) {
        cryptoFacade.l(alias, null);
    }

    @Override
    public String encrypt(String alias, String data) {
        // Encrypting under a missing alias creates the key first, unlike decrypt.
        if(!cryptoFacade.q(alias)) {
            createKey(alias);
        }

        c.f.a.a_2 rsaHelper = new c.f.a.a_2(c.f.a.e_2.a);
        KeyPair keyPair = cryptoFacade.n(alias, null);
        String cipherText = rsaHelper.f(data, keyPair.getPublic(), false);
        // A null or empty ciphertext throws, so an empty string is never persisted.
        if(cipherText == null || cipherText.equals("")) {
            throw new IllegalStateException("Encrypted string was empty");
        }
        return rsaHelper.f(data, keyPair.getPublic(), false);
    }

    @Override
    public String decrypt(String alias, String data) {
        // With no key there is nothing to decrypt with, so this throws rather than returning null.
        if(!cryptoFacade.q(alias)) {
            throw new IllegalStateException("Attempting to decrypt cipherText but no key of that alias");
        }
        c.f.a.a_2 rsaHelper =  new c.f.a.a_2(c.f.a.e_2.a);
        KeyPair keyPair = cryptoFacade.n(alias, null);
        String plainText = rsaHelper.e(data, keyPair.getPrivate(), false);
        // An empty plaintext also throws, so an empty password cannot be read back.
        if(plainText == null || plainText.equals("")) {
            throw new IllegalStateException("Decrypted string was empty");
        }
        return plainText;
    }

    @Override
    public boolean hasKey(String alias) {
        return cryptoFacade.q(alias);
    }

    @Override
    public void deleteKey(String alias) {
        cryptoFacade.g(alias);
    }
}
