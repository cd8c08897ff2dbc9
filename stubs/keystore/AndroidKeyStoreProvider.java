// Stand-in for the device's AndroidKeyStore (absent under Robolectric): an in-memory JCA provider of AES keys, registered on the test JVM by src/test/security/test.java.security.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Loaded by the system class loader, while the KeyGenParameterSpec it is handed comes from
 * Robolectric's sandbox loader: the spec is read reflectively, never through the Android type.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Keys last only as long as this JVM and are shared by every Store instance, whereas
     * AndroidKeyStore keeps them on the device across process restarts.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();
    static final Map<String, Date> DATES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore stand-in");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** AES key generation from an android.security.keystore.KeyGenParameterSpec; the key is kept under the spec's alias. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec, got " + params);
            }
            try {
                // Only the alias and size are read, so purposes, block modes, paddings and
                // authentication settings are ignored and nothing restricts how the key is used,
                // unlike AndroidKeyStore.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore key generation needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore key generation needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            byte[] raw = new byte[bits / 8];
            random.nextBytes(raw);
            // The raw bytes stay readable through getEncoded, whereas AndroidKeyStore keys never
            // expose their material.
            SecretKey key = new SecretKeySpec(raw, "AES");
            KEYS.put(alias, key);
            DATES.put(alias, new Date());
            return key;
        }
    }

    /** The key store over the in-memory keys (secret keys only; load and store have nothing to read or write). */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return DATES.get(alias); }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof SecretKey)) throw new KeyStoreException("only secret keys are supported");
            KEYS.put(alias, (SecretKey) key);
            DATES.put(alias, new Date());
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Certificate entries are refused, unlike AndroidKeyStore, which stores them.
            throw new KeyStoreException("not supported");
        }

        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); DATES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Does nothing, whereas AndroidKeyStore throws UnsupportedOperationException on store.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
