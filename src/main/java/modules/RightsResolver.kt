package modules

import com.google.gson.Gson

/**
 * AppComponent's provider of the Gson that the converter factory and the repositories share.
 * The module argument is ignored.
 */
class RightsResolver(module: Any?) : javax.inject.Provider<Gson> {
    override fun get(): Gson = Gson()
}
