package callback

/** Work put off until first needed; [initialize] runs it. */
fun interface LazyInitializer {
    fun initialize()
}
