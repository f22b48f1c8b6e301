/*
 * Data class holding one CreateAccountResultState, printed by its own toString.
 */
package app.account.status

data class AccountCreationStatus(
        val status: CreateAccountResultState
) {
    override fun toString(): String {
        return "AccountCreationStatus(status=${this.status})"
    }
}
