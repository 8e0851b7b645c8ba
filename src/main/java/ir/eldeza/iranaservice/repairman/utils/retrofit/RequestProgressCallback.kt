/*
 * Receives a body's length (-1 when unknown), then whole-number progress percentages.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit

interface RequestProgressCallback {
    fun onStart(contentLength: Long)
    fun onProgress(percentage: Int)
}
