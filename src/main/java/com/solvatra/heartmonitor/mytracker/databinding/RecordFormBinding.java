/*
 * Types the blood-pressure form shared by two screens. It covers the type-info row with its status
 * icon, diagnosis and level texts, five level indicators and five markers, the systolic,
 * diastolic, pulse, year, date, hour and minute pickers, the date and time texts, the note rows,
 * the save text and the banner container. formIds builds the id-to-index table with the caller's
 * toolbar id at index 1 and the form's 27 ids at 2 to 28. The constructor casts those same slots,
 * so a views array built with formIds lines up with its fields.
 */
package com.solvatra.heartmonitor.mytracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.solvatra.heartmonitor.mytracker.R;
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView;

/**
 * Views of res/layout/layout_record_form.xml, the body that activity_new_record and activity_edit
 * share; index 1 is each screen's toolbar.
 */
public abstract class RecordFormBinding extends SimpleDataBinding {
  /**
   * Fields start at views[2]; this class never reads views[1], the toolbar.
   */
  @NonNull public final LinearLayout llTypeInfo;
  @NonNull public final ImageView ivStatus;
  @NonNull public final TextView tvDiagnose;
  @NonNull public final TextView tvBloodLevel;
  /**
   * Indicator i and marker i belong to the same level; EditActivity.updateBloodLevel shows exactly
   * one pair and hides the rest.
   */
  @NonNull public final View levelIndicator1;
  @NonNull public final View levelIndicator2;
  @NonNull public final View levelIndicator3;
  @NonNull public final View levelIndicator4;
  @NonNull public final View levelIndicator5;
  @NonNull public final View levelMarker1;
  @NonNull public final View levelMarker2;
  @NonNull public final View levelMarker3;
  @NonNull public final View levelMarker4;
  @NonNull public final View levelMarker5;
  @NonNull public final NumberPickerView pickerSystolic;
  @NonNull public final NumberPickerView pickerDiastolic;
  @NonNull public final NumberPickerView pickerPulse;
  @NonNull public final NumberPickerView pickerYear;
  @NonNull public final NumberPickerView pickerDate;
  @NonNull public final NumberPickerView pickerHour;
  @NonNull public final NumberPickerView pickerMinute;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvTime;
  @NonNull public final LinearLayout llAddNote;
  @NonNull public final LinearLayout llAddNoteOption;
  @NonNull public final TextView tvSave;
  @NonNull public final FrameLayout bannerContainer;

  /** The toolbar's id first, then the form's views. */
  static SparseIntArray formIds(int toolbarId) {
    // ids hands out index = position + 1: toolbarId gets 1, ll_type_info 2, picker_systolic 16 and
    // banner_container 28, so the array has 29 slots with the root at 0. Moving an id here without
    // moving its cast in the constructor puts the wrong view in a field or throws
    // ClassCastException.
    return ids(toolbarId, R.id.ll_type_info, R.id.iv_status, R.id.tv_diagnose, R.id.tv_blood_level,
        R.id.level_indicator_1, R.id.level_indicator_2, R.id.level_indicator_3, R.id.level_indicator_4,
        R.id.level_indicator_5, R.id.level_marker_1, R.id.level_marker_2, R.id.level_marker_3,
        R.id.level_marker_4, R.id.level_marker_5, R.id.picker_systolic, R.id.picker_diastolic,
        R.id.picker_pulse, R.id.picker_year, R.id.picker_date, R.id.picker_hour, R.id.picker_minute,
        R.id.tv_date, R.id.tv_time, R.id.ll_add_note, R.id.ll_add_note_option, R.id.tv_save,
        R.id.banner_container);
  }

  /**
   * views must come from map with the same formIds list, or the fixed indexes 2 to 28 read the
   * wrong slots. An array shorter than 29 throws ArrayIndexOutOfBoundsException.
   */
  protected RecordFormBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] views) {
    super(component, root, views);
    llTypeInfo = (LinearLayout) views[2];
    ivStatus = (ImageView) views[3];
    tvDiagnose = (TextView) views[4];
    tvBloodLevel = (TextView) views[5];
    levelIndicator1 = (View) views[6];
    levelIndicator2 = (View) views[7];
    levelIndicator3 = (View) views[8];
    levelIndicator4 = (View) views[9];
    levelIndicator5 = (View) views[10];
    levelMarker1 = (View) views[11];
    levelMarker2 = (View) views[12];
    levelMarker3 = (View) views[13];
    levelMarker4 = (View) views[14];
    levelMarker5 = (View) views[15];
    pickerSystolic = (NumberPickerView) views[16];
    pickerDiastolic = (NumberPickerView) views[17];
    pickerPulse = (NumberPickerView) views[18];
    pickerYear = (NumberPickerView) views[19];
    pickerDate = (NumberPickerView) views[20];
    pickerHour = (NumberPickerView) views[21];
    pickerMinute = (NumberPickerView) views[22];
    tvDate = (TextView) views[23];
    tvTime = (TextView) views[24];
    llAddNote = (LinearLayout) views[25];
    llAddNoteOption = (LinearLayout) views[26];
    tvSave = (TextView) views[27];
    bannerContainer = (FrameLayout) views[28];
  }
}
