/*
 * Shows one block of static text as a list of rows that cannot be clicked, one row per line.
 * newInstance stores an int under the "contract" key. onViewCreated reads it, picks the
 * acknowledgments text (0) or the about text (1) along with the matching title, and fills the list
 * through TextItemAdapter. Any other value leaves both the list and the title unset.
 */
package com.albenix.sleepstylezh.stories.about;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.ViewLegalBinding;

public class InfoFragment extends androidx.fragment.app.Fragment {
  private ViewLegalBinding binding;

  /**
   * Construct a new InfoFragment
   * @param contract which text to show: 0 for the acknowledgments, 1 for the about text
   * @return the new InfoFragment
   */
  public static InfoFragment newInstance(final int contract) {
    InfoFragment fragment = new InfoFragment();
    fragment.setArguments(new Bundle());
    // Read back in onViewCreated under the same "contract" key.
    fragment.getArguments().putInt("contract", contract);

    return fragment;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    switch (getArguments().getInt("contract")) {
      case 0:
        binding.listView.setAdapter(new TextItemAdapter(getContext(), getString(R.string.acknowledgments)));
        binding.titleText.setText(R.string.action_view_acks);
        break;

      case 1:
        binding.listView.setAdapter(new TextItemAdapter(getContext(), getString(R.string.sleepstyle_about)));
        binding.titleText.setText(R.string.action_view_sleepstyle);
        break;

      default:
        // Ignore
        break;
    }
  }

  /**
   * Splits the text on newline characters, and blank lines become empty spacer views instead of
   * text rows. For "a\n\nb" the rows are "a", a spacer, then "b".
   */
  private static class TextItemAdapter extends ArrayAdapter<String> {
    TextItemAdapter(@NonNull Context context, String text) {
      super(context, android.R.layout.simple_list_item_1, android.R.id.text1, text.split("\n"));
    }

    @Override
    public boolean isEnabled(final int position) {
      // Every row is disabled, so taps do nothing and no row shows a selection.
      return false;
    }

    @Override
    public int getViewTypeCount() {
      // Two view types keep recycled text views apart from the plain spacer views.
      return 2;
    }

    @Override
    public int getItemViewType(int position) {
      // Lines that hold only whitespace count as blank: " " trims to empty and gets type 1.
      return TextUtils.isEmpty(getItem(position).trim()) ? 1 : 0;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // Type 1 returns a bare View with no text in place of a text row.
      return getItemViewType(position) == 0
          ? super.getView(position, convertView, parent)
          : new View(getContext());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = ViewLegalBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Detaches the data binding when the fragment's view is destroyed.
    binding.unbind();
  }
}
