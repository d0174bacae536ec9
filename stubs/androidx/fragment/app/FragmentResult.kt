package androidx.fragment.app

import android.os.Bundle

/**
 * Stand-in for fragment-ktx's Fragment.setFragmentResultListener, which no registry here serves
 * in the fragment version the build uses.
 */
fun Fragment.setFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }
}
