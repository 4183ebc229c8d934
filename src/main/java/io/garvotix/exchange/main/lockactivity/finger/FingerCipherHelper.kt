package io.garvotix.exchange.main.lockactivity.finger

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The Android Keystore key that ties fingerprint unlock to the biometrics enrolled now: the key
 * needs user authentication and is invalidated when a new fingerprint is enrolled, so the prompt's
 * CryptoObject fails until the key is made again.
 */
object FingerCipherHelper {
    const val DEFAULT_KEY_NAME = "garvotix_finger_key"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7

    /**
     * A cipher ready for encryption with the key. With [retry], a key invalidated by a new
     * enrolment is deleted and made again once.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun createCipher(retry: Boolean): Cipher {
        val key = getOrCreateKey(DEFAULT_KEY_NAME)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: KeyPermanentlyInvalidatedException) {
            if (!retry) throw e
            setKeyInValidated(DEFAULT_KEY_NAME)
            return createCipher(false)
        }
        return cipher
    }

    /** Deletes the key so the next createCipher makes a new one. */
    @JvmStatic
    fun setKeyInValidated(keyName: String) {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        if (keyStore.containsAlias(keyName)) {
            keyStore.deleteEntry(keyName)
        }
    }

    private fun getOrCreateKey(keyName: String): SecretKey {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            (keyStore.getKey(keyName, null) as SecretKey?)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            generator.init(
                KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            )
            return generator.generateKey()
        } catch (e: Exception) {
            // FingerVerifyDialogActivity recognises this message.
            throw Exception("create fingerprint mKey error", e)
        }
    }
}
