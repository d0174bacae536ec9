/*
 * Returns the NavController that hosts the given fragment by delegating to
 * NavHostFragment.findNavController.
 */
package com.belrelia.sdk.ui.base.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun getNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
