/*
 * Holds typed references to the history screen's toolbar, list, empty-state layout, progress bar
 * and ad container. Construction runs through the Impl subclass, which maps the package-visible
 * IDS against the root. This class's protected constructor then reads slots 1 to 5 in the order
 * the ids are listed.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_history.xml; DataBinderMapperImpl creates it as ActivityHistoryBindingImpl. */
public abstract class ActivityHistoryBinding extends SimpleDataBinding {
  /**
   * Reordering these ids without changing the indexes below would bind the wrong views. For
   * example, swapping the first two puts the toolbar at views[2], and the RecyclerView cast then
   * fails.
   */
  static final SparseIntArray IDS = ids(
      R.id.toolbar_history, R.id.rcl_history, R.id.ll_empty, R.id.progress_bar,
      R.id.ad_container);

  @NonNull public final View toolbarHistory;
  @NonNull public final RecyclerView rclHistory;
  @NonNull public final LinearLayout llEmpty;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final FrameLayout adContainer;

  protected ActivityHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    toolbarHistory = (View) views[1];
    rclHistory = (RecyclerView) views[2];
    llEmpty = (LinearLayout) views[3];
    progressBar = (ProgressBar) views[4];
    adContainer = (FrameLayout) views[5];
  }
}
