package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * Stand-in for navigation-fragment-ktx's navArgs, which no registry here serves for navigation
 * 2.3.5: the fragment's arguments read by Args.fromBundle on first use.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs() = NavArgsLazy(Args::class) { requireArguments() }
