/*
 * Abstract base that exposes the progress bar and web view of the privacy-policy layout as public
 * final fields, which subclasses supply through the protected constructor. The static inflate
 * overloads build a binding from R.layout.fragment_abouts_privacy_policy with no parent view and
 * without attaching it.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public abstract class FragmentAboutsPrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;
    protected FragmentAboutsPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar abouts_tc_progress_bar, TextView abouts_tc_title, WebView abouts_terms_and_conditions_web_view) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = abouts_tc_progress_bar;
        this.webView = abouts_terms_and_conditions_web_view;

    }
    @NonNull
    public static FragmentAboutsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the data-binding library's default component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAboutsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_abouts_privacy_policy, null, false, component);
    }

}
