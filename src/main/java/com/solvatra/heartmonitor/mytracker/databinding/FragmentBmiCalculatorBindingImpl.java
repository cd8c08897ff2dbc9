/*
 * Provides the public constructor. It maps the ten ids in the parent's IDS over the inflated root
 * and passes the array to the parent, which assigns the calculator's fields.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The FragmentBmiCalculatorBinding that DataBinderMapperImpl creates for res/layout/fragment_bmi_calculator.xml. */
public class FragmentBmiCalculatorBindingImpl extends FragmentBmiCalculatorBinding {
  public FragmentBmiCalculatorBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, map(component, root, IDS));
  }
}
