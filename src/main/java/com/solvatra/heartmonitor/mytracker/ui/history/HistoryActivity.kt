/*
 * Lists the stored blood pressure records and opens the edit screen for a tapped one. setupViews
 * must run before setupObservers: it creates or reuses the shared AppDatabase instance, builds the
 * RecordAdapter and list, and loads a native ad. setupObservers then reads the records through
 * launchCoroutineTask and switches between the list and the empty placeholder. It pushes the
 * records through recordsLiveData, whose observer hands them to the adapter.
 */
package com.solvatra.heartmonitor.mytracker.ui.history

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.ActivityHistoryBinding
import com.solvatra.heartmonitor.mytracker.isNetworkConnected
import com.solvatra.heartmonitor.mytracker.launchCoroutineTask
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.startBaseScreen
import com.solvatra.heartmonitor.mytracker.ui.adapter.RecordAdapter
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.edit.EditActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class HistoryActivity : BaseActivity<HistoryViewModel, ActivityHistoryBinding>() {


    private var adapter: RecordAdapter? = null
    /**
     * Set in setupViews; setupObservers dereferences it with !!, so it throws if observers are set
     * up first.
     */
    var appDatabase: AppDatabase? = null

    companion object {
        const val initialTab = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_history

    override fun getViewModelClass(): Class<HistoryViewModel> = HistoryViewModel::class.java

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {
    }

    override fun prepare() {
        // do nothing
    }

    /**
     * Back starts MainActivity explicitly and then finishes this screen.
     */
    override fun onBackPressed() {
        startBaseScreen(this, MainActivity::class.java)
        finish()
    }

    override fun setupObservers() {
        binding.toolbarHistory.findViewById<ImageView>(R.id.iv_back).setOnClickAction {
            onBackPressed()
        }
        val database = appDatabase!!
        val progressBar = binding.progressBar
        val rclHistory = binding.rclHistory
        val llEmpty = binding.llEmpty

        // Passes three blocks: one shows the spinner, one queries every record from Room into the
        // view model, and one hides the spinner and updates the views with the result.
        launchCoroutineTask(
            lifecycleScope,
            {
                progressBar.visibility = View.VISIBLE
            },
            {
                viewModel.records = database.recordDao().getAllRecords()
            },
            {
                progressBar.visibility = View.GONE

                // With zero records the list is hidden and the llEmpty placeholder is shown; with
                // one or more records it is the other way round.
                if (viewModel.records.size > 0) {
                    rclHistory.visibility = View.VISIBLE
                    llEmpty.visibility = View.GONE
                } else {
                    rclHistory.visibility = View.GONE
                    llEmpty.visibility = View.VISIBLE
                }

                // Assigning value triggers the observer registered below, which is what actually
                // fills the adapter.
                viewModel.recordsLiveData.value = viewModel.records
            }
        )

        viewModel.recordsLiveData.observe(this, Observer {
            // adapter is nullable; if setupViews has not created it, the update is dropped without
            // error.
            it.let { list -> adapter?.setItems(list) }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        binding.toolbarHistory.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        binding.toolbarHistory.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
        binding.toolbarHistory.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.history)

        // Reuses the process-wide AppDatabase if one exists; otherwise it builds one under a lock
        // on the class and stores it for later screens. allowMainThreadQueries lets Room queries
        // run on the UI thread without throwing.
        if (AppDatabase.INSTANCE == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.INSTANCE = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "AppDatabase"
                ).allowMainThreadQueries().build()
            }
        }
        appDatabase = AppDatabase.INSTANCE

        binding.rclHistory.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@HistoryActivity, RecyclerView.VERTICAL, false)
        }
        // Tapping a row starts EditActivity with the record, its adapter position and a
        // SCREEN_HISTORY marker string.
        adapter = RecordAdapter(this, ArrayList()) { record, pos ->
            val bundle = Bundle()
            bundle.putString("SCREEN_HISTORY", "screen_history")
            bundle.putInt("POS_RECORD_HISTORY", pos)
            bundle.putParcelable("USER_RECORD_HISTORY", record)

            val editIntent = Intent(this, EditActivity::class.java)
            editIntent.putExtras(bundle)
            startActivity(editIntent)
        }
        binding.rclHistory.adapter = adapter

        // Native ads are skipped, and any leftover views cleared, when they are disabled in
        // AdConfig or the device is offline.
        if (!AdConfig.nativeHistoryEnabled || !isNetworkConnected(this)) {
            binding.adContainer.removeAllViews()
        } else {
            try {
                com.ads.control.admob.AdmobManager.getInstance().loadNativeAd(this,
                    getString(R.string.native_history),
                    object : com.ads.control.funtion.AdCompleteCallback() {
                        @SuppressLint("InflateParams")
                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val adView = LayoutInflater.from(this@HistoryActivity)
                                .inflate(R.layout.layout_native_history, null) as NativeAdView
                            // Clearing first means the container holds at most one ad view, even
                            // if this callback fires more than once.
                            binding.adContainer.removeAllViews()
                            binding.adContainer.addView(adView)
                            com.ads.control.admob.AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                        }

                        // A failed load leaves the container empty so no blank ad frame shows.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            binding.adContainer.removeAllViews()
                        }
                    }
                )
            } catch (e: Exception) {
                // An exception while requesting the ad is logged and the container is emptied, so
                // the ad request does not crash the screen.
                e.printStackTrace()
                binding.adContainer.removeAllViews()
            }
        }
    }
}
