/*
 * Combines fragment-bound alert error handling with progress callbacks; subclasses still implement
 * onResponse, onProgress and onStart.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners

import ir.eldeza.iranaservice.repairman.utils.TaggedFragment

abstract class FragmentProgressRequestListener<T> constructor(fragment: TaggedFragment) :
    FragmentRequestListener<T>(fragment), ProgressRequestListener<T>
