/*
 * Holds shared helpers that the top-level functions at the end forward to, so callers can use them
 * without naming AppUtils. The helpers prepare file paths, check strings for dots, and probe image
 * headers by trying Glide parsers in turn on a rewound stream or buffer. Others check
 * connectivity, log analytics events, cast a Navigator to open screens, and hide the keyboard on
 * outside touches. The language helpers work in a cycle: getSavedLanguage reads from the "MY_PRE"
 * preferences, applySavedLanguage applies the result and writes it back through saveLanguage, and
 * currentLocale records the applied locale.
 */
package com.solvatra.heartmonitor.mytracker

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.Navigator
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.utils.widget.executeAsync
import com.solvatra.heartmonitor.mytracker.utils.widget.LambdaClickListener
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Locale

object AppUtils {

    /**
     * Set only by applySavedLanguage when it applies a saved language.
     */
    var currentLocale: Locale? = null
    var appContext: Context? = null

    /**
     * A regular file at dirPath is deleted so the directory can be created in its place. Only the
     * File object is returned; the temp file itself is not created. Example: ("/x/y", "a") gives
     * /x/y/a.temp.
     */
    fun tempFileIn(dirPath: String, fileName: String): File {
        var file = File(dirPath)
        if (file.isFile) file.delete()
        if (!file.exists()) file.mkdirs()
        file = File(file, "$fileName.temp")
        return file
    }

    /**
     * Same directory preparation as tempFileIn, but the returned File uses fileName without a
     * suffix.
     */
    fun fileIn(dirPath: String, fileName: String): File {
        var file = File(dirPath)
        if (file.isFile) file.delete()
        if (!file.exists()) file.mkdirs()
        file = File(file, fileName)
        return file
    }

    fun checkArgument(
        expression: Boolean,
        errorMessage: String
    ) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * An empty string gives false rather than failing on substring. Otherwise only the first
     * character is compared.
     */
    fun startsWithDot(str: String): Boolean {
        return if (str == "") {
            false
        } else {
            str.substring(0, 1) == "."
        }
    }

    fun endsWithDot(str: String): Boolean {
        return if (str == "") {
            false
        } else {
            str.endsWith(".")
        }
    }

    fun isEmptyString(str: String): Boolean {
        return str == ""
    }

    /**
     * split("") yields one piece per character plus an empty string at each end. Example: "a.b.c"
     * gives "", "a", ".", "b", ".", "c", "", so count is 2 and the result is true.
     */
    fun hasMultipleDots(str: String): Boolean {
        return if (str == "") {
            false
        } else {
            var count = 0
            for (i in str.split("")) {
                if (i == ".") {
                    count++
                }
            }
            if (count > 1) true else false
        }
    }

    /**
     * executeAsync receives the pre-step, the completion lambda and the background task in that
     * order, which differs from this function's parameter order. The completion lambda casts its
     * argument back to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> launchCoroutineTask(
        scope: CoroutineScope,
        progressShowCoroutine: suspend () -> Unit,
        loadRecordsCoroutine: suspend () -> T,
        hideProgressLambda: (T) -> Unit
    ) =
        scope.executeAsync(progressShowCoroutine, { hideProgressLambda(it as T) }, loadRecordsCoroutine)

    /**
     * A null stream gives -1. A stream without mark support is wrapped so that mark and reset
     * work. The mark allows up to 5242880 bytes to be read, and resetting after each parser lets
     * the next parser start from the beginning.
     */
    fun getOrientation(
        parsers: List<ImageHeaderParser>,
        `is`: InputStream?,
        byteArrayPool: ArrayPool
    ): Int {
        var myIs: InputStream
        if (`is` == null) {
            return -1
        } else {
            myIs = `is`
            if (!`is`.markSupported()) {
                myIs = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }

            myIs.mark(5242880)
            return orientationFrom(parsers) {
                try {
                    it.getOrientation(myIs, byteArrayPool)
                } finally {
                    myIs.reset()
                }
            }
        }
    }

    /**
     * Returns the first result that is not -1, trying parsers in list order. An empty list, or all
     * parsers failing, gives -1.
     */
    fun orientationFrom(parsers: List<ImageHeaderParser>, orientationReader: (ImageHeaderParser) -> Int): Int {
        val size = parsers.size
        for (i in 0 until size) {
            val orientation = orientationReader(parsers[i])
            if (orientation != -1) {
                return orientation
            }
        }

        return -1
    }

