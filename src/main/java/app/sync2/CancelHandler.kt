package app.sync2

/**
 * Cancellation callback chosen by kind: 0 only unlocks, any other kind first clears the field held
 * by UPDATER.
 */
class CancelHandler(
    private val semaphore: Mutex,
    private val waiter: SemaphoreWaiter,
    private val kind: Int,
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> {
                // Release the lock when the waiter is cancelled.
                semaphore.unlock(null)
            }
            else -> {
                // Clear the stored reference first, then release the lock.
                Mutex.UPDATER.set(semaphore, null)
                semaphore.unlock(null)
            }
        }
    }
}
