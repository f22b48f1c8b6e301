/*
 * A function of a Context that TokenRefreshInterceptor posts to the UI thread; it calls
 * owner.logoutAndRestart().
 */
package app.interceptors

class LogoutRedirectAction(
    private val owner: TokenRefreshInterceptor,
    private val mode: Int
) : (android.content.Context) -> Unit {

    override fun invoke(ctx: android.content.Context) {
        when (mode) {
            0 -> owner.logoutAndRestart()
            else -> owner.logoutAndRestart()
        }
    }
}
