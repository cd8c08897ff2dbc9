/*
 * Abstract binding for a layout with no named views. It declares no fields and only passes the
 * root and the view array through to SimpleDataBinding, leaving construction to its Impl subclass.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of res/layout/activity_splash.xml; DataBinderMapperImpl creates it as ActivitySplashBindingImpl. */
public abstract class ActivitySplashBinding extends SimpleDataBinding {
  protected ActivitySplashBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
  }
}
