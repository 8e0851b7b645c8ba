package ir.eldeza.iranaservice.repairman.main.checkout

/**
 * File-private argument key, so the same name in another file does not clash.
 */
private const val ARG_USER_ID = "user_id"
private const val ARG_REQUEST_CODE_1 = "arg_request_code_1"
private const val ARG_TOTAL_PRICE = "arg_total_price"
