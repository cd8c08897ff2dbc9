/*
 * Stores a fixed set of flags, counters and timestamps in an EncryptedSharedPreferences file. All
 * setup runs in the constructor, in this order: check the AES-256-GCM master key spec, create that
 * key in AndroidKeyStore if it is missing, register the Tink primitives, load or create the
 * key-name and value keysets held in the same file, then open the encrypted preferences.
 * Construction can throw (IllegalArgumentException from require, GeneralSecurityException from key
 * creation), and no accessor works until it finishes. Setters update memory at once and write to
 * disk in the background through apply(). Getters return false, 0 or 0L for keys never written.
 */
package com.solvatra.heartmonitor.mytracker.data.local

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.daead.AesSivKeyManager
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.daead.DeterministicAeadWrapper
import com.google.crypto.tink.hybrid.HybridConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.prf.HmacPrfKeyManager
import com.google.crypto.tink.prf.PrfConfig
import com.google.crypto.tink.prf.PrfSetWrapper
import com.google.crypto.tink.signature.SignatureConfig
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.KeyGenerator

/**
 * prefFileName names one file that holds both the encrypted entries and the two keysets that
 * decrypt them.
 */
class EncryptedPreferencesHelper(context: Context, prefFileName: String) : PreferencesHelper {
    /** Alias of the key in the Android KeyStore. */
    var masterKeyAlias: String

    /**
     * Assigned as the last step of init, so a finished instance always has it set.
     */
    lateinit var sharedPreferences: SharedPreferences

