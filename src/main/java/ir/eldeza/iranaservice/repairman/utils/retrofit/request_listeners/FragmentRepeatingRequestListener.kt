/*
 * Builds a retrying error listener from a fragment's sweetAlert dialog; the !! means construction
 * throws when that dialog is null.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import ir.eldeza.iranaservice.repairman.utils.TaggedFragment

abstract class FragmentRepeatingRequestListener<T> constructor(
    fragment: TaggedFragment,
    repeatingLambdaOnError: () -> Unit,
    dieLambdaOnError: (() -> Unit)? = null
) : SweetAlertRepeatingRequestListener<T>(fragment.sweetAlert!!, repeatingLambdaOnError, dieLambdaOnError)
