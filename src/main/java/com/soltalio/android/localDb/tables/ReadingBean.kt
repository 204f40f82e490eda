package com.soltalio.android.localDb.tables

import java.io.Serializable

/**
 * One reading of a day; readingOrderId is its place and the index of its title in Global.titles.
 */
data class ReadingBean(
    var readingOrderId: Int = 0,
    var description: String? = null
) : Serializable
