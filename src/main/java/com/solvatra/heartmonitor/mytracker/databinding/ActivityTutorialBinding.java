/*
 * Binds the tutorial layout: a ViewPager2 pager, three dot indicators, and back, skip and next
 * controls. The Impl subclass maps the package-visible IDS over the root, and the protected
 * constructor casts slots 1 to 7 in the same order as the ids.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_tutorial.xml; DataBinderMapperImpl creates it as ActivityTutorialBindingImpl. */
public abstract class ActivityTutorialBinding extends SimpleDataBinding {
  static final SparseIntArray IDS = ids(
      R.id.view_pager, R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.tv_back, R.id.tv_skip,
      R.id.tv_next);

  /**
   * Comes from views[1] because R.id.view_pager is first in IDS. That view must be a ViewPager2,
   * or the cast throws ClassCastException.
   */
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final ImageView dot1;
  @NonNull public final ImageView dot2;
  @NonNull public final ImageView dot3;
  @NonNull public final TextView tvBack;
  @NonNull public final TextView tvSkip;
  @NonNull public final TextView tvNext;

  protected ActivityTutorialBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    viewPager = (ViewPager2) views[1];
    dot1 = (ImageView) views[2];
    dot2 = (ImageView) views[3];
    dot3 = (ImageView) views[4];
    tvBack = (TextView) views[5];
    tvSkip = (TextView) views[6];
    tvNext = (TextView) views[7];
  }
}
