/*
 * Row click callback; LinkAdapter implements it and passes itself to each row.
 */
package com.albenix.sleepstylezh.stories.about;

import android.view.View;

public interface LinkClickListener {
  void onItemClick(View view, LinkItem item);
}
