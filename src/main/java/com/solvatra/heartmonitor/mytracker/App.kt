/*
 * The concrete application class. It builds the app's data layer in dependency order: encrypted
 * preferences, a repository over them, a scheduler and a view model factory. It opens the Room
 * database and seeds default notes, and fills shared number lists. It then starts the remote
 * config fetch and installs an ad config in AdConfigHolder, whose variant decides whether Admob or
 * AppLovin is initialised. Everything runs after the base class's ad and Adjust setup, and
 * instance points to this object from then on.
 */
package com.solvatra.heartmonitor.mytracker

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.ads.control.ads.AdConfig
import com.ads.control.ads.AdConfigHolder
import com.ads.control.ads.AdConfigListener
import com.ads.control.admob.AdmobManager
import com.ads.control.applovin.AppLovinInitListener
import com.ads.control.applovin.AppLovinManager
import com.ads.control.application.AdsApplication
import com.ads.control.util.AdsUtils
import com.applovin.sdk.AppLovinSdk
import com.solvatra.heartmonitor.mytracker.data.PreferencesRepository
import com.solvatra.heartmonitor.mytracker.data.PreferencesSource
import com.solvatra.heartmonitor.mytracker.data.local.EncryptedPreferencesHelper
import com.solvatra.heartmonitor.mytracker.data.local.PreferencesHelper
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import com.solvatra.heartmonitor.mytracker.data.scheduler.SchedulerImpl
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.ui.base.ViewModelFactory

class App : AdsApplication() {

    companion object {
        @JvmField
        var instance: App? = null
        /**
         * Returns the instance set in onCreate. If called before onCreate has run, it creates an
         * App through its constructor, which does not run onCreate, so its lateinit fields stay
         * unset.
         */
        fun getInstance(): App {
            if (instance == null) instance = App()
            return instance!!
        }

        /**
         * Process-wide lists filled in onCreate. allNumbers and numberList hold "20" to "300" (281
         * entries), and smallNumbers holds "20" to "200" (181 entries).
         */
        var smallNumbers: MutableList<String> = mutableListOf()
        var allNumbers: MutableList<String> = mutableListOf()
        var numberList: MutableList<String> = mutableListOf()
    }

    /**
     * Assigned in onCreate. Reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: PreferencesHelper
    lateinit var dataManager: PreferencesSource
    lateinit var scheduler: Scheduler
    lateinit var viewModelFactory: ViewModelFactory
    var database: AppDatabase? = null

    var adConfig: AdConfig? = null
    var bmiValue = MutableLiveData(0.0)
    var title = MutableLiveData("")
    var subtitle = MutableLiveData("")

    override fun onCreate() {
        super.onCreate()
        // Set right after the base setup, so getInstance returns this object rather than building
        // a new one.
        instance = this

        // Order matters: the repository wraps the preferences helper, and the view model factory
        // needs both the repository and the scheduler.
        preferencesHelper = EncryptedPreferencesHelper(this, "BaseAndroid")
        scheduler = SchedulerImpl()
        dataManager = PreferencesRepository(preferencesHelper)
        viewModelFactory = ViewModelFactory(dataManager, scheduler)

        // The database is built once and shared through AppDatabase.instance. Main-thread queries
        // are allowed because the seeding below runs synchronously inside onCreate.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.instance = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "AppDatabase"
                ).allowMainThreadQueries()
                    .build()
            }
        }
        database = AppDatabase.instance
        // Each step of the loop appends to all three lists, so the lists grow again if this code
        // runs again in the same process.
        for (i in 20..300) {
            allNumbers.add("$i")
            numberList.add("$i")
            if (i <= 200) smallNumbers.add("$i")
        }
        // Seed the default notes when the table is empty
        if (database?.noteDao()?.getAll()?.size!! <= 0) {
            database?.noteDao()?.insert(Note("Left"))
            database?.noteDao()?.insert(Note("Right"))
            database?.noteDao()?.insert(Note("Nightmare"))
            database?.noteDao()?.insert(Note("Diet"))
            database?.noteDao()?.insert(Note("Lazy"))
            database?.noteDao()?.insert(Note("Run"))
            database?.noteDao()?.insert(Note("Melt"))
            database?.noteDao()?.insert(Note("Crazy"))
            database?.noteDao()?.insert(Note("Signature"))
        }
        // Fully qualified because the imported AdConfig is a different class. The fetch completes
        // later, and RemoteConfigListener handles the result.
        com.solvatra.heartmonitor.mytracker.utils.AdConfig.fetchRemoteConfig(RemoteConfigListener(this))
        // Install time is also kept in the app's own preferences, written only when it is still
        // zero.
        if (dataManager.installTime == 0L) dataManager.installTime = System.currentTimeMillis()

        // With variant 0, the when block below takes the Admob branch. With devMode false, debug
        // mode stays off.
        adConfig = AdConfig().apply {
            devMode = false
            variant = 0
        }

        AdmobManager.getInstance().enableInterstitial = true
        AdmobManager.getInstance().enableAppOpen = true

        // Creates the shared holder under a class lock so concurrent callers all get the same
        // instance.
        val configHolder = synchronized(AdConfigHolder::class.java) {
            if (AdConfigHolder.instance == null) {
                AdConfigHolder.instance = AdConfigHolder()
            }
            AdConfigHolder.instance!!
        }
        // adConfig was just assigned, so this throw only guards the nullable field type.
        val config = adConfig ?: throw RuntimeException("cant not set NimbusAdConfig null")
        configHolder.config = config
        // Overrides the debug mode set in the base class with the config's value.
        AdsUtils.setDebugMode(config.devMode)
        Log.i("NimbusAd", "Config variant dev: ${AdsUtils.isDebugMode()}")
        // Initialise the ad network chosen by the config variant
        when (config.variant) {
            // A second Admob init, this time with the config's test device ids. The base class
            // called it with an empty list.
            0 -> AdmobManager.getInstance().init(this, config.testDeviceIds)
            // Variant 1 creates the AppLovin manager if needed and starts the SDK with "max"
            // mediation. Variants other than 0 and 1 initialise no ad network here.
            1 -> {
                if (AppLovinManager.instance == null) {
                    AppLovinManager.instance = AppLovinManager()
                }
                val initListener = AdConfigListener(configHolder)
                // From API 28, WebView needs a separate data directory in each process. A process
                // whose name differs from the package name gets a suffix named after that process.
                if (Build.VERSION.SDK_INT >= 28) {
                    val processName = Application.getProcessName()
                    if (packageName != processName) {
                        WebView.setDataDirectorySuffix(processName)
                    }
                }
                AppLovinSdk.getInstance(this).setMediationProvider("max")
                AppLovinSdk.initializeSdk(this, AppLovinInitListener(initListener))
            }
        }
    }

}
