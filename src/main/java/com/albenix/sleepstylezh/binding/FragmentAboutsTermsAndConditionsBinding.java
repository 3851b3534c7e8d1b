/*
 * Abstract base that exposes a progress bar and web view of the terms-and-conditions layout as
 * public final fields set by the protected constructor. Its static inflate overloads inflate
 * R.layout.fragment_abouts_terms_and_conditions without a parent, so the caller must attach the
 * root view itself.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public abstract class FragmentAboutsTermsAndConditionsBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;
    protected FragmentAboutsTermsAndConditionsBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar abouts_tc_progress_bar, WebView abouts_terms_and_conditions_web_view) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = abouts_tc_progress_bar;
        this.webView = abouts_terms_and_conditions_web_view;

    }
    @NonNull
    public static FragmentAboutsTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAboutsTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false for attaching means no parent layout params are applied at
        // inflation.
        return inflateInternal(inflater, R.layout.fragment_abouts_terms_and_conditions, null, false, component);
    }

}
