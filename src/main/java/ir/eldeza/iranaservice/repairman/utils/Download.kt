/*
 * The state of a download: either a progress percentage or the finished file.
 */
package ir.eldeza.iranaservice.repairman.utils

import java.io.File

sealed class Download {
    data class Progress(val percent: Int) : Download()
    data class Finished(val file: File) : Download()
}
