/*
 * Packs many unrelated orderings into one Comparator, selected by the integer kind passed to the
 * constructor. compare switches on kind and casts both arguments to the type that branch expects,
 * so a kind used with the wrong element type throws ClassCastException. The orderings cover sample
 * wrappers, purchase packages, views, codec infos, activity transitions, library items, formats
 * and albums, with codecRank supplying the ranks for kind 12.
 */
package app.pool

import android.view.View
import com.google.android.exoplayer2.upstream.SlidingPercentileSample
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo as CodecInfo
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityTransition
import com.google.android.exoplayer2.Format
import com.revenuecat.purchases.Package
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.util.Util
import androidx.recyclerview.widget.GapWorkerTask
import java.util.Locale

// The kind selects which of the comparisons below is applied.
class MultiComparator(@JvmField val kind: Int) : Comparator<Any?>
{
	override fun compare(lhs: Any?, rhs: Any?): Int =
	when(kind)
	{
		// Both arguments are wrapped in SlidingPercentileSample, and the result is ascending by
		// index; kinds 14 and 18 do the same by weight and by value.
		1 -> SlidingPercentileSample(lhs).index.compareTo(SlidingPercentileSample(rhs).index)
		// Kinds 2 and 3 sort packages by price in micros, ascending.
		2 -> compareValues(
			(lhs as Package).product.price.amountMicros,
			(rhs as Package).product.price.amountMicros
		)
		3 -> compareValues(
			(lhs as Package).product.price.amountMicros,
			(rhs as Package).product.price.amountMicros
		)
		// rhs is passed first, so kinds 4 and 5 sort by product type in descending order.
		4 -> compareValues(
			(rhs as Package).product.type,
			(lhs as Package).product.type
		)
		5 -> compareValues(
			(rhs as Package).product.type,
			(lhs as Package).product.type
		)
		7 -> {
			val lhsZ = ViewCompat.getZ(lhs as View)
			val rhsZ = ViewCompat.getZ(rhs as View)
			// Larger Z values sort first; equal values compare as 0.
			if (lhsZ > rhsZ) -1 else if (lhsZ < rhsZ) 1 else 0
		}
		// Ascending by top edge: a view at top 10 compared with one at 40 gives -30, so it sorts
		// first.
		8 -> (lhs as View).top - (rhs as View).top
		9 -> {
			val first = GapWorkerTask(lhs)
			val second = GapWorkerTask(rhs)
			// Tasks that have a recyclerView sort before those that don't. Next, pending tasks
			// come first. When pending state is equal, the higher order comes first, and equal
			// orders fall back to ascending sequence.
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
		// Natural ordering, which requires lhs to be Comparable and to accept rhs.
		10 -> (lhs as Comparable<Any>).compareTo(rhs as Any)
		// Each side maps to -1 when its name starts with OMX.google and to 0 otherwise. So a
		// google codec against any other gives -1 - 0 = -1 and sorts first.
		11 -> (if ((lhs as CodecInfo).name.startsWith("OMX.google")) -1 else 0) -
			(if ((rhs as CodecInfo).name.startsWith("OMX.google")) -1 else 0)
		12 -> codecRank(lhs as CodecInfo) - codecRank(rhs as CodecInfo)
		13 -> {
			val first = lhs as ActivityTransition
			val second = rhs as ActivityTransition
			Preconditions.checkNotNull(first)
			Preconditions.checkNotNull(second)
			// Ascending by activity type, then by transition type.
			if (first.activityType != second.activityType)
			{
				if (first.activityType >= second.activityType) 1 else -1
			}
			else if (first.transitionType == second.transitionType) 0
			else if (first.transitionType >= second.transitionType) 1 else -1
		}
		14 -> SlidingPercentileSample(lhs).weight - SlidingPercentileSample(rhs).weight
		// Ascending by the first element; an empty array throws ArrayIndexOutOfBoundsException.
		15 -> (lhs as IntArray)[0] - (rhs as IntArray)[0]
		16 -> (lhs as Long).compareTo((rhs as Long))
		18 -> compareValues(SlidingPercentileSample(lhs).value, SlidingPercentileSample(rhs).value)
		// compareValues puts null before any non-null value. Lowercasing in the default locale
		// keeps letter case from affecting the order, and kinds 20 to 23 do the same for author,
		// creator, title and host strings.
		19 -> compareValues(
			(lhs as Audiobook).title.lowercase(Locale.getDefault()),
			(rhs as Audiobook).title.lowercase(Locale.getDefault())
		)
		20 -> compareValues(
			(lhs as Audiobook).getAuthorString().lowercase(Locale.getDefault()),
			(rhs as Audiobook).getAuthorString().lowercase(Locale.getDefault())
		)
		21 -> compareValues(
			(lhs as Playlist).creatorName.toString().lowercase(Locale.getDefault()),
			(rhs as Playlist).creatorName.toString().lowercase(Locale.getDefault())
		)
		22 -> compareValues(
			(lhs as Podcast).title.lowercase(Locale.getDefault()),
			(rhs as Podcast).title.lowercase(Locale.getDefault())
		)
		23 -> compareValues(
			(lhs as Podcast).hostString.lowercase(Locale.getDefault()),
			(rhs as Podcast).hostString.lowercase(Locale.getDefault())
		)
		// Larger bitrate sorts first.
		25 -> (rhs as Format).bitrate - (lhs as Format).bitrate
		// Ascending by the primary release's original date; the else branch, reached by every
		// unlisted kind such as 6, 17 and 24, gives the reverse.
		26 -> compareValues(
			(lhs as Album).primaryRelease.originalReleaseDate,
			(rhs as Album).primaryRelease.originalReleaseDate
		)
		else -> compareValues(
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
			codecInfo.name.startsWith("OMX.google") || codecInfo.name.startsWith("c2.android") -> -1
			// Below SDK 26 the raw MTK audio decoder ranks after all others; from 26 on it falls
			// to 0.
			Util.SDK_INT < 26 && codecInfo.name == "OMX.MTK.AUDIO.DECODER.RAW" -> 1
			else -> 0
		}
	}

}
