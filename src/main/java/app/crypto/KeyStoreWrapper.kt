package app.crypto

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.SecretKey

class KeyStoreWrapper(context: Context, defaultKeyStoreName: String) {
    /**
     * Returns AndroidKeyStore object.
     * @return AndroidKeyStore object.
     */
    val androidKeyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE_NAME).apply { load(null) }
    val keyStoreFile: File
    /**
     * Returns default keystore object.
     * @return default keystore object.
     */
    val defaultKeyStore: KeyStore
    /**
     * Returns the secret key stored under the given alias, or null if it cannot be recovered with the given password.
     * @return the secret key stored under the given alias, or null if it cannot be recovered.
     */
    fun getKey(alias: String, keyPassword: String): SecretKey? {
        var key: SecretKey? = null
        try {
            // A wrong password returns null; a missing alias makes KeyStore.getKey return null, so
            // null is returned as well.
            key = defaultKeyStore.getKey(alias, keyPassword.toCharArray()) as SecretKey?
        } catch (ex: UnrecoverableKeyException) {
        }
        return key
    }

    companion object {
        private const val ANDROID_KEY_STORE_NAME = "AndroidKeyStore"
    }

    init {
        // Loads the default keystore from its file if present, otherwise creates an empty one.
        keyStoreFile = File(context.filesDir, defaultKeyStoreName)
        defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Nothing in this class writes the file, so without it the store starts empty.
            if (!keyStoreFile.exists()) {
                load(null)
            } else {
                // With a null password, KeyStore.load reads the file but skips its integrity
                // check.
                FileInputStream(keyStoreFile).use { load(it, null) }
            }
        }
    }
}
