/*
 * Shows a privacy page in a WebView and records the user's acceptance. onCreate injects
 * dependencies, binds views, wires the two buttons and reads the FIRST_TIME_LOAD extra. When that
 * extra is set, an asynchronous privacy version check runs first, and AcceptanceObserver then
 * either loads the page or shows a no-response dialog. Otherwise the page loads directly. The
 * WebView client tracks failure in pageLoadFailed, and the buttons are enabled only once the
 * privacy URL finishes without error. The retry dialog uses firstTimeLoad to choose between
 * repeating the check and reloading the page.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;

import java.lang.ref.WeakReference;

public class RegistrationActivity extends BaseActivity {
    @BindView(R.id.abouts_terms_and_conditions_web_view)
    WebView aboutsTermsAndConditionsWebView;

    @BindView(R.id.abouts_tc_progress_bar)
    ProgressBar aboutsTcProgressBar;

    @BindView(R.id.terms_and_conditions_accept_button)
    Button acceptButton;

    @BindView(R.id.terms_and_conditions_decline_button)
    Button declineButton;

    /**
     * Set from the intent in onCreate; it picks the start path, the retry action and what accept
     * and decline do.
     */
    private boolean firstTimeLoad = false;
    /**
     * Read from a string resource before any load or check; every WebView callback compares URLs
     * against it.
     */
    private String privacyUrl;
    /**
     * Reset at the start of each page load, set by a main-frame or privacy-URL SSL error, and read
     * when the privacy URL finishes.
     */
    private boolean pageLoadFailed;

    /**
     * Receives a PasswordHolder holding "Accepted" when the user accepts.
     */
    ReadWriteStore<PasswordHolder> consentStore;

    /**
     * Shows the retry dialog, which is wired to dialogClickListener.
     */
    NoResponseDialogFactory termsRepository;

    SharedPreferences preferences;

    ReadableStore<AccountRecord> accountStore;

    /**
     * The button index is ignored, so any button in the no-response dialog triggers a retry.
     */
    private final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (firstTimeLoad) {
                // Retry the privacy version check
                checkPrivacyUpdate();
            } else {
                // Reload the privacy page
                loadPrivacyPage();
            }
        }
    };

    /**
     * A fresh client is installed on every call, before loadUrl, so that load's callbacks use the
     * newly reset failure flag.
     */
    private void loadPrivacyPage() {
        pageLoadFailed = false;
        aboutsTermsAndConditionsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a finish for privacyUrl decides the outcome; the about:blank load that
                // follows a main-frame error finishes with another URL and is skipped.
                if (url.equals(privacyUrl)) {
                    if (pageLoadFailed) {
                        showNoResponseDialog();
                    } else {
                        // Once the page has loaded cleanly, the spinner hides and both buttons
                        // become usable.
                        setProgressVisible(false);
                        acceptButton.setEnabled(true);
                        declineButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Stop loading and replace the failed page with a blank one. A failed image,
                // script or style leaves the page as it is.
                if (request.isForMainFrame()) {
                    view.stopLoading();
                    view.loadUrl("about:blank");
                    // The flag is read later in onPageFinished for privacyUrl, which then shows
                    // the retry dialog.
                    pageLoadFailed = true;
                }

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error on any other resource cancels only that resource and does not mark
                // the page as failed.
                if (error.getUrl().equals(privacyUrl)) {
                    pageLoadFailed = true;
                }
                // Cancelling on every SSL error means no resource with a certificate problem is
                // ever loaded.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any other URL, for example a link tapped inside the page, opens through
                // ACTION_VIEW in another app, and returning true keeps the WebView where it is.
                if (!url.equals(privacyUrl)) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; stay on the current page.
                    }

                    return true;
                } else {
                    // The privacy URL itself stays inside the WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // The text renders at 70 percent of normal size.
        aboutsTermsAndConditionsWebView.getSettings().setTextZoom(70);
        aboutsTermsAndConditionsWebView.loadUrl(privacyUrl);
    }

    /**
     * With directExecutor the observer runs on whichever thread completes the future, so it moves
     * its UI work onto the main thread itself.
     */
    private void checkPrivacyUpdate() {
        Futures.addCallback(PrivacyVersionChecker.getInstance(preferences).checkForUpdate(),
                new AcceptanceObserver(this), MoreExecutors.directExecutor());
    }

    /**
     * Posting to the UI thread lets WebView callbacks call this method. Visibility changes at
     * once, and alpha then animates toward 1 or 0 over 500 ms.
     */
    private void setProgressVisible(boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    aboutsTcProgressBar.setVisibility(View.VISIBLE);
                    aboutsTcProgressBar.animate().alpha(1.0f).setDuration(500).start();
                } else {
                    aboutsTcProgressBar.setVisibility(View.INVISIBLE);
                    aboutsTcProgressBar.animate().alpha(0.0f).setDuration(500).start();
                }
            }
        });
    }

    private void showNoResponseDialog() {
        termsRepository.show(this, dialogClickListener, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);

        // Injection must come before the listeners below, which use consentStore and preferences.
        // setContentView must precede bind, because bind looks up views in that layout.
        inject();

        ButterKnife.bind(this);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save user consent
                PrivacyVersionChecker.getInstance(preferences).savePrivacyVersion();
                // Save Accepted status
                consentStore.write(new PasswordHolder("Accepted"));

                // After the privacy version and consent are saved, a first-time flow goes on to
                // LandingActivity. This screen finishes in both cases.
                if (firstTimeLoad) {
                    // Continue to the landing screen
                    Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstTimeLoad) {
                    // Close only this screen
                    finish();
                } else {
                    // finishAffinity also closes the activities below this one in the same task
                    // affinity, not just this screen.
                    finishAffinity();
                }
            }
        });

        // privacyUrl must be set before either path runs, because both the page load and the
        // observer's later loadPrivacyPage call use it. The spinner stays up until a clean finish.
        privacyUrl = getString(R.string.privacy_file);
        setProgressVisible(true);

        // The extra defaults to false, so a start without it skips the version check.
        firstTimeLoad = getIntent().getBooleanExtra("FIRST_TIME_LOAD", false);
        if (firstTimeLoad) {
            checkPrivacyUpdate();
        } else {
            loadPrivacyPage();
        }
    }

    /**
     * Holds the activity only weakly, so a pending check does not keep a finished activity
     * reachable; once it is collected, results are dropped.
     */
    static class AcceptanceObserver implements FutureCallback<Boolean> {

        private final WeakReference<RegistrationActivity> activityRef;

        public AcceptanceObserver(RegistrationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Called with the result of the privacy version check
        @Override
        public void onSuccess(final Boolean updateNeeded) {
            RegistrationActivity activity = activityRef.get();
            if (activity != null) {
                // Only null leads to the dialog: TRUE and FALSE both load the page.
                if (updateNeeded == null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showNoResponseDialog();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.loadPrivacyPage();
                        }
                    });
                }
            }
        }

        // Called when the privacy version check fails
        @Override
        public void onFailure(Throwable t) {
            RegistrationActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showNoResponseDialog();
                    }
                });
            }
        }
    }

    /**
     * The component throws IllegalStateException on build if getComponent() is not passed in
     * first. It then fills consentStore, termsRepository, accountStore and preferences.
     */
    void inject() {
        RegistrationActivityComponent.Builder builder =
                RegistrationActivityComponent.builder();
        builder.baseModule(getComponent());
        builder.build().injectMembers(this);
    }
}
