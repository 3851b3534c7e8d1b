package com.albenix.sleepstylezh.bindings;

import b.j.a.m;

public class AdapterBindings {

    /**
     * Holds no state; forwards the adapter unchanged on each call.
     */
    public static void bind(final b.r.a.b_2 pager,
                            final m adapter) {
        pager.setAdapter(adapter);
    }
}
