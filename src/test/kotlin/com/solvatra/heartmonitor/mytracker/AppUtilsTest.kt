/*
 * Exercises AppUtils and the top-level helpers of its package. The tests cover language choice and
 * locale application, file and folder helpers, argument and string checks, image header reads
 * through Glide's parsers, the network check and the screen width. Images are built byte by byte
 * in memory, and the connectivity service is a Robolectric shadow fed NetworkInfo objects. App
 * state lives in statics across Robolectric's per-test App instances, so tearDown resets it.
 */
package com.solvatra.heartmonitor.mytracker

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.request.target.Target
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Locale
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * A getter, so each use reads the App that Robolectric made for the current test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetAppState()

    @Test
    fun savedLanguageWinsElseSupportedSystemLanguageElseEnglish() {
        // With no saved choice, the system language is used when supported (fr) and English
        // otherwise (de).
        RuntimeEnvironment.setQualifiers("fr")
        assertEquals("fr", AppUtils.getSavedLanguage(app))
        RuntimeEnvironment.setQualifiers("de")
        assertEquals("en", AppUtils.getSavedLanguage(app))
        // A saved language persists; saving an empty string or null leaves the earlier value in
        // place.
        AppUtils.saveLanguage(app, "hi")
        AppUtils.saveLanguage(app, "")
        AppUtils.saveLanguage(app, null)
        assertEquals("hi", AppUtils.getSavedLanguage(app))
        // applySavedLanguage changes the JVM-wide default Locale, so the original is restored in
        // finally to keep other tests unaffected.
        val default = Locale.getDefault()
        try {
            AppUtils.saveLanguage(app, "es")
            AppUtils.applySavedLanguage(app)
            assertEquals("es", Locale.getDefault().language)
            assertEquals("es", app.resources.configuration.locales[0].language)
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun fileHelpersTurnAFileAtThePathIntoAFolder() {
        // A plain file sits where the folder should be. tempFileIn replaces it with a directory
        // and returns <name>.temp inside it without creating that file.
        val dir = File(app.cacheDir, "d").apply { writeText("x") }
        val temp = AppUtils.tempFileIn(dir.path, "a")
        assertTrue(dir.isDirectory)
        assertEquals(File(dir, "a.temp"), temp)
        assertFalse(temp.exists())
        // fileIn creates missing parent folders, here both p and q.
        val nested = File(app.cacheDir, "p/q")
        assertEquals(File(nested, "b"), AppUtils.fileIn(nested.path, "b"))
        assertTrue(nested.isDirectory)
    }

    @Test
    fun inputChecks() {
        AppUtils.checkArgument(true, "unused")
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { AppUtils.checkArgument(false, "bad") }.message)
        assertTrue(startsWithDot(".a") && !startsWithDot("a.") && !startsWithDot(""))
        assertTrue(endsWithDot("a.") && !endsWithDot(".a") && !endsWithDot(""))
        assertTrue(isEmptyString("") && !isEmptyString(" "))
        assertTrue(hasMultipleDots("a.b.c") && !hasMultipleDots("a.b") && !hasMultipleDots(""))
        // Sizes pass up to 512 by 384 inclusive; Glide's SIZE_ORIGINAL in either dimension fails.
        assertTrue(AppUtils.isValidSize(512, 384))
        assertFalse(AppUtils.isValidSize(513, 384) || AppUtils.isValidSize(512, 385))
        assertFalse(AppUtils.isValidSize(Target.SIZE_ORIGINAL, 10) || AppUtils.isValidSize(10, Target.SIZE_ORIGINAL))
        // Only content URIs with the media authority count, and null is false.
        assertTrue(AppUtils.isMediaUri(Uri.parse("content://media/external/images/media/1")))
        assertFalse(AppUtils.isMediaUri(Uri.parse("content://other/1")) || AppUtils.isMediaUri(Uri.parse("file://media/1")))
        assertFalse(AppUtils.isMediaUri(null))
    }

    /** Exif data (big-endian TIFF) giving orientation 6. */
    private val tiff = bytes('M', 'M', 0, 0x2A, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0)
    private val jpeg = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0) + tiff + bytes(0xFF, 0xD9)
    /** A 1x1 PNG carrying the same Exif data in an eXIf chunk, which only ExifInterface reads. */
    private val png = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A) +
        chunk("IHDR", bytes(0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0)) + chunk("eXIf", tiff)
    /**
     * Builds a PNG chunk: a 4-byte length, a 4-byte type, the data, then the CRC-32 of type plus
     * data. The 12 covers those three fixed fields; ByteBuffer writes big-endian, and toInt keeps
     * the CRC's 32 bits.
     */
    private fun chunk(type: String, data: ByteArray): ByteArray {
        val crc = CRC32().apply { update(type.toByteArray() + data) }.value
        return ByteBuffer.allocate(12 + data.size).putInt(data.size).put(type.toByteArray()).put(data).putInt(crc.toInt()).array()
    }
    /**
     * Chars become their character code and Ints are cut to their low byte, so 0xFF becomes -1;
     * any other type throws.
     */
    private fun bytes(vararg b: Any) = ByteArray(b.size) { (b[it] as? Char)?.code?.toByte() ?: (b[it] as Int).toByte() }
    /**
     * A stream that refuses mark and reset, so a second parser can only see the header if the code
     * under test buffers the stream itself.
     */
    private fun noMark(bytes: ByteArray): InputStream = object : InputStream() {
        val inner = ByteArrayInputStream(bytes)
        override fun read() = inner.read()
        override fun markSupported() = false
    }

    @Test
    fun imageHeadersThroughGlideParsers() {
        val pool = LruArrayPool()
        val parsers = listOf(DefaultImageHeaderParser(), ExifInterfaceImageHeaderParser())
        // The default parser reads orientation 6 from the JPEG, and a null stream gives -1.
        assertEquals(6, AppUtils.getOrientation(parsers, noMark(jpeg), pool))
        assertEquals(-1, AppUtils.getOrientation(parsers, null, pool))
        // the first parser reads no orientation from a PNG; the stream is rewound for the second
        assertEquals(-1, AppUtils.getOrientation(parsers.take(1), ByteArrayInputStream(png), pool))
        assertEquals(6, AppUtils.getOrientation(parsers, ByteArrayInputStream(png), pool))
        // the Exif parser answers UNKNOWN for types, so the next one's answer wins
        val reversed = parsers.reversed()
        assertEquals(ImageType.PNG, AppUtils.getImageType(reversed, noMark(png), pool))
        assertEquals(ImageType.UNKNOWN, AppUtils.getImageType(reversed, null, pool))
        // The buffer is checked afterwards to still be at position 0, so type detection must not
        // consume it.
        val buffer = ByteBuffer.wrap(jpeg)
        assertEquals(ImageType.JPEG, AppUtils.getImageTypeFromBuffer(reversed, buffer))
        assertEquals(0, buffer.position())
        assertEquals(ImageType.UNKNOWN, AppUtils.getImageTypeFromBuffer(reversed, null))
    }

    @Test
    fun networkCountsOnlyConnectedWifiOrMobile() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(cm)
        // ShadowNetworkInfo.newInstance takes no type name, so mTypeName is set by reflection;
        // each call replaces the info stored for that type.
        fun net(type: Int, name: String, state: NetworkInfo.State) {
            val info = ShadowNetworkInfo.newInstance(null, type, 0, true, state)
            ReflectionHelpers.setField(info, "mTypeName", name)
            shadow.setNetworkInfo(type, info)
        }
        net(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.DISCONNECTED)
        net(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED)
        // A connected ethernet network alone does not count.
        net(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", NetworkInfo.State.CONNECTED)
        assertFalse(AppUtils.isNetworkConnected(app))
        net(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED)
        assertTrue(AppUtils.isNetworkConnected(app))
        net(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED)
        net(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED)
        assertTrue(AppUtils.isNetworkConnected(app))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenWidthInPixels() {
        // 360 dp wide at xhdpi, 2 pixels per dp, gives 720 pixels.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(720, AppUtils.getScreenWidth(activity))
    }
}
