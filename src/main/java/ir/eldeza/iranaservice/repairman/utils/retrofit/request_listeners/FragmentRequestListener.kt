/*
 * Binds the alert-dialog error handling to a fragment's dialog; a null sweetAlert throws at
 * construction.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import ir.eldeza.iranaservice.repairman.utils.TaggedFragment

abstract class FragmentRequestListener<T> constructor(fragment: TaggedFragment) :
    SweetAlertRequestListener<T>(fragment.sweetAlert!!)
