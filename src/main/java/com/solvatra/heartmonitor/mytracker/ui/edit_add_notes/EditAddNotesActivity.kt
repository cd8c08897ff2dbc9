/*
 * Shows the notes loaded from the Room database in a drag-reorderable list, opens dialogs to add
 * or delete notes, and writes pending changes back before closing. setupViews prepares the shared
 * database, the optional banner, a Flexbox-laid RecyclerView backed by NotesAdapter, and the
 * ItemTouchHelper. setupObservers then starts the note load, mirrors notesLiveData into the
 * adapter and wires the close, add and save clicks. orderChanged, set by drags, makes save hand
 * the whole adapter to viewModel.save. hasChanges gates the exit prompt, and addedNotes and
 * removedNotes decide whether removals are deleted and additions then inserted. Each write runs
 * through launchCoroutineTask, framed by showProgressBar and hideProgressBar.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit_add_notes

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.ActivityEditAddNotesBinding
import com.solvatra.heartmonitor.mytracker.dialog.AddNoteDialog
import com.solvatra.heartmonitor.mytracker.dialog.DeleteTagDialog
import com.solvatra.heartmonitor.mytracker.dialog.SaveChangesDialog
import com.solvatra.heartmonitor.mytracker.isNetworkConnected
import com.solvatra.heartmonitor.mytracker.launchCoroutineTask
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.adapter.NotesAdapter
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.Collections

class EditAddNotesActivity : BaseActivity<EditAddNotesViewModel, ActivityEditAddNotesBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Replaced by a new dialog on each click of llAddNew.
     */
    var addNoteDialog: AddNoteDialog? = null
    /**
     * Replaced on each delete click from the adapter with a dialog bound to the clicked note.
     */
    var deleteTagDialog: DeleteTagDialog? = null
    /**
     * Built on back press only when hasChanges is true; its confirm callback dismisses it through
     * this field.
     */
    private var exitDialog: SaveChangesDialog? = null
    /**
     * Holds the same instance as AppDatabase.instance once setupViews has run, and is null before
     * that.
     */
    var database: AppDatabase? = null

    /**
     * Created in setupViews. The notesLiveData observer replaces or clears its itemList, and drags
     * swap items in that list in place.
     */
    var adapter: NotesAdapter? = null

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Read here only by onBackPressed: when true, leaving goes through SaveChangesDialog instead
     * of finishing at once.
     */
    var hasChanges: Boolean = false
    /**
     * Set by every drag move and never reset here. Once true, save passes the adapter to
     * viewModel.save instead of processing addedNotes and removedNotes.
     */
    private var orderChanged: Boolean = false
    /**
     * Pending additions. When this is non-empty, both save and the exit dialog delete removedNotes
     * first and then insert these.
     */
    var addedNotes = mutableListOf<Note>()
    /**
     * Pending deletions. deleteRemovedNotes writes them before any insertion, and also on their
     * own when addedNotes is empty.
     */
    var removedNotes = mutableListOf<Note>()

    // Drag and drop reordering of the notes
    private val touchCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {
        // Called while a drag passes over another item. Swapping the two slots turns [a, b, c]
        // into [b, a, c] when a is dragged over b.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // Get new position index and old position index
            val positionDragged = viewHolder.adapterPosition
            // Both positions index into adapter.itemList, which the swap below changes in place.
            val positionTarget = target.adapterPosition

            // Update when tags orders changes
            orderChanged = true

            // Swap the items in the adapter and show the move on screen
            Collections.swap(adapter?.itemList, positionDragged, positionTarget)
            adapter?.notifyItemMoved(positionDragged, positionTarget)
            adapter?.itemList?.size?.let { adapter?.notifyItemRangeChanged(positionDragged, it) }
            adapter?.itemList?.size?.let { adapter?.notifyItemRangeChanged(positionTarget, it) }

            return false
        }

        // The swipe directions passed to the constructor are 0, so ItemTouchHelper never reports a
        // swipe here.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    override fun getViewModelClass(): Class<EditAddNotesViewModel>
        = EditAddNotesViewModel::class.java

    override fun getLayoutId(): Int
        = R.layout.activity_edit_add_notes

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {

    }

    /**
     * Suspending wrapper around showProgressBarCoroutine; every launchCoroutineTask call in this
     * class passes it as the first step.
     */
    suspend fun showProgressBar(progressBar: ProgressBar) = showProgressBarCoroutine(progressBar)

    /**
     * Hides the spinner and publishes the view model's notes, then runs onHidden.
     */
    fun hideProgressBar(progressBar: ProgressBar, onHidden: () -> Unit) {
        // HideProgressLambda is built and invoked at once with Unit, and onHidden runs right after
        // it returns. Every caller here passes viewModel::cancelAsyncTasks.
        HideProgressLambda(progressBar, viewModel)(Unit)
        onHidden()
    }

    override fun prepare() {
    }

    override fun setupViews() {
        // Creates the shared database only when none exists yet, and later calls reuse
        // AppDatabase.instance. allowMainThreadQueries lets Room accept DAO calls on the UI
        // thread.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.instance =
                    Room.databaseBuilder(applicationContext, AppDatabase::class.java, "AppDatabase")
                        .allowMainThreadQueries().build()
            }
        }
        database = AppDatabase.instance
        // The banner loads only when a network connection is present and AdConfig.bannerEnabled is
        // true. Otherwise the container is GONE and takes no layout space.
        if (isNetworkConnected(this) && AdConfig.bannerEnabled) {
            mDataBinding.bannerContainer.visibility = View.VISIBLE
            com.ads.control.admob.AdmobManager.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            mDataBinding.bannerContainer.visibility = View.GONE
        }
        val recyclerView = mDataBinding.rvNotes

        // Item changes don't affect the size of the recycler view
        recyclerView.setHasFixedSize(true)

        // Creating adapter
        adapter = NotesAdapter(this,
            { data, _ ->
                deleteTagDialog = DeleteTagDialog(this, true, RemoveTagFunction(this, data))
                // The dialog was just replaced by one bound through RemoveTagFunction to the
                // clicked note; the lambda's second argument is ignored.
                deleteTagDialog?.show()
            },
            // Empty list, filled once the notes are loaded
            ArrayList())

        // Specifying layout-manager
        recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            // Notes flow left to right in rows, centred horizontally.
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }

        // Assigning adapter
        recyclerView.adapter = adapter

        // touchCallback is called only once this helper is attached, so drag reordering and
        // orderChanged both depend on this step.
        itemTouchHelper = ItemTouchHelper(touchCallback).apply {
            attachToRecyclerView(mDataBinding.rvNotes)
        }

    }

    override fun setupObservers() {


        // Loading the saved notes
        val progressBar = mDataBinding.progressBar
        // Shows the spinner, runs getNotesDatabaseData with the launching intent, then hides the
        // spinner. The load result is ignored here, and the list reaches the adapter only through
        // the notesLiveData observer below.
        launchCoroutineTask(
            this@EditAddNotesActivity.lifecycleScope,
            { showProgressBar(progressBar) },
            { viewModel.getNotesDatabaseData(intent) },
            { hideProgressBar(progressBar, viewModel::cancelAsyncTasks) })

        // Listening data changes
        viewModel.notesLiveData.observe(this@EditAddNotesActivity) { notesList ->
            if (notesList.isNotEmpty()) {

                // Showing the notes
                adapter?.itemList = notesList.toMutableList()
                // toMutableList gave the adapter its own copy, so drag swaps change only that copy
                // and not the value held by notesLiveData.
                adapter?.notifyDataSetChanged()

                if (mDataBinding.rvNotes.visibility != View.VISIBLE) mDataBinding.rvNotes.visibility = View.VISIBLE
            } else {
                // Clearing the shown notes
                adapter?.itemList?.clear()
                // The list is cleared in place, so an empty value also drops any notes shown
                // before.
                adapter?.notifyDataSetChanged()

                // Hiding recycler view (because we have no items to show in here)
                if (mDataBinding.rvNotes.visibility != View.GONE)
                    mDataBinding.rvNotes.visibility = View.GONE
            }
        }
        // Setting onClick listener for the close icon
        mDataBinding.ivClose.setOnClickAction {
            // Closes at once, without setResult and without the save prompt that onBackPressed
            // shows for pending changes.
            finish()
        }

        // Setting onClick listener for add new note layout
        mDataBinding.llAddNew.setOnClickAction {
            // Builds a new AddNoteDialog on every click, with AddTagFunction bound to this
            // activity.
            addNoteDialog = AddNoteDialog(this@EditAddNotesActivity, true, AddTagFunction(this@EditAddNotesActivity))
            addNoteDialog?.show()
        }

        // Setting onClick listener for save action
        mDataBinding.tvSave.setOnClickAction {
            // Only the first matching branch runs. A reorder saves the whole adapter; otherwise
            // pending deletions are written, then the notes queued in addedNotes.
            when {
                // result is what viewModel.save returns. A null result, which includes the case
                // where adapter is null, skips hideProgressBar, setResult and finish, so the
                // screen stays open.
                orderChanged -> {
                    launchCoroutineTask(
                        this@EditAddNotesActivity.lifecycleScope,
                        { showProgressBar(mDataBinding.progressBar) },
                        { adapter?.let { viewModel.save(it) } },
                        { result ->
                            result?.let {
                                hideProgressBar(
                                    mDataBinding.progressBar,
                                    viewModel::cancelAsyncTasks
                                )
                                setResult(1002)
                                finish()
                            }
                        })

                }
                // Deletion runs before insertion inside one background block. The value of that
                // block, passed on as result, is what insertAddedNotes returns.
                addedNotes.size > 0 -> launchCoroutineTask(
                    this@EditAddNotesActivity.lifecycleScope,
                    { showProgressBar(mDataBinding.progressBar) },
                    {
                        viewModel.deleteRemovedNotes(this@EditAddNotesActivity)
                        viewModel.insertAddedNotes(this@EditAddNotesActivity)
                    },
                    { result ->
                        result?.let {
                            hideProgressBar(
                                mDataBinding.progressBar,
                                viewModel::cancelAsyncTasks
                            )
                            setResult(1002)
                            finish()
                        }
                    })
                else -> {
                    // Reached only when there is no reorder and no added note. Deletions are
                    // launched only when removedNotes is non-empty, and their result decides only
                    // whether the spinner is hidden.
                    if (removedNotes.size > 0) {
                        launchCoroutineTask(
                            this@EditAddNotesActivity.lifecycleScope,
                            { showProgressBar(mDataBinding.progressBar) },
                            { viewModel.deleteRemovedNotes(this@EditAddNotesActivity) },
                            { result ->
                                result?.let {
                                    hideProgressBar(
                                        mDataBinding.progressBar,
                                        viewModel::cancelAsyncTasks
                                    )
                                }
                            })
                    }
                    // Runs right after the launch call on every path through this branch,
                    // including when nothing was pending, so this branch always ends with result
                    // code 1002.
                    setResult(1002)
                    finish()
                }
            }
        }
    }


    /**
     * super is not called, so the screen closes only through the finish calls below or in the
     * dialog callback.
     */
    override fun onBackPressed() {
        // With pending changes, ask whether to save them before leaving
        when {
            // orderChanged is not checked here, so when hasChanges is false a reorder alone leaves
            // through the else branch without being saved.
            hasChanges -> {
                exitDialog = SaveChangesDialog(
                    this@EditAddNotesActivity, true
                ) {
                    // On confirm, the pending deletions and the notes queued in addedNotes are
                    // written.
                    exitDialog?.dismiss()
                    // After confirmation, added notes take the delete-then-insert path and
                    // removals alone take the delete path. With neither, the dialog closes and the
                    // screen stays open. Unlike save, none of these paths calls setResult.
                    when {
                        addedNotes.size > 0 -> {
                            launchCoroutineTask(
                                this@EditAddNotesActivity.lifecycleScope,
                                { showProgressBar(mDataBinding.progressBar) },
                                {
                                    viewModel.deleteRemovedNotes(this@EditAddNotesActivity)
                                    viewModel.insertAddedNotes(this@EditAddNotesActivity)
                                },
                                { result ->
                                    result?.let {
                                        hideProgressBar(
                                            mDataBinding.progressBar,
                                            viewModel::cancelAsyncTasks
                                        )
                                        finish()
                                    }
                                })
                        }
                        removedNotes.size > 0 -> {
                            launchCoroutineTask(
                                this@EditAddNotesActivity.lifecycleScope,
                                { showProgressBar(mDataBinding.progressBar) },
                                {
                                    viewModel.deleteRemovedNotes(this@EditAddNotesActivity)
                                },
                                { result ->
                                    result?.let {
                                        hideProgressBar(
                                            mDataBinding.progressBar,
                                            viewModel::cancelAsyncTasks
                                        )
                                        finish()
                                    }
                                })
                        }
                    }
                }
                // Shown only after the callback is assigned, so the callback can dismiss it
                // through exitDialog.
                exitDialog?.show()
            }
            else -> {
                // Sets the same result code as the save button, before finishing when nothing is
                // pending.
                setResult(1002)
                finish()
            }
        }
    }
}
