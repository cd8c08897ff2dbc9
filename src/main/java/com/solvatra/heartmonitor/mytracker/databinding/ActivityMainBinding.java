/*
 * Binds the main layout's toolbar, bottom navigation view and banner ad container. The Impl
 * subclass maps IDS over the root, and the protected constructor assigns slots 1 to 3 in IDS
 * order. toolbar and navBottom stay plain View, so only bannerAd is narrowed by its cast.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/activity_main.xml; DataBinderMapperImpl creates it as ActivityMainBindingImpl. */
public abstract class ActivityMainBinding extends SimpleDataBinding {
  static final SparseIntArray IDS = ids(R.id.toolbar, R.id.nav_bottom, R.id.banner_ad);

  @NonNull public final View toolbar;
  @NonNull public final View navBottom;
  @NonNull public final FrameLayout bannerAd;

  protected ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    toolbar = (View) views[1];
    navBottom = (View) views[2];
    bannerAd = (FrameLayout) views[3];
  }
}
