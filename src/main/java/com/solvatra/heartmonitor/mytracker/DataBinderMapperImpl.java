/*
 * Resolves Android data-binding requests for this app's thirty-one layouts. A layout resource id
 * is first turned into a small index through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that index, checks the root view's tag against the expected "layout/<name>_0" string
 * and constructs the matching binding class. getLayoutId runs the same relation backwards, from
 * tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding variable
 * ids through InnerBrLookup. All three tables are filled once in static initializers, and
 * collectDependencies hands the framework the data-binding library's own mapper alongside this
 * one.
 */
package com.solvatra.heartmonitor.mytracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvatra.heartmonitor.mytracker.databinding.ActivityDetailInfoBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityDetailInfoNewBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityEditAddNotesBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityEditBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityFeedbackBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityHistoryBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityMainBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityNewRecordBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivitySplashBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.ActivityTutorialBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.DialogAddNoteBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogBpNotesBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogDeleteConfirmBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogDeleteTheTagBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogFeedbackBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogResultBmiBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogSaveChangesBinding;
import com.solvatra.heartmonitor.mytracker.databinding.DialogTypeInfoBinding;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiCalculatorBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiResultBinding;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentInfoBinding;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentInfoNewBinding;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentSettingsBindingImpl;
import com.solvatra.heartmonitor.mytracker.databinding.FragmentTrackerBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ItemChipBpBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ItemDragChipBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ItemInfoBinding;
import com.solvatra.heartmonitor.mytracker.databinding.ItemRecordBinding;
import com.solvatra.heartmonitor.mytracker.databinding.LayoutItemLanguageBinding;
import com.solvatra.heartmonitor.mytracker.databinding.LayoutItemViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding runtime calls the four overridden lookups; apart from the static tables below,
 * no method keeps any state between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout indices run densely from 1 to 31 with none at 0, because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads a result of 0 as "not one of these
   * layouts". Adding a layout needs four changes: the next free number, a put in the static block
   * below, a case in the switch, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYDETAILINFO = 1;

  private static final int LAYOUT_ACTIVITYDETAILINFONEW = 2;

  private static final int LAYOUT_ACTIVITYEDIT = 3;

  private static final int LAYOUT_ACTIVITYEDITADDNOTES = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYHISTORY = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYNEWRECORD = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 10;

  private static final int LAYOUT_DIALOGADDNOTE = 11;

  private static final int LAYOUT_DIALOGBPNOTES = 12;

  private static final int LAYOUT_DIALOGDELETECONFIRM = 13;

  private static final int LAYOUT_DIALOGDELETETHETAG = 14;

  private static final int LAYOUT_DIALOGFEEDBACK = 15;

  private static final int LAYOUT_DIALOGRESULTBMI = 16;

  private static final int LAYOUT_DIALOGSAVECHANGES = 17;

  private static final int LAYOUT_DIALOGTYPEINFO = 18;

  private static final int LAYOUT_FRAGMENTBMI = 19;

  private static final int LAYOUT_FRAGMENTBMICALCULATOR = 20;

  private static final int LAYOUT_FRAGMENTBMIRESULT = 21;

  private static final int LAYOUT_FRAGMENTINFO = 22;

  private static final int LAYOUT_FRAGMENTINFONEW = 23;

  private static final int LAYOUT_FRAGMENTSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTTRACKER = 25;

  private static final int LAYOUT_ITEMCHIPBP = 26;

  private static final int LAYOUT_ITEMDRAGCHIP = 27;

  private static final int LAYOUT_ITEMINFO = 28;

  private static final int LAYOUT_ITEMRECORD = 29;

  private static final int LAYOUT_LAYOUTITEMLANGUAGE = 30;

  private static final int LAYOUT_LAYOUTITEMVIEW = 31;

  /**
   * Keys are R.layout resource ids and values are the indices above; lookups are a binary search
   * over the sorted keys, and the initial capacity of 31 equals the number of puts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialized. A layout left out here makes getDataBinder return
    // null for it instead of building a binding, even if its case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_info, LAYOUT_ACTIVITYDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_info_new, LAYOUT_ACTIVITYDETAILINFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_add_notes, LAYOUT_ACTIVITYEDITADDNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_record, LAYOUT_ACTIVITYNEWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_note, LAYOUT_DIALOGADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bp_notes, LAYOUT_DIALOGBPNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_confirm, LAYOUT_DIALOGDELETECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_the_tag, LAYOUT_DIALOGDELETETHETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_result_bmi, LAYOUT_DIALOGRESULTBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_changes, LAYOUT_DIALOGSAVECHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_type_info, LAYOUT_DIALOGTYPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi, LAYOUT_FRAGMENTBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi_calculator, LAYOUT_FRAGMENTBMICALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi_result, LAYOUT_FRAGMENTBMIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_new, LAYOUT_FRAGMENTINFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chip_bp, LAYOUT_ITEMCHIPBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drag_chip, LAYOUT_ITEMDRAGCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, LAYOUT_ITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_language, LAYOUT_LAYOUTITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_view, LAYOUT_LAYOUTITEMVIEW);
  }

  /**
   * Returns a fresh one-element list holding the data-binding library's base adapters mapper, so
   * the runtime consults that mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout in two steps: translate layoutId to an internal
   * index, then confirm the root view's tag. For example, R.layout.item_record gives index 29, the
   * tag must equal "layout/item_record_0", and the result is a new ItemRecordBinding over that
   * view. A layoutId not in the table gives index 0, and the method returns null without touching
   * the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The table's default of 0 for absent keys is what lets unknown ids pass through; a zero or
    // negative layoutId behaves like any other missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts. A null tag throws before any case is chosen, so
      // an untagged root fails even when layoutId is valid.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares using the String literal's equals, so a tag of another type or spelling
      // throws IllegalArgumentException rather than building a binding over the wrong view. Some
      // cases construct a class ending in Impl and others do not; each case must construct the
      // class whose name matches its own layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILINFO: {
          if ("layout/activity_detail_info_0".equals(tag)) {
            return new ActivityDetailInfoBinding(component, view);
          }
          // The message shows the tag actually found: a root tagged "layout/activity_edit_0"
          // passed with R.layout.activity_detail_info ends up here and reports that tag.
          throw new IllegalArgumentException("The tag for activity_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILINFONEW: {
          if ("layout/activity_detail_info_new_0".equals(tag)) {
            return new ActivityDetailInfoNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITADDNOTES: {
          if ("layout/activity_edit_add_notes_0".equals(tag)) {
            return new ActivityEditAddNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_add_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWRECORD: {
          if ("layout/activity_new_record_0".equals(tag)) {
            return new ActivityNewRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDNOTE: {
          if ("layout/dialog_add_note_0".equals(tag)) {
            return new DialogAddNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBPNOTES: {
          if ("layout/dialog_bp_notes_0".equals(tag)) {
            return new DialogBpNotesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bp_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETECONFIRM: {
          if ("layout/dialog_delete_confirm_0".equals(tag)) {
            return new DialogDeleteConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETETHETAG: {
          if ("layout/dialog_delete_the_tag_0".equals(tag)) {
            return new DialogDeleteTheTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_the_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new DialogFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESULTBMI: {
          if ("layout/dialog_result_bmi_0".equals(tag)) {
            return new DialogResultBmiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_result_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVECHANGES: {
          if ("layout/dialog_save_changes_0".equals(tag)) {
            return new DialogSaveChangesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_changes is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTYPEINFO: {
          if ("layout/dialog_type_info_0".equals(tag)) {
            return new DialogTypeInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_type_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMI: {
          if ("layout/fragment_bmi_0".equals(tag)) {
            return new FragmentBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMICALCULATOR: {
          if ("layout/fragment_bmi_calculator_0".equals(tag)) {
            return new FragmentBmiCalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMIRESULT: {
          if ("layout/fragment_bmi_result_0".equals(tag)) {
            return new FragmentBmiResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFONEW: {
          if ("layout/fragment_info_new_0".equals(tag)) {
            return new FragmentInfoNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKER: {
          if ("layout/fragment_tracker_0".equals(tag)) {
            return new FragmentTrackerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHIPBP: {
          if ("layout/item_chip_bp_0".equals(tag)) {
            return new ItemChipBpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chip_bp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAGCHIP: {
          if ("layout/item_drag_chip_0".equals(tag)) {
            return new ItemDragChipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drag_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFO: {
          if ("layout/item_info_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMLANGUAGE: {
          if ("layout/layout_item_language_0".equals(tag)) {
            return new LayoutItemLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMVIEW: {
          if ("layout/layout_item_view_0".equals(tag)) {
            return new LayoutItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Given the table's values 1 to 31, this line is reached only for an unmapped layoutId,
    // because every case above either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for every layoutId, mapped or not; a mapped id whose first
   * view has no tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. If that tag is present, control falls through to the
      // same null result as for an unmapped id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Name of a binding variable id, as BR numbers them: 0 is _all, 2 the view model that
   * BaseActivity and BaseFragment set. Null for an id no layout declares.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only keys 0 to 3 are defined; for example, 1 returns "note" and 3 returns "record".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the root tags: "layout/<name>_0" gives that layout's id, any other tag 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and find nothing, so this early return only skips the
    // lookup; the result is the same 0.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked before unboxing, because unboxing null would throw
    // NullPointerException. "layout/item_record_0" gives R.layout.item_record, while
    // "layout/item_record_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Java initializes this nested holder, and so fills sKeys, only on the first access to sKeys,
   * which in this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Index 0, "_all", is the data-binding id that stands for every variable at once in change
      // notifications; each of the other three names a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "note");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "record");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder, also initialized on first access. Each key must
   * match, character for character, the literal that getDataBinder compares for that layout, or
   * getLayoutId and getDataBinder disagree about the same tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // There are thirty-one entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The values are
      // R.layout ids, not the internal indices, so a result can be passed straight back to
      // getDataBinder as its layoutId.
      sKeys.put("layout/activity_detail_info_0", R.layout.activity_detail_info);
      sKeys.put("layout/activity_detail_info_new_0", R.layout.activity_detail_info_new);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_edit_add_notes_0", R.layout.activity_edit_add_notes);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_new_record_0", R.layout.activity_new_record);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/dialog_add_note_0", R.layout.dialog_add_note);
      sKeys.put("layout/dialog_bp_notes_0", R.layout.dialog_bp_notes);
      sKeys.put("layout/dialog_delete_confirm_0", R.layout.dialog_delete_confirm);
      sKeys.put("layout/dialog_delete_the_tag_0", R.layout.dialog_delete_the_tag);
      sKeys.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      sKeys.put("layout/dialog_result_bmi_0", R.layout.dialog_result_bmi);
      sKeys.put("layout/dialog_save_changes_0", R.layout.dialog_save_changes);
      sKeys.put("layout/dialog_type_info_0", R.layout.dialog_type_info);
      sKeys.put("layout/fragment_bmi_0", R.layout.fragment_bmi);
      sKeys.put("layout/fragment_bmi_calculator_0", R.layout.fragment_bmi_calculator);
      sKeys.put("layout/fragment_bmi_result_0", R.layout.fragment_bmi_result);
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/fragment_info_new_0", R.layout.fragment_info_new);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_tracker_0", R.layout.fragment_tracker);
      sKeys.put("layout/item_chip_bp_0", R.layout.item_chip_bp);
      sKeys.put("layout/item_drag_chip_0", R.layout.item_drag_chip);
      sKeys.put("layout/item_info_0", R.layout.item_info);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/layout_item_language_0", R.layout.layout_item_language);
      sKeys.put("layout/layout_item_view_0", R.layout.layout_item_view);
    }
  }
}
