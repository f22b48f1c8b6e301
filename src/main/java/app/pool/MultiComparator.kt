package app.pool

import actions.DelayedAction
import android.view.View
import app.factory.FactoryItem
import codec.CodecInfo
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.location.ActivityTransition
import com.google.android.exoplayer2.Format
import com.revenuecat.purchases.Package
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import androidx.core.view.ViewCompat
import keys.SortKey
import options.DeferredOptionAction
import order.ComparisonUtils
import platform.LongArrayUtils
import priority.PriorityItem
import recycler.ErrorCallback
import java.util.Locale
import weights.SortEntry

// The kind selects which of the comparisons below is applied.
class MultiComparator(@JvmField val kind: Int) : Comparator<Any>
{
	/**
	 * Every kind casts both arguments, so a wrong type throws ClassCastException.
	 */
	override fun compare(lhs: Any, rhs: Any): Int =
	when(kind)
	{
		0 -> (lhs as RankedItem).rank - (rhs as RankedItem).rank
		1 -> (lhs as FactoryItem).index.compareTo((rhs as FactoryItem).index)
		2 -> ComparisonUtils.compare(
			(lhs as Package).product.price.amountMicros,
			(rhs as Package).product.price.amountMicros
		)
		3 -> ComparisonUtils.compare(
			(lhs as Package).product.price.amountMicros,
			(rhs as Package).product.price.amountMicros
		)
		// Arguments are swapped, giving descending type order.
		4 -> ComparisonUtils.compare(
			(rhs as Package).product.type,
			(lhs as Package).product.type
		)
		5 -> ComparisonUtils.compare(
			(rhs as Package).product.type,
			(lhs as Package).product.type
		)
		// Higher score sorts first.
		6 -> (rhs as PriorityItem).score() - (lhs as PriorityItem).score()
		7 -> {
			val lhsZ = ViewCompat.getZ(lhs as View)
			val rhsZ = ViewCompat.getZ(rhs as View)
			// Larger F_2.g values sort first; equal values compare as 0.
			if (lhsZ > rhsZ) -1 else if (lhsZ < rhsZ) 1 else 0
		}
		8 -> (lhs as View).top - (rhs as View).top
		9 -> {
			val first = lhs as ErrorCallback
			val second = rhs as ErrorCallback
			// Null recyclerView sorts last, then pending before not pending. Within one group,
			// higher order comes first, with ties broken by ascending sequence.
			if ((first.recyclerView == null) != (second.recyclerView == null))
			{
				if (first.recyclerView == null) 1 else -1
			}
			else if (first.pending == second.pending)
			{
				if (second.order != first.order) second.order - first.order
				else first.sequence - second.sequence
			} else
				if (!first.pending) 1 else -1
		}
		10 -> (lhs as Comparable<Any>).compareTo(rhs)
		// Names starting with "OMX.google" give -1 and sort ahead; all other pairs compare equal,
		// so a stable sort keeps their order.
		11 -> (if ((lhs as CodecInfo).name.startsWith("OMX.google")) -1 else 0) -
			(if ((rhs as CodecInfo).name.startsWith("OMX.google")) -1 else 0)
		12 -> codecRank(lhs as CodecInfo) - codecRank(rhs as CodecInfo)
		13 -> {
			val first = lhs as ActivityTransition
			val second = rhs as ActivityTransition
			D_2.h(first)
			D_2.h(second)
			// Ascending by a, then by b.
			if (first.a != second.a)
			{
				if (first.a >= second.a) 1 else -1
			}
			else if (first.b == second.b) 0
			else if (first.b >= second.b) 1 else -1
		}
		14 -> (lhs as SortEntry).weight - (rhs as SortEntry).weight
		15 -> (lhs as IntArray)[0] - (rhs as IntArray)[0]
		16 -> (lhs as Long).compareTo((rhs as Long))
		17 -> ComparisonUtils.compare((lhs as DelayedAction).delay, (rhs as DelayedAction).delay)
		18 -> ComparisonUtils.compare((lhs as SortKey).value, (rhs as SortKey).value)
		// Lowercasing uses the default locale, so order can vary with device locale.
		19 -> ComparisonUtils.compare(
			(lhs as Audiobook).title.lowercase(Locale.getDefault()),
			(rhs as Audiobook).title.lowercase(Locale.getDefault())
		)
		20 -> ComparisonUtils.compare(
			(lhs as Audiobook).authorString.lowercase(Locale.getDefault()),
			(rhs as Audiobook).authorString.lowercase(Locale.getDefault())
		)
		21 -> ComparisonUtils.compare(
			(lhs as Playlist).creatorName.toString().lowercase(Locale.getDefault()),
			(rhs as Playlist).creatorName.toString().lowercase(Locale.getDefault())
		)
		22 -> ComparisonUtils.compare(
			(lhs as Podcast).title.lowercase(Locale.getDefault()),
			(rhs as Podcast).title.lowercase(Locale.getDefault())
		)
		23 -> ComparisonUtils.compare(
			(lhs as Podcast).hostString.lowercase(Locale.getDefault()),
			(rhs as Podcast).hostString.lowercase(Locale.getDefault())
		)
		// A string missing from sortOrder gets index -1 and sorts before every listed one.
		24 -> DeferredOptionAction.sortOrder.indexOf(lhs as String) - DeferredOptionAction.sortOrder.indexOf(rhs as String)
		// Larger e sorts first.
		25 -> (rhs as Format).e - (lhs as Format).e
		26 -> ComparisonUtils.compare(
			(lhs as Album).primaryRelease.originalReleaseDate,
			(rhs as Album).primaryRelease.originalReleaseDate
		)
		else -> ComparisonUtils.compare(
			(rhs as Album).primaryRelease.originalReleaseDate,
			(lhs as Album).primaryRelease.originalReleaseDate
		)
	}


	companion object
	{
		// Lower ranks sort first.
		@JvmStatic
		fun codecRank(codecInfo: CodecInfo) = when
		{
			// "OMX.google…" and "c2.android…" give -1 and sort first. The MTK raw decoder gives 1
			// below SDK 26 and sorts last.
			codecInfo.name.startsWith("OMX.google") || codecInfo.name.startsWith("c2.android") -> -1
			LongArrayUtils.sdkInt < 26 && codecInfo.name == "OMX.MTK.AUDIO.DECODER.RAW" -> 1
			else -> 0
		}
	}

}