    /**
     * A saved "KEY_LANGUAGE" value always wins. When none is saved, the system's first locale
     * language is the default if it is one of en, pt, fr, es or hi, and "en" otherwise. Example:
     * system "de" with nothing saved gives "en", while system "fr" gives "fr".
     */
    fun getSavedLanguage(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        val language: String
        Locale.getDefault().displayLanguage
        val locale = Resources.getSystem().configuration.locales.get(0)
        language = locale.language
        val languages: MutableList<String> = ArrayList()
        languages.add("en")
        languages.add("pt")
        languages.add("fr")
        languages.add("es")
        languages.add("hi")
        return if (!languages.contains(language)) {
            sharedPreferences.getString("KEY_LANGUAGE", "en")
        } else sharedPreferences.getString("KEY_LANGUAGE", language)
    }

    /**
     * Works like getOrientation, but a null stream gives UNKNOWN and each parser's type is read
     * instead of its orientation.
     */
    fun getImageType(
        parsers: List<ImageHeaderParser>,
        `is`: InputStream?,
        byteArrayPool: ArrayPool
    ): ImageHeaderParser.ImageType? {
        var myIs: InputStream
        if (`is` == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        } else {
            myIs = `is`
            if (!`is`.markSupported()) {
                myIs = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }

            myIs.mark(5242880)
            return getImageTypeFromParsers(parsers) {
                try {
                    it.getType(myIs)
                } finally {
                    myIs.reset()
                }
            }
        }
    }

    /**
     * The buffer is rewound after each parser, so every parser reads from position zero.
     */
    fun getImageTypeFromBuffer(
        parsers: List<ImageHeaderParser>,
        typeBuffer: ByteBuffer?
    ): ImageHeaderParser.ImageType? {
        return if (typeBuffer == null) {
            ImageHeaderParser.ImageType.UNKNOWN
        } else {
            getImageTypeFromParsers(parsers) {
                try {
                    it.getType(typeBuffer)
                } finally {
                    typeBuffer.rewind()
                }
            }
        }
    }

