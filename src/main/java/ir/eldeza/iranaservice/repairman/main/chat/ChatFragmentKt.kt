/*
 * Defines a file-private bundle key for the current user id.
 */
package ir.eldeza.iranaservice.repairman.main.chat

private const val ARG_CURRENT_USER_ID = "arg_current_user_id"
