package com.albenix.sleepstylezh.stories.account.registration;

/**
 * Request body type of the registration result call; it carries no fields.
 */
public class RegistrationResult {
}
