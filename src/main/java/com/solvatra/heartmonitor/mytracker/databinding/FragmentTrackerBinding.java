/*
 * Exposes the tracker screen's views as typed fields: the back, filter and next texts, the
 * systolic, diastolic and heart-rate texts, the add and history rows, the bar chart, the record
 * list, the progress bar and the view-more text. The public constructor finds the views once
 * through IDS, and the private constructor casts each slot in IDS order.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/fragment_tracker.xml. */
public class FragmentTrackerBinding extends SimpleDataBinding {
  /**
   * Twelve ids fill slots 1 to 12. chart is ninth, so it is read from views[9] as a BarChart, and
   * rv_records from views[10].
   */
  private static final SparseIntArray IDS = ids(
      R.id.iv_back, R.id.tv_filter, R.id.iv_next, R.id.tv_systolic, R.id.tv_diastolic,
      R.id.tv_heart_rate, R.id.ll_add, R.id.ll_history, R.id.chart, R.id.rv_records,
      R.id.progress_bar, R.id.view_more);

  /**
   * iv_back and iv_next are cast to TextView, so those views in the layout must be TextViews or
   * subclasses, or construction fails with ClassCastException.
   */
  @NonNull public final TextView ivBack;
  @NonNull public final TextView tvFilter;
  @NonNull public final TextView ivNext;
  @NonNull public final TextView tvSystolic;
  @NonNull public final TextView tvDiastolic;
  @NonNull public final TextView tvHeartRate;
  @NonNull public final LinearLayout llAdd;
  @NonNull public final LinearLayout llHistory;
  @NonNull public final BarChart chart;
  @NonNull public final RecyclerView rvRecords;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView viewMore;

  public FragmentTrackerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private FragmentTrackerBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    ivBack = (TextView) views[1];
    tvFilter = (TextView) views[2];
    ivNext = (TextView) views[3];
    tvSystolic = (TextView) views[4];
    tvDiastolic = (TextView) views[5];
    tvHeartRate = (TextView) views[6];
    llAdd = (LinearLayout) views[7];
    llHistory = (LinearLayout) views[8];
    chart = (BarChart) views[9];
    rvRecords = (RecyclerView) views[10];
    progressBar = (ProgressBar) views[11];
    viewMore = (TextView) views[12];
  }
}
