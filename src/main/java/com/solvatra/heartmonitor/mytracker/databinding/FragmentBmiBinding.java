/*
 * Binds the fragment's CustomViewPager and its button. The Impl subclass maps the package-visible
 * IDS over the root, and the protected constructor casts views[1] and views[2]. The pager view in
 * the layout must be a CustomViewPager or a subclass for the cast to pass.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;
import com.solvatra.heartmonitor.mytracker.utils.view.CustomViewPager;

/** Binding of res/layout/fragment_bmi.xml; DataBinderMapperImpl creates it as FragmentBmiBindingImpl. */
public abstract class FragmentBmiBinding extends SimpleDataBinding {
  static final SparseIntArray IDS = ids(R.id.view_pager, R.id.btn_calculator);

  @NonNull public final CustomViewPager viewPager;
  @NonNull public final Button btnCalculator;

  protected FragmentBmiBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    viewPager = (CustomViewPager) views[1];
    btnCalculator = (Button) views[2];
  }
}
