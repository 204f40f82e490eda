/*
 * Content subtypes that set how PrayerAdapter lays out and binds rows.
 */
package com.soltalio.android.commonPrayers

enum class Type {
    COMMON,
    SONG,
    DICTIONARY
}
