package com.soltalio.android.notifcaion

/**
 * Maps each notification type to the text stored in notification_type.
 */
enum class NotifType(val value: String) {
    ANNOUNCEMENT("announcement"),
    REDIRECTION("redirection"),
    STANDARD("standard");
}
