/*
 * Extends the three-outcome callbacks with transfer start and percentage progress notifications.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

interface ProgressRequestListener<T> : RequestListener<T> {
    fun onProgress(percentage: Int)
    fun onStart(contentLength: Long)
}
