// Access helper for the served ExoPlayer 2.19.1 (not a stand-in): a bandwidth sample
// (SlidingPercentile.Sample) is a private class, and nothing public reads it. MultiComparator's
// kinds 1, 14 and 18 order such samples by index, weight and value.
package com.google.android.exoplayer2.upstream

class SlidingPercentileSample(sample: Any?) {
    private val sample = sample!!

    private fun field(name: String) = sample.javaClass.getDeclaredField(name).apply { isAccessible = true }

    val index: Int get() = field("index").getInt(sample)
    val weight: Int get() = field("weight").getInt(sample)
    val value: Float get() = field("value").getFloat(sample)
}
