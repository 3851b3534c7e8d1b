/*
 * Attaches a fragment pager adapter to a ViewPager through one static call, replacing any adapter
 * set before.
 */
package com.albenix.sleepstylezh.bindings;

import androidx.fragment.app.FragmentPagerAdapter;

public class AdapterBindings {

    public static void bind(final androidx.viewpager.widget.ViewPager pager,
                            final FragmentPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }
}
