/*
 * Builds the settings tab: setupViews wires each row to an action (Google sign-in, language
 * screen, CSV export and share of the user record table, in-app rating, app sharing, feedback
 * email, privacy policy), and setupData creates the sign-in client that the backup row needs.
 * Sign-in results come back through onActivityResult under request code 123 and update the
 * signed-in label. Actions that open an outside screen set awaitingExternalResult and turn off
 * AppOpenManager's resume handling, and onResume turns it back on when that flag is set. The rate
 * row passes this fragment to ReviewCompleteListener, which reads reviewManager and writes
 * reviewInfo on it.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import com.ads.control.admob.AppOpenManager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.local.AppPreferences
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.FragmentSettingsBinding
import com.solvatra.heartmonitor.mytracker.dialog.FeedbackDialog
import com.solvatra.heartmonitor.mytracker.launchCoroutineTask
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageActivity
import com.solvatra.heartmonitor.mytracker.utils.CsvWriter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.io.FileWriter
import java.util.Calendar

class SettingsFragment :
    BaseFragment<SettingsViewModel, FragmentSettingsBinding>() {
    /**
     * Created anew on each review request from the rating dialog and read back by
     * ReviewCompleteListener, which also stores the resulting reviewInfo here.
     */
    internal var reviewManager: ReviewManager? = null
    internal var reviewInfo: ReviewInfo? = null
    /**
     * exportDir and csvFile are set in the first block of the export task and read by the writing
     * and sharing blocks, so they carry the file path between the three steps.
     */
    private var exportDir: File? = null
    private var csvFile: File? = null
    /**
     * Null until setupData runs; the backup row dereferences it with !!, so setupData must have
     * run before that row is clicked.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Set to true before any outside screen is launched and read in onResume to decide whether
     * app-open resume handling is turned back on.
     */
    var awaitingExternalResult = false
    /**
     * Kept as a field so the send callback can dismiss the dialog that invoked it.
     */
    private var feedbackDialog: FeedbackDialog? = null

    override fun setupViews() {

        dataBinding.run {
            relayBackupRestore.setOnClickAction {
                // Request code 123 is the one onActivityResult below matches to read the signed-in
                // account.
                var signInIntent = googleSignInClient!!.signInIntent
                activity?.startActivityForResult(signInIntent, 123)
            }

            relayLanguageOptions.setOnClickAction {
                var bundle = Bundle()
                bundle.putString("SCREEN_MAIN", "screen_main")
                openActivity(LanguageActivity::class.java, bundle)
            }

            relayExportAsFile.setOnClickAction {
                launchCoroutineTask(requireActivity().lifecycleScope, {
                    // Builds <app external files>/Documents/CSV; the leading slash in the child
                    // name does not make it absolute, because File(parent, child) joins the two.
                    exportDir =
                        File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "/CSV")
                    if (!exportDir!!.exists()) {
                        exportDir!!.mkdirs()
                    }

                    // The millisecond timestamp gives each export its own name, e.g.
                    // BloodPressure_<millis>.csv, so earlier exports are not overwritten.
                    csvFile = File(
                        exportDir,
                        "BloodPressure_" + Calendar.getInstance().timeInMillis + ".csv"
                    )
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.doing_save_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }, {
                    // Any failure here is only printed; the sharing block still runs afterwards
                    // and decides by whether the file exists.
                    try {
                        csvFile?.createNewFile()
                        // FileWriter truncates the file, so createNewFile's false result for an
                        // existing file does not matter.
                        val csvWriter = CsvWriter(FileWriter(csvFile))
                        val context = requireContext()
                        // Lazily create the shared database instance.
                        if (AppDatabase.INSTANCE == null) {
                            synchronized(AppDatabase::class) {
                                // allowMainThreadQueries lets the raw query below run even when
                                // this block executes on the main thread.
                                AppDatabase.INSTANCE = Room.databaseBuilder(
                                    context.applicationContext,
                                    AppDatabase::class.java,
                                    "AppDatabase"
                                ).allowMainThreadQueries().build()
                            }
                        }
                        val database = AppDatabase.INSTANCE
                        // A raw SELECT over the whole table goes straight through the open helper,
                        // so every column in the table's current schema is exported; with no
                        // database the cursor stays null and only the header call runs.
                        val cursor: Cursor? = database?.openHelper?.writableDatabase?.query(
                            SimpleSQLiteQuery("SELECT * FROM Table_User_Record")
                        )
                        // The header holds every column name, including columns whose cells are
                        // left empty below, so each row keeps the same positions as the header.
                        csvWriter.writeNext(cursor?.columnNames)
                        while (cursor != null && cursor.moveToNext()) {
                            // The array is sized to the column count, and any index not filled
                            // stays null, including columns 20 and 22.
                            val arrStr = arrayOfNulls<String>(cursor.columnCount)
                            for (i in 0 until cursor.columnCount - 1) {
                                if (i != 20 && i != 22) {
                                    arrStr[i] = cursor.getString(i)
                                }
                            }
                            csvWriter.writeNext(arrStr)
                        }
                        // The writer is flushed and closed before the file is shared, so the
                        // receiving app sees complete content.
                        csvWriter.writer.flush()
                        csvWriter.writer.close()
                        cursor?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    val file = csvFile

                    if (file!!.exists()) {
                        // getUriForFile throws IllegalArgumentException if the authority has no
                        // matching provider or the file lies outside that provider's configured
                        // paths.
                        val fileUri = FileProvider.getUriForFile(
                            requireContext(), "com.solvatra.heartmonitor.mytracker.provider", file!!
                        )
                        // This flag makes onResume restore isAppResumeEnabled after returning
                        // from the chooser.
                        awaitingExternalResult = true
                        // App-open resume handling is off while the chooser is open; onResume
                        // turns it back on because of the flag set just above.
                        AppOpenManager.getInstance().isAppResumeEnabled = false
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/csv"
                        share.putExtra(Intent.EXTRA_STREAM, fileUri)
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_file))
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_file))
                        // The read grant lets the chosen app open the content URI without direct
                        // access to this app's files.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(
                            Intent.createChooser(
                                share,
                                getString(R.string.sharing_file)
                            )
                        )
                    }
                    Toast.makeText(requireContext(), getString(R.string.success), Toast.LENGTH_SHORT)
                        .show()

                })
            }

            relayRateUs.setOnClickAction {
                val dialog =
                    RatingDialog(
                        requireContext()
                    )
                // show starts a Play review request whose result goes to ReviewCompleteListener;
                // cancel records the app as rated without a review; minimal only closes the
                // dialog.
                dialog.listener = object : RatingDialog.LietenerDialog {
                    override fun show() {
                        // A new manager is created on each request and kept on the fragment,
                        // because ReviewCompleteListener launches the flow through this field.
                        reviewManager = ReviewManagerFactory.create(requireContext())
                        var request = reviewManager!!.requestReviewFlow()
                        request.addOnCompleteListener(ReviewCompleteListener(this@SettingsFragment, dialog))
                    }

                    override fun cancel() {
                        AppPreferences.markRated(requireContext())
                        dialog.dismiss()
                    }

                    override fun minimal() {
                        dialog.dismiss()
                    }

                }
                dialog.rateListener = RateDialogListener(dialog, this@SettingsFragment)
                // show throws BadTokenException when the window token is no longer valid, for
                // example once the activity is finishing; the exception is only printed.
                try {
                    dialog.show()
                } catch (ex: WindowManager.BadTokenException) {
                    ex.printStackTrace()
                }
            }

            relayShare.setOnClickAction {
                awaitingExternalResult = true
                AppOpenManager.getInstance().isAppResumeEnabled = false
                try {
                    awaitingExternalResult = true
                    AppOpenManager.getInstance().isAppResumeEnabled = false
                    var sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name)
                    )
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.app_name) + " \n " + getString(R.string.let_me_recommend) + " \n " + "https://play.google.com/store/apps/details?id=com.solvatra.heartmonitor.mytracker"
                    )
                    sendIntent.type = "text/plain"

                    // The chooser opens 250 ms later on a new Handler, and an exception thrown at
                    // that point escapes this try block, because the block has already finished
                    // running.
                    Handler().postDelayed({
                        startActivity(
                            Intent.createChooser(
                                sendIntent,
                                getString(R.string.share_to)
                            )
                        )
                    }, 250)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            relayFeedback.setOnClickAction {
                // The callback receives the text typed in the dialog, builds the email from it and
                // then dismisses the dialog.
                feedbackDialog = FeedbackDialog(requireActivity(), true) { feedbackMsg ->
                    awaitingExternalResult = true
                    AppOpenManager.getInstance().isAppResumeEnabled = false
                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and
                    // Uri.encode escapes the message so spaces and '&' do not break the body
                    // parameter.
                    val emailIntent = Intent(
                        Intent.ACTION_SENDTO, Uri.parse(
                            "mailto:"
                                    + "feedback@app.example"
                                    + "?subject=" + "Feedback to Blood Pressure"
                                    + "&body=" + Uri.encode(feedbackMsg)
                        )
                    )
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.Send_Email)
                        )
                    )
                    feedbackDialog?.dismiss()
                }
                feedbackDialog?.show()
            }
            relayPrivacyPolicy.setOnClickAction {
                awaitingExternalResult = true
                AppOpenManager.getInstance().isAppResumeEnabled = false
                // Opens the policy page in any app that handles ACTION_VIEW for web links, with
                // resume handling off until onResume.
                val browserIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://policy.example/privacy/"
                    )
                )
                startActivity(browserIntent)
            }
        }
    }

    override fun setupData() {
        // requestEmail is needed so that account.email is filled in when onActivityResult builds
        // the signed-in label.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        GoogleSignIn.getLastSignedInAccount(requireActivity())
    }

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_settings
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            123 -> {
                // Matches the code 123 used when the backup row starts sign-in.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // A failed task leaves the label unchanged.
                    if (task.isSuccessful) {
                        val account = task.result
                        val strName = account.displayName
                        val strEmail = account.email
                        // Produces "Signed in as <name> (<email>)"; String.format prints a null
                        // name or email as "null".
                        dataBinding.signedInText.text = String.format("Signed in as %s (%s)", strName, strEmail)

                    }
                } catch (e: ApiException) {
                    e.message.toString()
                }
            }

        }
    }

    /**
     * Resume handling is turned back on only when this fragment launched an outside screen, so
     * otherwise the AppOpenManager setting is left as it is.
     */
    override fun onResume() {
        super.onResume()
        // isAppResumeEnabled is set back to true only if an outside screen was opened from this
        // fragment.
        if (awaitingExternalResult) {
            AppOpenManager.getInstance().isAppResumeEnabled = true
        }
    }

}
