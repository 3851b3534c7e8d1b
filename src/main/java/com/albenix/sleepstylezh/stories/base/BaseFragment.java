/*
 * Fragment base whose getActivityComponent fetches the dependency component from the host
 * activity, which must implement ComponentProvider2.
 */
package com.albenix.sleepstylezh.stories.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected AppComponent getActivityComponent() {
        // A detached fragment has a null activity, which also fails this check and so throws
        // ClassCastException.
        if (!(getActivity() instanceof ComponentProvider2)) {
            throw new ClassCastException("Activity must implement " + ComponentProvider2.class.getName());
        }
        ComponentProvider2 provider = (ComponentProvider2) getActivity();
        return provider.getComponent();
    }
}