    init {
        // Each require throws IllegalArgumentException with its message if the library spec
        // differs: 256-bit key, GCM only, encrypt plus decrypt, no padding.
        val spec = MasterKeys.AES256_GCM_SPEC
        require(spec.keySize == 256) {
            "invalid key size, want 256 bits got " +
                spec.keySize + " bits"
        }
        require(
            spec.blockModes
                .contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM))
        ) { "invalid block mode, want GCM got ${spec.blockModes.contentToString()}" }
        require(
            spec.purposes == KeyProperties.PURPOSE_ENCRYPT or KeyProperties
                .PURPOSE_DECRYPT
        ) { "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}" }
        require(
            spec.encryptionPaddings
                .contentEquals(arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE))
        ) { "invalid padding mode, want NoPadding got ${spec.encryptionPaddings.contentToString()}" }
        // A validity of 0 seconds would demand user authentication for every single operation, so
        // at least 1 second is required whenever authentication is on.
        if (spec.isUserAuthenticationRequired) require(spec.userAuthenticationValidityDurationSeconds >= 1) {
            "per-operation authentication is not supported " +
                "(UserAuthenticationValidityDurationSeconds must be >0)"
        }
        val keystoreAlias = spec.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore has to be loaded, with a null parameter, before its aliases can be
        // queried.
        keyStore.load(null)
        // The key is generated only when the alias is absent, so it survives restarts. A new key
        // would leave the keysets already encrypted under the old one unreadable.
        if (!keyStore.containsAlias(keystoreAlias)) {
            try {
                val keyGen = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore",
                )
                keyGen.init(spec)
                keyGen.generateKey()
            } catch (e: ProviderException) {
                // ProviderException from key generation is rethrown as GeneralSecurityException,
                // keeping the original as its cause.
                throw GeneralSecurityException(e.message, e)
            }
        }

        // The same alias is both the AndroidKeyStore entry and the master key named in the keyset
        // URIs below.
        val alias = spec.keystoreAlias

        masterKeyAlias = alias

        // SIV is deterministic, so a given preference name always encrypts to the same stored key
        // and lookups by name still work. GCM on values is randomized.
        val keysetEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val valueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

        // Reading these static fields runs the static initialisers of the Tink config classes.
        TinkConfig.LATEST
        DeterministicAeadConfig.LATEST
        // Passing true lets this key manager create new keys, which is needed the first time the
        // keysets are generated.
        AesSivKeyManager.register(true)
        DeterministicAeadWrapper.register()
        HybridConfig.register()
        PrfConfig.PRF_TYPE_URL
        HmacPrfKeyManager.register(true)
        PrfSetWrapper.register()
        SignatureConfig.register()
        StreamingAeadConfig.register()
        val applicationContext = context.applicationContext
        // On build(), the manager reads the keyset stored under the given name in prefFileName. If
        // none is there, it generates one from the template and stores it encrypted with the
        // master key at the URI.
        val keyManagerBuilder = AndroidKeysetManager.Builder()
        keyManagerBuilder.withKeyTemplate(KeyTemplates.get(keysetEncryptionScheme.name))
        keyManagerBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", prefFileName)
        // The URI is built with the prefix that the require on the next step checks, so that check
        // holds for any alias.
        val key = "android-keystore://$alias"

        require(key.startsWith("android-keystore://")) {
            "key URI must " +
                "start with android-keystore://"
        }

        keyManagerBuilder.withMasterKeyUri(key)

        // Failures reading or creating the key-name keyset surface here, inside the constructor.
        val keyManager = keyManagerBuilder.build()

        synchronized(keyManager) {
            keyManager.keysetHandle
        }

        // Same flow as the key-name keyset, but with the GCM template under the value keyset's
        // name. Both keysets live in prefFileName.
        val valueManagerBuilder = AndroidKeysetManager.Builder()
        valueManagerBuilder.withKeyTemplate(KeyTemplates.get(valueEncryptionScheme.name))
        valueManagerBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", prefFileName)
        val key2 = "android-keystore://$alias"
        require(key2.startsWith("android-keystore://")) {
            "key URI must " +
                "start with android-keystore://"
        }
        valueManagerBuilder.withMasterKeyUri(key2)
        val valueManager = valueManagerBuilder.build()

        synchronized(valueManager) {
            valueManager.keysetHandle
        }

        // Wraps the plain private file of the same name. Entries in it are readable only through
        // primitives from the two keysets built above; create() reads them back under the same
        // keyset names, as the wrapper's constructor is not public.
        sharedPreferences = EncryptedSharedPreferences.create(
            prefFileName,
            alias,
            applicationContext,
            keysetEncryptionScheme,
            valueEncryptionScheme,
        )
    }

    /**
     * apply() returns without reporting disk errors. A read straight afterwards already sees the
     * new value.
     */
    override fun setPushEventOpen3Day(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_PUSH_EVENT_OPEN_3_DAY, value)
        editor.apply()
    }

    override fun setCreateTime(value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(KEY_CREATE_TIME, value)
        editor.apply()
    }

    /**
     * False when the key has never been written; the 3- and 5-day getters below follow the same
     * rule.
     */
    override fun isPushEventOpen3Day(): Boolean {
        return sharedPreferences.getBoolean(KEY_PUSH_EVENT_OPEN_3_DAY, false)
    }

    /**
     * Returns 0 until the first write, so 0 also means "never set".
     */
    override fun getOpenApp(): Int {
        return sharedPreferences.getInt(OPEN_APP, 0)
    }

    override fun isPushEventCreate3Day(): Boolean {
        return sharedPreferences.getBoolean(KEY_PUSH_EVENT_CREATE_3_DAY, false)
    }

    override fun setInstallTime(value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(KEY_INSTALL_TIME, value)
        editor.apply()
    }

    override fun getInstallTime(): Long {
        // Returns 0L until the first write, so callers cannot tell an unset time from a stored 0L.
        return sharedPreferences.getLong(KEY_INSTALL_TIME, 0L)
    }

    override fun setPushEventCreate5Day(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_PUSH_EVENT_CREATE_5_DAY, value)
        editor.apply()
    }

    override fun getCreateTime(): Long {
        return sharedPreferences.getLong(KEY_CREATE_TIME, 0L)
    }

    override fun setCreateRecord(value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(CREATE_RECORD, value)
        editor.apply()
    }

    override fun isPushEventOpen5Day(): Boolean {
        return sharedPreferences.getBoolean(KEY_PUSH_EVENT_OPEN_5_DAY, false)
    }

    override fun setPushEventOpen5Day(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_PUSH_EVENT_OPEN_5_DAY, value)
        editor.apply()
    }

    override fun getCreateRecord(): Int {
        return sharedPreferences.getInt(CREATE_RECORD, 0)
    }

    /**
     * With null, the editor holds no change and apply() commits nothing, so the previous stored
     * value stays. For example, after true and then null, the getter still returns true.
     */
    override fun setIntentMain(value: Boolean?) {
        val editor = sharedPreferences.edit()
        if (value != null) {
            editor.putBoolean(INTENT_MAIN, value)
        }
        editor.apply()
    }

    override fun setOpenApp(value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(OPEN_APP, value)
        editor.apply()
    }

    override fun setPushEventCreate3Day(value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_PUSH_EVENT_CREATE_3_DAY, value)
        editor.apply()
    }

    override fun isPushEventCreate5Day(): Boolean {
        return sharedPreferences.getBoolean(KEY_PUSH_EVENT_CREATE_5_DAY, false)
    }

    override fun getIntentMain(): Boolean? {
        // Never returns null: an absent key yields false, so "never set" and a stored false read
        // the same.
        return sharedPreferences.getBoolean(INTENT_MAIN, false)
    }

    /**
     * These strings are the stored preference names, encrypted on disk through the SIV keyset.
     * Renaming one makes its existing value unreachable, and the getter falls back to its default.
     */
    private companion object {
        const val KEY_PUSH_EVENT_OPEN_3_DAY = "key_push_event_open_3_day"
        const val KEY_PUSH_EVENT_OPEN_5_DAY = "key_push_event_open_5_day"
        const val KEY_PUSH_EVENT_CREATE_3_DAY = "key_push_event_create_3_day"
        const val KEY_PUSH_EVENT_CREATE_5_DAY = "key_push_event_create_5_day"
        const val KEY_CREATE_TIME = "key_create_time"
        const val KEY_INSTALL_TIME = "key_install_time"
        const val OPEN_APP = "open_app"
        const val CREATE_RECORD = "create_record"
        const val INTENT_MAIN = "intent_main"
    }
}
