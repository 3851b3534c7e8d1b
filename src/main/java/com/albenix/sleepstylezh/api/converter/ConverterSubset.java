/*
 * Holds the response-body converters that ConverterRegistry hands out. Four of them sit behind
 * Lazy and are built on first lookup. The profile converter is a plain instance, so it already
 * exists when the subset is constructed.
 */
package com.albenix.sleepstylezh.api.converter;

import dagger.Lazy;

public class ConverterSubset {
    final Lazy<TokenResponseConverter> tokenResponseFactory;
    /**
     * Stored directly, so the registry returns it without a get() call and every AccountRecord
     * lookup gets this same object.
     */
    final SleepProfileResponseConverter profileResponseConverter;
    final Lazy<RegistrationResponseConverter> registrationResponseFactory;
    final Lazy<LinkResponseConverter> linkResponseFactory;
    final Lazy<EmptyBodyConverter> emptyBodyFactory;

    public ConverterSubset(Lazy<TokenResponseConverter> tokenResponseFactory,
                           SleepProfileResponseConverter profileResponseConverter,
                           Lazy<RegistrationResponseConverter> registrationResponseFactory,
                           Lazy<LinkResponseConverter> linkResponseFactory,
                           Lazy<EmptyBodyConverter> emptyBodyFactory) {
        this.tokenResponseFactory = tokenResponseFactory;
        this.profileResponseConverter = profileResponseConverter;
        this.registrationResponseFactory = registrationResponseFactory;
        this.linkResponseFactory = linkResponseFactory;
        this.emptyBodyFactory = emptyBodyFactory;
    }
}
