/*
 * Binds the calculator form: a weight input, two unit controls, two height-mode labels, a
 * centimetre height input, a row layout with feet and inch inputs, and a calculate control. The
 * Impl subclass maps IDS over the root, and the protected constructor casts slots 1 to 10 in IDS
 * order.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;

/** Binding of res/layout/fragment_bmi_calculator.xml; DataBinderMapperImpl creates it as FragmentBmiCalculatorBindingImpl. */
public abstract class FragmentBmiCalculatorBinding extends SimpleDataBinding {
  /**
   * These ten ids fill views[1] to views[10]. A new id appended here would land at views[11] and
   * need its own field and cast.
   */
  static final SparseIntArray IDS = ids(
      R.id.edt_wei, R.id.btn_to_kilograms, R.id.btn_to_pounds, R.id.tv_hei_cm, R.id.tv_hei_ft_in,
      R.id.edt_hei_cm, R.id.ll_hei_ft, R.id.edt_hei_ft, R.id.edt_hei_in, R.id.tv_calculate);

  @NonNull public final EditText edtWei;
  @NonNull public final TextView btnToKilograms;
  @NonNull public final TextView btnToPounds;
  @NonNull public final TextView tvHeiCm;
  @NonNull public final TextView tvHeiFtIn;
  @NonNull public final EditText edtHeiCm;
  @NonNull public final LinearLayout llHeiFt;
  @NonNull public final EditText edtHeiFt;
  @NonNull public final EditText edtHeiIn;
  @NonNull public final TextView tvCalculate;

  protected FragmentBmiCalculatorBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    edtWei = (EditText) views[1];
    btnToKilograms = (TextView) views[2];
    btnToPounds = (TextView) views[3];
    tvHeiCm = (TextView) views[4];
    tvHeiFtIn = (TextView) views[5];
    edtHeiCm = (EditText) views[6];
    llHeiFt = (LinearLayout) views[7];
    edtHeiFt = (EditText) views[8];
    edtHeiIn = (EditText) views[9];
    tvCalculate = (TextView) views[10];
  }
}
