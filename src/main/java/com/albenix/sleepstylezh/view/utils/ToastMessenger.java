/*
 * Holds the context it was given; the class has no other state and no methods besides its
 * constructor.
 */
package com.albenix.sleepstylezh.view.utils;

import android.content.Context;

/**
 * Messenger for short toast messages, bound to the context it was built with.
 */
public class ToastMessenger {
    private final Context context;

    public ToastMessenger(Context context) {
        this.context = context;
    }
}
