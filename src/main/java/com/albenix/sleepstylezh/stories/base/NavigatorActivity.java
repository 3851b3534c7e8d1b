/*
 * Hosts one fragment at a time in the content area and picks it from the data URI of each incoming
 * intent. onCreate sets the layout and toolbar, binds the back button to onBackPressed, and routes
 * the launching intent only on first creation. Later intents arrive through onNewIntent and use
 * the same routing. replaceFragment adds to the back stack only when a fragment is already
 * showing.
 */
package com.albenix.sleepstylezh.stories.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.albenix.sleepstylezh.stories.about.HtmlFragment;
import com.albenix.sleepstylezh.stories.about.InfoFragment;
import com.albenix.sleepstylezh.stories.about.LegalLinksFragment;
import com.albenix.sleepstylezh.stories.about.PrivacyFragment;
import com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleFragment;

/**
 * Activity that swaps fragments into its content area according to the deep link of the intent it receives.
 */
public class NavigatorActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.action_back) protected ImageButton backButton;

    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, null);
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        @SuppressWarnings("deprecation") FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        // The first fragment is not put on the back stack, so back from it finishes the activity
        // instead of leaving an empty content area. Each later replacement pushes an entry so back
        // returns to the previous fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Subclasses may supply another layout, but it must still contain toolbar, content and
     * action_back, because onCreate and replaceFragment look those ids up.
     */
    protected View createContentView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_navigator, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView(savedInstanceState));
        setSupportActionBar(findViewById(R.id.toolbar));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Binding must follow setContentView, since the back button is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        // After recreation the fragment manager restores the shown fragment, so routing again
        // would stack a duplicate.
        if (savedInstanceState == null) onNewIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Uri uri = intent.getData();
        // Comparing from the constant side means a null data URI matches nothing. Any unmatched
        // URI leaves the current fragment unchanged.
        if (DeepLinks.aboutUri.equals(uri)) {
            replaceFragment(new LegalLinksFragment());
        } else if (DeepLinks.termsUri.equals(uri)) {
            replaceFragment(new HtmlFragment());
        }else if (DeepLinks.privacyUri.equals(uri)) {
            replaceFragment(new PrivacyFragment());
        }else if (DeepLinks.acknowledgementsUri.equals(uri)) {
            replaceFragment(InfoFragment.newInstance(0));
        }  else if (DeepLinks.sleepstyleAboutUri.equals(uri)) {
            replaceFragment(InfoFragment.newInstance(1));
        } else if (DeepLinks.providerOptionsUri.equals(uri)) {
            replaceFragment(ToggleFragment.newInstance());
        }
    }
}
