/*
 * Holds a private key constant, so it is visible only inside this file.
 */
package ir.eldeza.iranaservice.repairman.auth

private const val ARG_USER_ID = "user_id"
