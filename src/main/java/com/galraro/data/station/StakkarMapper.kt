/*
 * Builds a new Stakkar from a fetched one, taking its image and name from the publisher's profile
 * and copying the other fields as they are; being an RxJava Function, it can sit directly in a map
 * step. A null publisher or profile makes the call fail.
 */
package com.galraro.data.station

import com.galraro.data.station.model.Stakkar

import io.reactivex.rxjava3.functions.Function

object StakkarMapper : Function<Stakkar, com.galraro.data.station.model.Stakkar> {
    override fun apply(t: Stakkar): com.galraro.data.station.model.Stakkar {
        return com.galraro.data.station.model.Stakkar(
                id = t.id,
                image = t.publisher.profile.image,
                name = t.publisher.profile.name,
                type = t.type,
                links = t.links,
                bannerUrl = t.bannerUrl,
                bannerImage = t.bannerImage,
                hideDialog = t.hideDialog
        )
    }
}
