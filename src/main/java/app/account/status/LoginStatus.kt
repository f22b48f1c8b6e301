/*
 * Data class holding one AccountPresenter, printed by its own toString.
 */
package app.account.status

data class LoginStatus(
        val status: AccountPresenter
) {
    override fun toString(): String {
        return "LoginStatus(status=${this.status})"
    }
}
