/*
 * Applies the config's see-all style to the podcasts label for kind 0, and to the episodes label
 * otherwise.
 */
package app.podcast.host

import app.notification2.applySeeAllStyle as applyConfigStyle

class SeeAllClickHandler(private val view: PodcastHostView, private val kind: Int) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> view.binding.tvSeeAllPodcasts.applyConfigStyle(view.config)
        else -> view.binding.tvSeeAllEpisodes.applyConfigStyle(view.config)
    }
}
