/*
 * Binds the BMI result layout's value text, level indicator, label and recalculate text to typed
 * fields. The public constructor finds the views once through IDS and passes the array to the
 * private constructor, which casts each slot by its position in IDS.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/fragment_bmi_result.xml. */
public class FragmentBmiResultBinding extends SimpleDataBinding {
  /**
   * The order matters: tv_bmi_value gets index 1 and tv_recalculate index 4, matching the casts
   * below.
   */
  private static final SparseIntArray IDS = ids(
      R.id.tv_bmi_value, R.id.level_indicator, R.id.tv_bmi_label, R.id.tv_recalculate);

  @NonNull public final TextView tvBmiValue;
  @NonNull public final View levelIndicator;
  @NonNull public final TextView tvBmiLabel;
  @NonNull public final TextView tvRecalculate;

  public FragmentBmiResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private FragmentBmiResultBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    tvBmiValue = (TextView) views[1];
    levelIndicator = (View) views[2];
    tvBmiLabel = (TextView) views[3];
    tvRecalculate = (TextView) views[4];
  }
}
