package callback

/** Told when a closable view or banner (such as the notification-permission tip) is closed. */
fun interface CloseListener {
    fun onClose()
}
