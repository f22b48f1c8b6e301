package inject

/** What a component hands out is never null: a null one fails here, at the screen that asked for it. */
object ProvisionChecks {
    fun <T> checkProvided(instance: T?): T = checkNotNull(instance) { "Cannot return null from a non-@Nullable component method" }
}
