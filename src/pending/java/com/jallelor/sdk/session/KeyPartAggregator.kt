package com.jallelor.sdk.session

import com.jallelor.sdk.core.SessionCrypto
import com.jallelor.sdk.crypto.KeyDerivation
import com.jallelor.sdk.exceptions.CryptoException
import com.jallelor.sdk.utils.CryptoUtil

/**
 * Keeps track of encryption key parts and applies the aggregated key to encrypted messages.
 */
internal class KeyPartAggregator {
    /**
     * The sequence number of packets.
     */
    var sequence = 0L

    private val keyParts = mutableListOf<ByteArray>()

    @Throws(CryptoException::class)
    fun aggregate(data: ByteArray, encrypted: Boolean, token: String): ByteArray {
        // Every message's hash is appended, encrypted or not, so the key depends on this message
        // and on all earlier ones in order.
        keyParts += hashPart(data)
        var message = data
        if (encrypted) {
            // Aggregate the key parts into the cipher key
            val key = KeyDerivation.derive(token.toByteArray(), keyParts)
            // Hashing the derived key gives a fixed 32-byte SHA-256 cipher key.
            val cipherKey = hashPart(key)
            message = SessionCrypto.encrypt(data, cipherKey, token)
        }
        // When encrypted is false, data is returned unchanged.
        return message
    }


    @Throws(CryptoException::class)
    private fun hashPart(input: ByteArray): ByteArray {
        return try {
            CryptoUtil.sha256Hash(input)
        } catch (e: Exception) {
            throw CryptoException(e)
        }
    }
}
