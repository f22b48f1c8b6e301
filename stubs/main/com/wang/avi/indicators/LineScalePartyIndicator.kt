// Stand-in for AVLoadingIndicatorView's line-scale-party style (com.wang.avi is not served).
package com.wang.avi.indicators

import com.wang.avi.Indicator

class LineScalePartyIndicator : Indicator()
