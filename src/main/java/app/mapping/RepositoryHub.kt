/*
 * Bundles the user, device, station, album, settings, page, tag and store repositories with the
 * config, so that chain steps can reach them through one object.
 */
package app.mapping

import adex.config.AppConfig
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository as UserRepo
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

class RepositoryHub(val userRepository: UserRepository,
                      val deviceRepository : DeviceRepository,
                      val stationRepository: StationRepository, val albumRepository: AlbumRepository,
                      val settingRepository: PlayerSettings, val pageRepository: PageRepository,
                      val tagRepository: TagRepository,
                      val realmRepository: RealmRepository,
                      val config: AppConfig) {

    /**
     * A missing current user counts as no subscription.
     */
    fun hasActiveSubscription() = (userRepository as UserRepo).currentUser?.hasActiveSub ?: false

    /**
     * Builds a Single from the user repository and hands its value, with this hub and the key, to
     * ChainStep kind 20. The cast only fixes the generic types that flatMap needs.
     */
    fun observeByKey(key: String) = com.bumptech.glide.c_2.k(userRepository, false, 3)
                .flatMap(ChainStep(20, this, key) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)
}
