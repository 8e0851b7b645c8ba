/*
 * Declares two argument keys that are private to this file.
 */
package ir.eldeza.iranaservice.repairman.utils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
