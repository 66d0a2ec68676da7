/*
 * Int receiver shortcuts that pass the colour straight to ColorUtils.
 */
package com.kh.app.khmersongfree.utils

/** Kotlin forms of ColorUtils.darken / isLight, used by MyApp. */
fun Int.darken(): Int = ColorUtils.darken(this)

fun Int.isLight(): Boolean = ColorUtils.isLight(this)
