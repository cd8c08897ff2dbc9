/*
 * Exposes the seven level rows of the new info layout as RelativeLayout fields. The public
 * constructor finds the views once through IDS. The private constructor then takes each row from
 * the slot that matches its position in IDS, so relay_level_01 lands in views[1] and
 * relay_level_07 in views[7].
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/fragment_info_new.xml. */
public class FragmentInfoNewBinding extends SimpleDataBinding {
  /**
   * Seven ids give an array of eight: slot 0 is the root, which no field keeps. Reordering these
   * ids changes which row each field holds.
   */
  private static final SparseIntArray IDS = ids(
      R.id.relay_level_01, R.id.relay_level_02, R.id.relay_level_03, R.id.relay_level_04,
      R.id.relay_level_05, R.id.relay_level_06, R.id.relay_level_07);

  @NonNull public final RelativeLayout relayLevel01;
  @NonNull public final RelativeLayout relayLevel02;
  @NonNull public final RelativeLayout relayLevel03;
  @NonNull public final RelativeLayout relayLevel04;
  @NonNull public final RelativeLayout relayLevel05;
  @NonNull public final RelativeLayout relayLevel06;
  @NonNull public final RelativeLayout relayLevel07;

  public FragmentInfoNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, map(component, root, IDS));
  }

  private FragmentInfoNewBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, views);
    relayLevel01 = (RelativeLayout) views[1];
    relayLevel02 = (RelativeLayout) views[2];
    relayLevel03 = (RelativeLayout) views[3];
    relayLevel04 = (RelativeLayout) views[4];
    relayLevel05 = (RelativeLayout) views[5];
    relayLevel06 = (RelativeLayout) views[6];
    relayLevel07 = (RelativeLayout) views[7];
  }
}
