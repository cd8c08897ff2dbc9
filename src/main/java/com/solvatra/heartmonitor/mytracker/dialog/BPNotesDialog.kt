/*
 * Lets the user pick notes for a blood pressure record from a chip list at the bottom of the
 * screen. onPostCreate sizes the window, loads every note from the Room database in the
 * background, marks the ones already attached to the given record, and fills the list shown by the
 * NoteChipAdapter. Save collects the marked items from the adapter and hands them to onClickSave,
 * while Edit/Add hands over the whole list.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.DialogBpNotesBinding
import com.solvatra.heartmonitor.mytracker.ui.adapter.NoteChipAdapter
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room

class BPNotesDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val selection: BloodPressureRecord?,
    private val onClickSave: (ArrayList<Note>) -> Unit,
    private val onClickEditAdd: (List<Note>) -> Unit
) : BaseBindingDialog<DialogBpNotesBinding>(activity, cancelable) {
    /**
     * Shared AppDatabase instance, set during the background load.
     */
    private var database: AppDatabase? = null
    /**
     * Created in onPostCreate around notesData, so it is null before then; the click handlers
     * treat a null adapter as an empty list.
     */
    private var adapter: NoteChipAdapter? = null
    override fun setupViews() {
        AppUtils.setOnClickAction(mDataBinding.ivClose) { dismiss() }
        AppUtils.setOnClickAction(mDataBinding.tvSave) {
            val selectedList = ArrayList<Note>()
            // Only items whose selected flag is exactly true are kept; a null flag counts as not
            // selected.
            adapter?.itemList?.forEach {
                if(it.selected == true)
                    selectedList.add(it)
            }
            onClickSave(selectedList)
        }
        AppUtils.setOnClickAction(mDataBinding.tvEditAdd) {
            onClickEditAdd(adapter?.itemList ?: ArrayList())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bp_notes
    }

    override fun onPostCreate() {
        window?.setGravity(Gravity.BOTTOM)
        // Window width is 92% of the screen width, truncated, so a 1080 px wide screen gives 993
        // px.
        window?.attributes?.width = (AppUtils.getScreenWidth(activity) * 0.92).toInt()
        mDataBinding.rvNotes.setHasFixedSize(true)

        var notes: List<Note> = ArrayList()
        var selectedNotes: List<Note> = ArrayList()
        val notesData = ArrayList<Note>()
        // Loads all notes in the background and marks those of the given record as selected
        AppUtils.launchCoroutineTask((activity as LifecycleOwner).lifecycleScope,
            {
                mDataBinding.viewLoading.visibility = View.VISIBLE
            },
            {
                // The database is built only when no shared instance exists yet, and it is stored
                // in AppDatabase.INSTANCE for later use.
                if (AppDatabase.INSTANCE == null) {
                    synchronized(AppDatabase::class) {
                        AppDatabase.INSTANCE = Room.databaseBuilder(
                            activity.applicationContext,
                            AppDatabase::class.java,
                            "AppDatabase"
                        ).allowMainThreadQueries().build()
                    }
                }
                database = AppDatabase.INSTANCE
                notes = database?.noteDao()?.getAll()!!
                // Marks notes by matching ids: if the record holds notes with ids 2 and 5, those
                // two loaded Note objects get selected set to true, and all others keep their
                // loaded value.
                if(selection!=null) {
                    selectedNotes = selection.notes!!
                    if (selectedNotes.isNotEmpty()) {
                        for (selectedNote in selectedNotes) {
                            for (note in notes) {
                                if (selectedNote.id == note.id)
                                    note.selected = true
                            }
                        }
                    }
                }
            },
            {
                mDataBinding.viewLoading.visibility = View.GONE
                // The loaded notes are copied into notesData, the list the adapter was given, and
                // the adapter is then told the data changed.
                notesData.addAll(notes)
                adapter?.notifyDataSetChanged()
            })

        adapter = NoteChipAdapter(activity, notesData)

        val layoutManager = FlexboxLayoutManager(mDataBinding.rvNotes.context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        mDataBinding.rvNotes.layoutManager = layoutManager
        mDataBinding.rvNotes.adapter = adapter
    }
}