    /**
     * Returns the first type that is not UNKNOWN, trying parsers in list order, and UNKNOWN if
     * none matches.
     */
    fun getImageTypeFromParsers(
        parsers: List<ImageHeaderParser>,
        imageHeaderParserReader: (ImageHeaderParser) -> ImageHeaderParser.ImageType
    ): ImageHeaderParser.ImageType? {
        val size = parsers.size
        for (i in 0 until size) {
            val type = imageHeaderParserReader(parsers[i])
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Reads the default display's metrics, so the width is in physical pixels.
     */
    fun getScreenWidth(activity: Activity): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Both sizes must be explicit (not SIZE_ORIGINAL) and fit within 512 by 384. Example: 512x384
     * is valid, while 513x100 is not.
     */
    fun isValidSize(width: Int, height: Int): Boolean {
        return (width != Target.SIZE_ORIGINAL) && (height != Target.SIZE_ORIGINAL) && (width <= 512) && (height <= 384)
    }

    /**
     * Returns true if any network of type WIFI or MOBILE is connected. Other network types do not
     * count.
     */
    fun isNetworkConnected(applicationContext: Context): Boolean {
        var wifiConnected = 0
        var mobileConnected = 0
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.allNetworkInfo
        for (info in networkInfo) {
            if (info.typeName.equals("WIFI", ignoreCase = true) &&
                info.isConnected
            ) wifiConnected = 1

            if (info.typeName.equals("MOBILE", ignoreCase = true) &&
                info.isConnected
            ) mobileConnected = 1
        }
        return wifiConnected != 0 || mobileConnected != 0
    }

    /**
     * A null uri gives a null scheme, which fails the first check, so the result is false.
     */
    fun isMediaUri(uri: Uri?): Boolean {
        return ContentResolver.SCHEME_CONTENT.equals(uri?.scheme) && "media".equals(uri?.authority)
    }

    /**
     * Logs the event with an empty parameter bundle.
     */
    fun logFirebaseEvent(context: Context, event: String) {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * The navigator must be a MainActivity, or the cast throws ClassCastException.
     */
    fun openMainScreen(
        navigator: Navigator,
        screen: Int,
        bundle: Bundle? = null,
        isBack: Boolean = true
    ) {
        (navigator as MainActivity).navigateTo(screen, bundle, isNegativeAnim = isBack)
    }

    /**
     * The navigator must be a BaseActivity, or the cast throws ClassCastException.
     */
    fun startBaseScreen(
        navigator: Navigator,
        screen: Class<*>,
        bundle: Bundle? = null
    ) {
        (navigator as BaseActivity<*, *>).navigateTo(screen, bundle)
    }

    /**
     * Wraps the lambda in a LambdaClickListener, replacing any click listener already set on the
     * view.
     */
    fun View.setOnClickAction(action: (View) -> Unit) {
        setOnClickListener(LambdaClickListener(action))
    }

    /**
     * Needs a distinct JVM name because the member extension above compiles to the same
     * setOnClickAction(View, Function1) signature.
     */
    @JvmName("setOnClickActionOf")
    fun setOnClickAction(view: View, action: (View) -> Unit) = view.setOnClickAction(action)

    /**
     * Once the layout is set, a touch on any view but a text field hides the soft keyboard.
     */
    fun setupUIOutTouchKeyboard(activity: Activity) {
        // Posted to the decor view so the walk runs after the current view tree is in place.
        activity.window.decorView.post { hideKeyboardOnTouch(activity, activity.window.decorView) }
    }

    /**
     * Recursively gives every view except EditText a touch listener that hides the keyboard for
     * the focused view. The listener returns false so the touch still reaches normal handling. It
     * replaces any touch listener the view already had.
     */
    private fun hideKeyboardOnTouch(activity: Activity, view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                activity.currentFocus?.let {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(it.windowToken, 0)
                }
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) hideKeyboardOnTouch(activity, view.getChildAt(i))
        }
    }

    /**
     * A non-empty language is saved back to the preferences, so a default taken from the system
     * language is fixed on the first call. Example: system "fr" with nothing saved stores "fr",
     * and a later system change to "es" still applies "fr".
     */
    fun applySavedLanguage(context: Context) {
        val language: String? = getSavedLanguage(context)
        if (language == "") {
            //kiem tra theo doi ngon ngu cua he thong
            val conf: Configuration = Configuration()
            val systemLocale: Locale = Locale.getDefault()
            Locale.setDefault(systemLocale)
            conf.locale = systemLocale
            context.resources.updateConfiguration(conf, context.resources.displayMetrics)
        } else {
            if (!language.equals("", ignoreCase = true)) {
                currentLocale = Locale(language!!)
                saveLanguage(context, language)

                Locale.setDefault(currentLocale)
                val conf = Configuration()
                conf.locale = currentLocale
                context.resources.updateConfiguration(conf, context.resources.displayMetrics)
            }
        }
    }

    /**
     * Null or empty values are ignored, so an existing saved language is never cleared here.
     */
    fun saveLanguage(context: Context, language: String?) {
        if (language != null && language != "") {
            val preferences: SharedPreferences =
                context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString("KEY_LANGUAGE", language)
            editor.apply()
        }
    }

}

/**
 * Top-level forwarders to AppUtils, so callers can use these helpers without the object name.
 */
fun isNetworkConnected(applicationContext: Context) = AppUtils.isNetworkConnected(applicationContext)

val Context.isNetworkConnected: Boolean
    /**
     * The JVM name avoids a clash with the top-level isNetworkConnected(Context) function, which
     * has the same static signature.
     */
    @JvmName("isContextNetworkConnected") get() = AppUtils.isNetworkConnected(this)

fun Context.logFirebaseEvent(event: String) = AppUtils.logFirebaseEvent(this, event)

fun startBaseScreen(navigator: Navigator, screen: Class<*>) = AppUtils.startBaseScreen(navigator, screen)

/**
 * The extension compiles to startBaseScreen(Navigator, Class), the same signature as the function
 * above, so it needs a different JVM name.
 */
@JvmName("startBaseScreenFrom")
fun Navigator.startBaseScreen(screen: Class<*>) = AppUtils.startBaseScreen(this, screen)

/**
 * Same call as AppUtils.launchCoroutineTask, with parameters named for the pre-step, background
 * task and post-step roles.
 */
fun <T> launchCoroutineTask(
    scope: CoroutineScope,
    onPreExecute: suspend () -> Unit,
    doInBackground: suspend () -> T,
    onPostExecute: (T) -> Unit
) = AppUtils.launchCoroutineTask(scope, onPreExecute, doInBackground, onPostExecute)

fun View.setOnClickAction(action: (View) -> Unit) = AppUtils.setOnClickAction(this, action)

fun isEmptyString(str: String) = AppUtils.isEmptyString(str)

fun startsWithDot(str: String) = AppUtils.startsWithDot(str)

fun endsWithDot(str: String) = AppUtils.endsWithDot(str)

fun hasMultipleDots(str: String) = AppUtils.hasMultipleDots(str)
