/*
 * Supplies a boxed Float that ProfileLoader reads on its executor and stores in ProfileData.
 */
package com.albenix.sleepstylezh.stories.account.model;

public interface AccountSource {
    Float getValue();
}
