// Stand-in for android-segmented's SegmentedGroup (info.hoang8f:android-segmented, not served): a
// RadioGroup whose buttons sit side by side as one segmented control.
package info.hoang8f.android.segmented

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

open class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs)
