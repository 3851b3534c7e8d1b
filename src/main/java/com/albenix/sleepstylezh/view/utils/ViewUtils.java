/*
 * Provider that builds a new ToastMessenger on every get(), each bound to the context its own
 * provider returns at that moment.
 */
package com.albenix.sleepstylezh.view.utils;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provider of a ToastMessenger bound to the context its provider hands out.
 */
public final class ViewUtils implements Provider<ToastMessenger> {
    private final Provider<Context> contextProvider;

    public ViewUtils(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ViewUtils create(Provider<Context> contextProvider) {
        return new ViewUtils(contextProvider);
    }

    @Override
    public ToastMessenger get() {
        // No messenger is cached; two get() calls give two instances.
        return new ToastMessenger(contextProvider.get());
    }
}
