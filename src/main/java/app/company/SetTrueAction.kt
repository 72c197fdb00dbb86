package app.company

/**
 * Sets clearFilterRequested to true, and a flag that is already true stays true.
 */
class SetTrueAction(private val receiver: CompanySelectionViewModel) : () -> Unit {
    override fun invoke() {
        val flow = receiver.clearFilterRequested
        // Retries until the flag is switched to true without a concurrent change in between.
        do {
            val current = flow.value
        } while (!flow.compareAndSet(current, true))
    }
}
