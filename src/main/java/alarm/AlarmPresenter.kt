package alarm

import app.analytics.MacFactory
import app.mapping.ProductCollector
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserRepository
import javax.inject.Provider
import repository.RealmRepository

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class AlarmPresenter private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4, p5, p6), kind)

    override fun get(): Any = when (kind) {
        7 -> ProductCollector(
            providers[0].get() as RealmRepository,
            providers[1].get() as AlbumRepository,
            providers[2].get() as PlayerSettings,
            providers[3].get() as AudiobookRepository,
            providers[4].get() as AuthenticationManager,
            providers[5].get() as UserRepository
        )
        else -> throw IllegalStateException("AlarmPresenter: no product for kind $kind")
    }
}
