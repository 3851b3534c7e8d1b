/*
 * Shows the app name with tappable links above a list of five about-screen entries. Each entry is
 * an ACTION_VIEW intent to a deep link, with its title stored in EXTRA_TITLE. LinkAdapter wraps
 * each intent in a LinkItem for the row binding and sets itself as the row's click listener. A
 * click starts that intent with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.albenix.sleepstylezh.stories.about;

import static android.content.Intent.ACTION_VIEW;
import static android.content.Intent.EXTRA_TITLE;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.AboutAppBinding;
import com.albenix.sleepstylezh.binding.AboutAppBinding2;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.albenix.sleepstylezh.stories.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LegalLinksFragment extends BaseFragment {
  private AboutAppBinding2 binding;

  @Override
  public void onResume() {
    super.onResume();
    // A fresh adapter on each resume rebinds every row and reads the titles from resources again.
    binding.recyclerView.setAdapter(new LinkAdapter(getContext()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Need to tell the app name field that we want the URL enabled
    binding.appNameView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = AboutAppBinding2.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    binding.unbind();
  }

  /**
   * Keeps the row binding so onBindViewHolder can set its item and listener without looking up
   * views.
   */
  static class LinkViewHolder extends RecyclerView.ViewHolder {
    AboutAppBinding binding;

    LinkViewHolder(AboutAppBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
    }
  }

  static class LinkAdapter extends RecyclerView.Adapter<LinkViewHolder> implements LinkClickListener {
    /**
     * Rows appear in the order the constructor adds them: about, terms, privacy, acknowledgments,
     * provider options.
     */
    List<Intent> items = new ArrayList<>();

    LinkAdapter(final Context context) {
      items.add(new Intent(ACTION_VIEW, DeepLinks.sleepstyleAboutUri)
        .putExtra(EXTRA_TITLE, context.getString(R.string.action_view_sleepstyle)));

      items.add(new Intent(ACTION_VIEW, DeepLinks.termsUri)
        .putExtra(EXTRA_TITLE, context.getString(R.string.action_view_terms)));

      items.add(new Intent(ACTION_VIEW, DeepLinks.privacyUri)
        .putExtra(EXTRA_TITLE, context.getString(R.string.action_view_privacy_policy)));

      items.add(new Intent(ACTION_VIEW, DeepLinks.acknowledgementsUri)
        .putExtra(EXTRA_TITLE, context.getString(R.string.action_view_acks)));

      items.add(new Intent(ACTION_VIEW, DeepLinks.providerOptionsUri)
        .putExtra(EXTRA_TITLE, context.getString(R.string.action_view_provider_options)));
    }

    @Override
    public void onItemClick(View view, LinkItem item) {
      final Context context = view.getContext();
      // SINGLE_TOP keeps a second copy off the stack when the target activity is already on top.
      // addFlags changes the intent held in items, so the flag stays set for later clicks.
      context.startActivity(item.getIntent().addFlags(FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, final int position) {
      // Each bind makes a new LinkItem, which only wraps the intent held in the list.
      holder.binding.setAboutItem(new LinkItem(items.get(position)));

      holder.binding.setAboutFooter(this);
      // Applies the bound values right away rather than on the next frame, so a recycled row shows
      // its new text when it is measured.
      holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent,
        final int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      return new LinkViewHolder(
          AboutAppBinding.inflate(inflater));
    }
  }
}
