// Stand-in for discrete-scrollview's item transformer interface (com.yarolegovich is not served):
// told each child's offset from the centre (0 = centred, -1/1 = one item away) after a scroll.
package com.yarolegovich.discretescrollview.transform

import android.view.View

interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}
