package ir.eldeza.iranaservice.repairman.main.requests_history

/**
 * Argument keys are private to this file, so another file in the package can declare the same
 * names.
 */
private const val ARG_REQUEST_ID = "request_id"
private const val ARG_REPAIRMAN_ID = "repairman_id"
