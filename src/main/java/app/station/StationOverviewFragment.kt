package app.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StationVotesBinding
import app.notification2.gone
import app.notification2.hide
import app.notification2.show
import app.station.shelf.VotesPresenter
import com.galraro.R
import com.galraro.application.TunedApplication

/**
 * A station's votes page: the tracks the user liked or disliked in the station, with the like/dislike
 * choice that reloads them. The station comes in the arguments under "station".
 */
class StationOverviewFragment : Fragment() {

    lateinit var presenter: VotesPresenter
    lateinit var binding: StationVotesBinding
    var stationId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = (requireContext().applicationContext as TunedApplication).component()
        presenter = component.serviceProvider4.get() as VotesPresenter
        presenter.view = this
        binding = StationVotesBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = VotesAdapter(component.getCache())
        binding.ratingGroup.setOnCheckedChangeListener(RatingChangeListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreState(arguments)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    fun showEmptyLiked() = showEmpty(R.string.votes_empty_liked)

    fun showEmptyDisliked() = showEmpty(R.string.votes_empty_disliked)

    private fun showEmpty(messageId: Int) {
        binding.progressBar.gone()
        binding.recyclerView.hide()
        binding.topSeparator.hide()
        binding.tvEmpty.setText(messageId)
        binding.layoutEmpty.show()
    }
}
