package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * Stand-in for navigation-fragment-ktx's Fragment.navArgs, which no registry here serves in the
 * navigation version the build uses: the fragment's arguments read through Args.fromBundle.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs() = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
