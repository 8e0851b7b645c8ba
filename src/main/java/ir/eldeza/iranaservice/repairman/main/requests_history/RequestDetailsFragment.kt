package ir.eldeza.iranaservice.repairman.main.requests_history

private const val ARG_REQUEST_ID = "request_id"
/**
 * Public so code outside this file can refer to this result key.
 */
public const val FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED = "fragment_result__request_details__request_changed"
