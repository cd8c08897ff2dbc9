/*
 * Extends RecordFormBinding with a toolbar field. formIds builds the id list from R.id.toolbar,
 * map resolves that list against the root, and the private constructor takes the toolbar from
 * views[1] after the superclass has received the whole array.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_edit.xml: the record form under a toolbar with a delete link. */
public class ActivityEditBinding extends RecordFormBinding {
  private static final SparseIntArray IDS = formIds(R.id.toolbar);

  @NonNull public final View toolbar;

  public ActivityEditBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private ActivityEditBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    toolbar = (View) views[1];
  }
}
