/*
 * Builds the station's votes page as a lifecycle-aware frame layout. Construction wires the
 * presenter, the list and the rating listener, and the page's arguments later reach the presenter
 * through dispatchArguments. The presenter drives the page back through the view reference set in
 * init and the two empty-state methods.
 */
package app.station

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.StationVotesBinding
import app.notification2.gone
import app.notification2.hide
import app.notification2.show
import app.station.shelf.VotesPresenter
import com.galraro.R
import com.galraro.application.TunedApplication

/**
 * A station's votes page in the station screen's pager: the tracks the user liked or disliked in
 * the station, with the like/dislike choice that reloads them. The station comes in the page's
 * arguments under "station".
 */
class StationOverviewFragment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LifecycleFrameLayout(context, attrs) {

    /**
     * The binding inflates into this layout and attaches to it, so its views are the layout's
     * children.
     */
    val binding: StationVotesBinding = StationVotesBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var presenter: VotesPresenter
    var stationId = -1

    init {
        val component = (context.applicationContext as TunedApplication).component()
        // The presenter comes from the app component's provider, cast to VotesPresenter, and gets
        // this page as its view right away.
        presenter = component.serviceProvider4.get() as VotesPresenter
        presenter.view = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the component's cache as its config, which it uses only for each
        // row's artist text.
        binding.recyclerView.adapter = VotesAdapter(component.getCache())
        binding.ratingGroup.setOnCheckedChangeListener(RatingChangeListener(this))
        // Registering the wrapper in lifecycleComponents lets this layout's lifecycle handling
        // reach the presenter.
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun dispatchArguments(arguments: Bundle?) {
        super.dispatchArguments(arguments)
        // The base class handles the arguments first, then the presenter restores its state from
        // the same bundle, which may be null.
        presenter.restoreState(arguments)
    }

    fun showEmptyLiked() = showEmpty(R.string.votes_empty_liked)

    fun showEmptyDisliked() = showEmpty(R.string.votes_empty_disliked)

    /**
     * Both empty messages share this: the progress bar and the list give way to the empty layout,
     * which shows the given string resource.
     */
    private fun showEmpty(messageId: Int) {
        binding.progressBar.gone()
        binding.recyclerView.hide()
        binding.topSeparator.hide()
        binding.tvEmpty.setText(messageId)
        binding.layoutEmpty.show()
    }
}
