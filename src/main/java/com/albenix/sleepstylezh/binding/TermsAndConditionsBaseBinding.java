/*
 * Abstract binding base for a layout with a progress bar, a web view and two buttons. Its
 * constructor passes the binding component, root and field count to ViewDataBinding.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class TermsAndConditionsBaseBinding extends ViewDataBinding {

    protected TermsAndConditionsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar, WebView webView, Button button, Button button2
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
