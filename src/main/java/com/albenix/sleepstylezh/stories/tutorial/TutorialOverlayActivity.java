/*
 * Runs the tutorial pages and reports when they are done. The pager adapter and this activity, as
 * action listener, are handed to the data binding, and the binding's pager moves forward through
 * onNextTutorial. After the last page, or on skip, the activity returns RESULT_OK and finishes,
 * and TutorialActivity passes that result on to its own caller.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.TutorialBaseBinding;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.base.BaseFragment;

public class TutorialOverlayActivity extends BaseActivity implements TutorialNavigator {
    private TutorialBaseBinding binding;

    /**
     * One tutorial page whose layout is chosen by the resource id stored in its arguments under
     * "layout".
     */
    public static class TutorialPageFragment extends BaseFragment {
        private ViewDataBinding binding;

        /**
         * The only path that sets the layout argument; a fragment built any other way has no
         * arguments, and onCreateView would fail reading them.
         */
        public static TutorialPageFragment newInstance(@LayoutRes int layoutResId) {
            Bundle args = new Bundle();
            args.putInt("layout", layoutResId);

            TutorialPageFragment fragment = new TutorialPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int layoutResId = getArguments().getInt("layout");
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, layoutResId, container, false);

            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            // The data binding is released before the view is torn down.
            binding.unbind();
            super.onDestroyView();
        }
    }

    public static class TutorialPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page order follows this array; getItem indexes it directly, so positions must stay below
         * its four entries.
         */
        private final @LayoutRes int[] layouts = { R.layout.fragment_tutorial_1, R.layout.fragment_tutorial_2, R.layout.fragment_tutorial_3, R.layout.fragment_tutorial_4 };

        private TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public Fragment getItem(int position) {
            return TutorialPageFragment.newInstance(layouts[position]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TutorialBaseBinding.inflate(getLayoutInflater());
        binding.setController(new TutorialPagerAdapter(getSupportFragmentManager()));
        binding.setActionListener(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onNextTutorial(View view) {
        int currentItem = binding.viewPager.getCurrentItem();
        // With four pages, item 2 moves to 3, while item 3 fails the check (4 is not below 4) and
        // ends the tutorial.
        if (currentItem + 1 < binding.viewPager.getAdapter().getCount()) {
            binding.viewPager.setCurrentItem(currentItem + 1);
        } else {
            onSkipTutorial(view);
        }
    }

    @Override
    public void onSkipTutorial(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
