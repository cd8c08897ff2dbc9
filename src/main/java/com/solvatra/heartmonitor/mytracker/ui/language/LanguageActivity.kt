/*
 * Shows a language picker and routes onward once a choice is confirmed. onCreate applies the saved
 * locale, may start a native ad load into fr_ads, and builds a fixed list of five languages with
 * the saved one checked. Until the "nativeLanguage" flag is set, the saved language is also moved
 * to the top. Taps come back from LanguageAdapter through onLanguageSelected, which records the
 * choice. ivDone saves it, sets the flag, reapplies the locale, opens the next screen and
 * finishes.
 */
package com.solvatra.heartmonitor.mytracker.ui.language

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.admob.AdmobManager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.data.model.LanguageModel
import com.solvatra.heartmonitor.mytracker.ui.language.adapter.LanguageAdapter
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.tutorial.TutorialActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

class LanguageActivity : AppCompatActivity(), LanguageSelectListener {
    var adapter: LanguageAdapter? = null
    lateinit var prefs: SharedPreferences
    var selectedLanguage: LanguageModel? = LanguageModel("", "", false, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so any locale change it makes is in place
        // when the layout below is inflated.
        AppUtils.applySavedLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        prefs = getSharedPreferences("MY_PRE", 0)
        // The ad container is emptied whenever no ad will be requested, so no blank ad slot stays
        // on screen.
        if (AdConfig.isNativeLanguageAdEnabled && AppUtils.isNetworkConnected(this)) {
            try {
                AdmobManager.getInstance()
                    .loadNativeAd(this, getString(R.string.native_language), LanguageNativeAdListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
                // A load that throws at once is handled like a failed load.
                findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
            }
        } else {
            findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
        }
        val languages = ArrayList<LanguageModel>()
        val currentLanguage = AppUtils.getSavedLanguage(this)
        languages.add(LanguageModel("English", "en", false, R.drawable.ic_english))
        languages.add(LanguageModel("Portugal", "pt", false, R.drawable.ic_portugal))
        languages.add(LanguageModel("France", "fr", false, R.drawable.ic_france))
        languages.add(LanguageModel("Spanish", "es", false, R.drawable.ic_spanish))
        languages.add(LanguageModel("India", "hi", false, R.drawable.ic_india))

        Log.e("", "setLanguageDefault: $currentLanguage")
        // Until a language has been confirmed once, the current one is moved to the top of the list
        for (i in languages.indices) {
            // The flag stays false until ivDone has run once.
            if (!prefs.getBoolean("nativeLanguage", false)) {
                if (currentLanguage == languages[i].isoLanguage) {
                    val temp = languages[i]
                    temp.isCheck = true
                    // With saved "fr", France moves from index 2 to index 0, giving France,
                    // English, Portugal, Spanish, India; the break is needed because the indices
                    // have just shifted.
                    languages.remove(languages[i])
                    languages.add(0, temp)
                    break
                }
            } else {
                // After the first confirmation the order stays fixed and the saved language is
                // only marked.
                if (currentLanguage == languages[i].isoLanguage) {
                    languages[i].isCheck = true
                }
            }
        }


        // The activity is passed twice, as context and as the selection listener.
        adapter = LanguageAdapter(this, languages, this)
        findViewById<RecyclerView>(R.id.rcl_language).adapter = adapter
    }

    fun showActivity(activityClass: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, activityClass)
        intent.putExtras(Bundle())
        startActivity(intent)
    }

    fun ivDone(view: View) {
        // Saved before applySavedLanguage below, so the reapplied locale is the newly chosen one.
        selectedLanguage?.let { AppUtils.saveLanguage(this, it.isoLanguage) }
        getSharedPreferences("MY_PRE", 0).apply {
            edit().apply {
                putBoolean("nativeLanguage", true)
            }.apply()
        }
        AppUtils.applySavedLanguage(this)
        try {
            // Only the presence of the extra matters: MainActivity if it exists, TutorialActivity
            // otherwise.
            intent.getStringExtra("SCREEN_MAIN")?.let {
                showActivity(MainActivity::class.java)
            } ?: showActivity(TutorialActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Finishing removes the picker from the back stack.
        finish()
    }

    override fun onLanguageSelected(data: LanguageModel) {
        // The check is set by name match, so exactly the tapped row ends up checked, and
        // notifyDataSetChanged redraws every row.
        adapter?.languages?.let {
            for (item in it){
                if (item.languageName == data.languageName) {
                    item.isCheck = true
                } else {
                    item.isCheck = false
                }
            }
            adapter?.notifyDataSetChanged()
        }
        // Recorded even when the adapter is null, so ivDone still saves the choice.
        selectedLanguage = data
    }
}
