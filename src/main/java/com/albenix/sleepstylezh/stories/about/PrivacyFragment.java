package com.albenix.sleepstylezh.stories.about;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.FragmentAboutsPrivacyPolicyBinding;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;

/**
 * Shows the privacy document in a WebView. Any other link leaves the WebView as an ACTION_VIEW
 * intent, and a failed load offers a retry dialog.
 */
public class PrivacyFragment extends BaseFragment {
  FragmentAboutsPrivacyPolicyBinding binding;

  NoResponseDialogFactory injector;

  private String      privacyUrl;
  /**
   * Set by onReceivedError and read in onPageFinished. loadPage clears it so a retry starts clean.
   */
  private Boolean     pageFailed;

  /**
   * Ignores which, so every dialog button that reports here reloads the page.
   */
  private final DialogInterface.OnClickListener reloadListener = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, final int which) {
      loadPage();
    }
  };

  private void loadPage() {
    // Cleared first so a failure from an earlier attempt does not raise the dialog again.
    pageFailed = false;

    // A fresh client is installed on every load, including retries.
    binding.webView.setWebViewClient( new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);

        showProgress(false);
        if ( pageFailed ) {
          // Cleared before showing, so one failed load opens at most one dialog even if more
          // onPageFinished calls follow.
          pageFailed = false;
          showRetryDialog();
        }
      }

      // Your page has failed to load let WebKit know and stop
      // Note: this will show a blank page in WebKit until we change
      // what page is shown
      @Override
      public void onReceivedError(WebView view,
                                  final WebResourceRequest request,
                                  final WebResourceError error) {
        if ( request.isForMainFrame() ) {
          view.stopLoading();
          view.loadUrl("about:blank"); // To have blank page on error.
          pageFailed = true;
        }
        super.onReceivedError(view, request, error);
      }

      @Override
      public void onReceivedSslError(WebView view,
                                     final SslErrorHandler handler,
                                     final SslError error) {
        super.onReceivedSslError(view, handler, error); // Android's default action
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Anything but our proper privacy document URL
        if ( !url.equals(privacyUrl) ) {
          // The match is exact string equality, so the same page with a query or #fragment also
          // goes out. Returning true keeps the WebView from navigating.
          final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

          try {
            startActivity(intent);
          } catch ( ActivityNotFoundException e ) {
            // No installed app handles this link; stay on the current page.
          }
          return      true;
        }
        return      super.shouldOverrideUrlLoading(view, url);
      }
    });

    WebSettings settings = binding.webView.getSettings();
    // Text is drawn at 70 percent of normal size.
    settings.setTextZoom(70);
    // privacyUrl is set in onCreate, so onCreate must have run before the first load.
    binding.webView.loadUrl(privacyUrl);

    showProgress(true);
  }

  private void showProgress(final boolean show) {
    if ( getActivity() == null ) {
      return;
    }
    getActivity().runOnUiThread(
      new Runnable() {
        @Override
        public void run() {
          if ( show ) {
            binding.progressBar.setVisibility(View.VISIBLE);
            // Alpha is restored to 1 because a hide leaves it at 0.
            binding.progressBar.animate().alpha(1.0f).setDuration(500).start();
          } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.progressBar.animate().alpha(0.0f).setDuration(500).start();
          }
        }
      }
    );
  }

  // Ask the user about what to do
  private void showRetryDialog() {
    // reloadListener retries the same URL.
    injector.show(getContext(), reloadListener, true);
  }

  @Override
  public void onViewCreated(View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Loading waits until here because loadPage uses the binding created in onCreateView.
    loadPage();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DaggerPrivacyComponent.builder()
      .setHost(getActivityComponent())
      .build()
      .inject(this);
    // Read once. Every later load and every link check uses this value.
    privacyUrl = getString(R.string.privacy_file);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = FragmentAboutsPrivacyPolicyBinding.inflate(inflater);
    return binding.getRoot();
  }

}
