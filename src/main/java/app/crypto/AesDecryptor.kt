package app.crypto

import android.util.Base64
import java.security.Key
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class AesDecryptor {
    private val cipher: Cipher
    /**
     * The transformation must fit how callers pass hasIv; Cipher.getInstance throws for an unknown
     * name.
     */
    internal constructor(transformation: String) {
        cipher = Cipher.getInstance(transformation)
    }

    /**
     * Decrypts a Base64 encoded encrypted String.
     *
     * @param data Base64 encoded data to be decrypted.
     * @param key Key used for decryption.
     * @param hasIv If decrypted data was encrypted along with IV.
     * @return Decrypted data
     * @throws IllegalArgumentException If passed data is in incorrect format.
     * @throws javax.crypto.BadPaddingException If data could not be decrypted with passed key.
     */
    fun decrypt(data: String, key: Key?, hasIv: Boolean): String{
        var dataToDecrypt: String = data
        if (hasIv) {
            // Data with an IV is expected as Base64 IV, a ']' separator, then Base64 ciphertext;
            // "AAA]BBB" splits into "AAA" and "BBB".
            val pattern = Pattern.compile("]")
            val matcher = pattern.matcher(data)
            val tokens: List<String> = if (matcher.find()) {
                val list: MutableList<String> = ArrayList(10)
                var start = 0
                do {
                    list.add(data.subSequence(start, matcher.start()).toString())
                    start = matcher.end()
                } while (matcher.find())
                list.add(data.subSequence(start, data.length).toString())
                list
            } else listOf(data.toString())
            // Two or more ']' characters give three or more tokens and fail here with
            // IllegalArgumentException.
            require(tokens.size == 2) { "Passed data is incorrect. There was no IV specified with it." }
            val iv = tokens[0]
            val encryptedData = tokens[1]
            val ivParameterSpec = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
            // Each call re-initializes the one shared cipher before decrypting.
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
            dataToDecrypt = encryptedData
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key)
        }
        val decodedData: ByteArray = Base64.decode(dataToDecrypt, Base64.DEFAULT)
        val decryptedData: ByteArray = cipher.doFinal(decodedData)
        return String(decryptedData, Charsets.UTF_8)
    }
}
