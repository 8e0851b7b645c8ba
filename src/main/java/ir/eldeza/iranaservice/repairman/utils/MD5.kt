/*
 * Streams a uri's content through an MD5 digest in 8 KiB chunks, so a large file is never held
 * whole in memory.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.security.MessageDigest

object MD5 {

    /**
     * Lowercase hex MD5 of the content behind the uri, 32 characters; null when the content
     * can't be read.
     */
    fun calculateMD5(uri: Uri, context: Context): String? {
        val digest = MessageDigest.getInstance("MD5")
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            inputStream.use {
                val buffer = ByteArray(8_192)
                while (true) {
                    val read = it.read(buffer)
                    if (read == -1) break
                    digest.update(buffer, 0, read)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        // Each of the 16 digest bytes becomes two hex digits, and a negative byte such as -1
        // prints as ff.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
