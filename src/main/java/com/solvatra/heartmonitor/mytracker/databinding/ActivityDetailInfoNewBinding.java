/*
 * Gives typed access to the toolbar, the ad container and seven panels of one layout. The public
 * constructor resolves IDS against the root through map and hands the array to the private
 * constructor, which casts each slot into its field. Slots follow the order of the ids in IDS,
 * starting at index 1, so the list and the casts must change together.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_detail_info_new.xml. */
public class ActivityDetailInfoNewBinding extends SimpleDataBinding {
  /**
   * A tenth id added here would land at views[10] and need its own field and cast there.
   */
  private static final SparseIntArray IDS = ids(
      R.id.toolbar, R.id.ad_container, R.id.panel_1, R.id.panel_2, R.id.panel_3, R.id.panel_4,
      R.id.panel_5, R.id.panel_6, R.id.panel_7);

  @NonNull public final View toolbar;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout panel1;
  @NonNull public final LinearLayout panel2;
  @NonNull public final LinearLayout panel3;
  @NonNull public final LinearLayout panel4;
  @NonNull public final LinearLayout panel5;
  @NonNull public final LinearLayout panel6;
  @NonNull public final LinearLayout panel7;

  public ActivityDetailInfoNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private ActivityDetailInfoNewBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    toolbar = (View) views[1];
    adContainer = (FrameLayout) views[2];
    panel1 = (LinearLayout) views[3];
    panel2 = (LinearLayout) views[4];
    panel3 = (LinearLayout) views[5];
    panel4 = (LinearLayout) views[6];
    panel5 = (LinearLayout) views[7];
    panel6 = (LinearLayout) views[8];
    panel7 = (LinearLayout) views[9];
  }
}
