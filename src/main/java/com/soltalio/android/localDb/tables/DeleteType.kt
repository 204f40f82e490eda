/*
 * These are the kinds of deleted record, each matched by its stored string.
 */
package com.soltalio.android.localDb.tables

enum class DeleteType(val value: String) {
    MAIN("category"),
    SUB("sub_category"),
    CONTENT("content");
}
