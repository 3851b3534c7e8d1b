package com.albenix.sleepstylezh.stories.account.registration;

/**
 * Response type of the activation call, whose body is empty.
 */
public class RegistrationActivation {
}
