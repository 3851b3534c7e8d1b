/*
 * Shows the demo-mode switch and forwards its changes to a presenter. The layout is inflated in
 * onCreateView, injection in onViewCreated attaches the presenter as the switch listener, and
 * onResume builds a fresh view model, binds it and asks the presenter to refresh the checked
 * state.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albenix.sleepstylezh.binding.ProviderOptionsBinding;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;

public class ToggleFragment extends BaseFragment implements ToggleView {

    public static ToggleFragment newInstance() {
        return new ToggleFragment();
    }

    ToggleViewModel viewModel;

    DemoModePreferences preferences;

    TogglePresenter presenter;

    ProviderOptionsBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        // A new view model on every resume, so the bound state always comes from the refresh()
        // call below rather than from an earlier visit.
        viewModel = new ToggleViewModel();
        binding.setProvider(viewModel);
        presenter.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is already set when the started presenter calls
        // setListener during injection.
        ToggleComponent.builder()
                .setAppComponent(getActivityComponent())
                .setViewModule(new ViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // Uses viewModel, which is only assigned in onResume.
        viewModel.setEnabled(checked);
    }

    @Override
    public void setListener(ToggleListener listener) {
        binding.setOptions(listener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProviderOptionsBinding.inflate(inflater);
        return binding.getRoot();
    }
}
