/*
 * On invoke, deletes activity.userRecord by id through recordDao, navigates back, then dismisses
 * deleteDialog.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

class DeleteRecordAction(private val activity: EditActivity) : () -> Unit {
    override fun invoke() {
        activity.database?.recordDao()?.delete(activity.userRecord?.id!!)
        activity.navigateBackToSource()
        activity.deleteDialog?.dismiss()
    }
}
