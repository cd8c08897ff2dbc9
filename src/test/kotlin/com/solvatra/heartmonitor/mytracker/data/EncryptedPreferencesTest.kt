/*
 * Checks the encrypted preference store behind app.dataManager. Values written through it must
 * read back, both from it and from a second PreferencesRepository built over a fresh
 * EncryptedPreferencesHelper on the same "BaseAndroid" file. Keys never written must read as
 * defaults. The file on disk must hold neither plain key names nor plain values, and its stored
 * key and value keysets must open with the Android Keystore master key. Each test ends with
 * resetAppState so stored values do not carry into the next test.
 */
package com.solvatra.heartmonitor.mytracker.data

import android.content.Context
import com.google.crypto.tink.BinaryKeysetReader
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient
import com.google.crypto.tink.subtle.Hex
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.data.local.EncryptedPreferencesHelper
import com.solvatra.heartmonitor.mytracker.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyStore
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesTest {
    /**
     * Read on every access, because Robolectric creates a new application for each test.
     */
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetAppState()

    @Test
    fun valuesSurviveARestartOfTheHelper() {
        val prefs = app.dataManager
        prefs.setPushEventOpen3Day(true)
        prefs.setPushEventOpen5Day(true)
        prefs.setPushEventCreate3Day(true)
        prefs.setPushEventCreate5Day(false)
        prefs.setOpenApp(7)
        prefs.setCreateRecord(3)
        prefs.setInstallTime(1111L)
        prefs.setCreateTime(2222L)
        prefs.setIntentMain(true)
        // Writing null after true must leave the stored true in place, as the getIntentMain
        // assertion below expects from both repositories.
        prefs.setIntentMain(null)
        // Because it is built over the same file name, this repository can only see what the first
        // one persisted.
        val restarted = PreferencesRepository(EncryptedPreferencesHelper(app, "BaseAndroid"))
        for (p in listOf(prefs, restarted)) {
            assertTrue(p.isPushEventOpen3Day() && p.isPushEventOpen5Day() && p.isPushEventCreate3Day())
            assertFalse(p.isPushEventCreate5Day())
            assertEquals(7, p.getOpenApp())
            assertEquals(3, p.getCreateRecord())
            assertEquals(1111L, p.getInstallTime())
            assertEquals(2222L, p.getCreateTime())
            assertEquals(true, p.getIntentMain())
        }
    }

    @Test
    fun unwrittenValuesReadDefaults() {
        val prefs = app.dataManager
        assertEquals(0L, prefs.getCreateTime())
        assertEquals(0, prefs.getOpenApp())
        assertEquals(false, prefs.getIntentMain())
        // A null write on an empty store still reads back as false.
        prefs.setIntentMain(null)
        assertEquals(false, prefs.getIntentMain())
    }

    @Test
    fun storedFileHoldsOnlyCipherTextAndAnEncryptedKeyset() {
        app.dataManager.setOpenApp(4242)
        app.dataManager.setIntentMain(true)
        val raw = app.getSharedPreferences("BaseAndroid", Context.MODE_PRIVATE).all
        val names = listOf("open_app", "intent_main")
        // Neither the plain key names nor the written values may appear in the raw map; the `it ==
        // true` check catches a boolean stored without encryption.
        assertFalse(raw.keys.any { it in names })
        assertFalse(raw.values.any { it.toString().contains("4242") || it == true })

        val alias = "_androidx_security_master_key_"
        val store = KeyStore.getInstance("AndroidKeyStore", Security.getProvider("AndroidKeyStore")).apply { load(null) }
        assertTrue(store.containsAlias(alias))
        // both keysets decrypt with the master key, so Tink did not fall back to a plain keyset
        val master = AndroidKeystoreKmsClient().getAead("android-keystore://$alias")
        for (name in listOf("key", "value")) {
            // Each keyset is stored as a hex string under its own entry; reading it with the
            // master AEAD fails unless that key encrypted it.
            val hex = raw["__androidx_security_crypto_encrypted_prefs_${name}_keyset__"] as String
            assertNotNull(KeysetHandle.read(BinaryKeysetReader.withBytes(Hex.decode(hex)), master))
        }
    }
}
