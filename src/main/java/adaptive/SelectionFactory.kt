package adaptive

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter

/**
 * The TV player's adaptive track selections. The bandwidth meter it was once given is now the
 * player's own (PlayerFactory hands it to the player), so a null one is the rule.
 */
class SelectionFactory(val bandwidthMeter: BandwidthMeter?) : AdaptiveTrackSelection.Factory()
