/*
 * Lays out one horizontal shelf of the feed screen beside its vertical title: kind 0 uses the
 * featuring views and any other kind the similar views, with identical steps in each branch.
 */
package app.station

import android.content.Context
import android.view.View
import app.notification2.show
import app.resources.ResourceUtils
import app.layout.LayoutUtils as ViewSpacing

class FadingEdgeSetup(private val screen: FeedScreen, private val context: Context, private val kind: Int) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val onPreDraw = screen.contentBinding
                val controls = onPreDraw.verticalFeaturingTitle
                controls.show()
                // Unspecified specs let the header report its natural width, which
                // getMeasuredWidth reads right after, even before any layout pass has run.
                onPreDraw.featuringHeader
                    .measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val controls2 = onPreDraw.featuringList
                // Start the list right after the vertical title, overlapping it by the fading edge
                ViewSpacing.setLeftOffset(controls2, onPreDraw.featuringHeader.getMeasuredWidth() - ResourceUtils.dimenPx(2131165422, context))
                controls2.setLeftFadingEdgeEnabled(true)
                // Fade length equals the overlap subtracted above; for example, a 120 px header
                // and a 16 px dimension give a 104 px offset and a 16 px fade.
                controls2.setFadingEdgeLength(ResourceUtils.dimenPx(2131165422, context))
            }
            else -> {
                val onPreDraw = screen.contentBinding
                val controls = onPreDraw.verticalSimilarTitle
                controls.show()
                onPreDraw.similarHeader
                    .measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val controls2 = onPreDraw.similarList
                ViewSpacing.setLeftOffset(controls2, onPreDraw.similarHeader.getMeasuredWidth() - ResourceUtils.dimenPx(2131165422, context))
                controls2.setLeftFadingEdgeEnabled(true)
                controls2.setFadingEdgeLength(ResourceUtils.dimenPx(2131165422, context))
            }
        }
    }
}
