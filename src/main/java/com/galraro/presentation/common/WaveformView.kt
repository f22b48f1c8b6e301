/*
 * Draws filled waveform shapes from lists of 0..1 heights plus a rounded thumb bar, and paints the
 * part of each wave left of the thumb at reduced alpha. The primary wave spans the width over
 * primaryDuration. The secondary wave starts at transitionStart and covers secondaryDuration on
 * that axis, and the extra and preview waves are placed relative to these two. ValueAnimator
 * fractions, read in onDraw, blend from-lists into to-lists, and transitionFraction stretches and
 * slides every wave alike. finishAnimations jumps every animation to its end state and promotes
 * secondary to primary, while lambdas given to execute wait in a queue until no animation runs.
 */
package com.galraro.presentation.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.abs
import kotlin.math.roundToInt
import app.player.callbacks.ExpandedPlayerAction
import app.service.AnimationStateListener
import app.service.DeferredAction
import app.service.WaveformAnimatorListener
import app.service.WaveformPrimaryAnimListener
import app.service.WaveformSecondaryAnimListener

class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Wave colours come in pairs. The full-alpha paint fills the part right of the thumb, and the
     * overlay paint, alpha 102 of 255 (about 40%), fills the part left of it. All coloured paints
     * use the SCREEN transfer mode from the companion.
     */
    private val primaryPaint: Paint
    private val primaryOverlayPaint: Paint
    private val secondaryPaint: Paint
    private val secondaryOverlayPaint: Paint
    /**
     * The black pair draws the shadow pass with normal blending and the same alpha split. The
     * coloured SCREEN pass drawn over it afterwards shows its own colour where the black is
     * opaque.
     */
    private val blackPaint: Paint
    private val blackOverlayPaint: Paint
    private val thumbPaint: Paint
    /**
     * Trail paints fill the extra wave and played paints fill the preview wave. They are public
     * and no setter here recolours them, so they keep primaryFillColour's initial green until
     * other code changes them. finishAnimations copies playedPaint.color into secondaryFillColour.
     */
    val trailPaint: Paint
    val trailOverlayPaint: Paint
    val playedPaint: Paint
    val playedOverlayPaint: Paint

    /**
     * Setting Paint.color also replaces the paint's alpha with the colour's own alpha, so the
     * setter restores 255 and 102 afterwards; any alpha carried by the given colour is discarded.
     */
    var primaryFillColour: Int = Color.GREEN
        set(value) {
            field = value
            primaryPaint.color = value
            primaryPaint.alpha = 255
            primaryOverlayPaint.color = value
            primaryOverlayPaint.alpha = 102
            invalidate()
        }
    var secondaryFillColour: Int = Color.BLUE
        set(value) {
            field = value
            secondaryPaint.color = value
            secondaryPaint.alpha = 255
            secondaryOverlayPaint.color = value
            secondaryOverlayPaint.alpha = 102
            invalidate()
        }
    /**
     * Unlike the fill setters, this one leaves the thumb's alpha as the colour carries it.
     */
    var thumbColour: Int = Color.WHITE
        set(value) {
            field = value
            thumbPaint.color = value
            invalidate()
        }

    /**
     * Time span that the full width represents, and every x position divides by it. Zero or
     * negative values are only logged and the previous value stays, which also holds when
     * finishAnimations copies secondaryDuration in.
     */
    var primaryDuration: Int = 100
        set(value) {
            when {
                value <= 0 -> Log.e(TAG, "Duration cannot be 0 or negative")
                else -> {
                    field = value
                    invalidate()
                }
            }
        }
    /**
     * Time span of the secondary wave on the same axis as primaryDuration, and the denominator of
     * every transitionMultiplier. Only positive values replace the field, so the initial 0 stays
     * until a positive value is assigned.
     */
    var secondaryDuration: Int = 0
        set(value) {
            when {
                value <= 0 -> Log.e(TAG, "Duration cannot be 0 or negative")
                else -> {
                    field = value
                    invalidate()
                }
            }
        }

    /**
     * When true, mirrorCoordinate stretches x around the transition start, and the base shift
     * becomes -transitionOffset * transitionFraction instead of -width * transitionFraction.
     * Assigning it does not invalidate.
     */
    var mirrored: Boolean = false

    /**
     * While a primary, secondary or transition animation runs, assignments do not invalidate, so
     * the view redraws only when something else invalidates it. Otherwise each change redraws, and
     * onDraw recomputes thumbX from the new value.
     */
    var progress: Int = 0
        set(value) {
            field = value
            if (!primaryAnimating && !secondaryAnimating && !transitioning) {
                invalidate()
            }
        }
    /**
     * Clock time in milliseconds from System.currentTimeMillis, which getProgressDuringTransition
     * subtracts; it is read only while transitioning.
     */
    var transitionStartTime: Long = 0
    /**
     * Pixel position of the thumb, clamped to 0..width by updateThumbPosition. Every draw method
     * splits its wave at this x.
     */
    var thumbX: Float = 0f

    /**
     * The setter stores a copy made by toList, so later changes to a caller's mutable list do not
     * alter what is drawn.
     */
    var primaryWaveData: List<Float> = emptyList()
        set(value) {
            field = value.toList()
            invalidate()
        }
    /**
     * A 0..1 blend that drawPrimaryWave reads only while primaryAnimating is true, taking each
     * height from primaryFromData toward primaryToData.
     */
    var primaryAnimFraction: Float = 0f
    var primaryAnimating = false
    /**
     * While primaryAnimating is true, both lists hold as many points as primaryWaveData; otherwise
     * they are empty. init assigns them, so reading them never hits an uninitialised lateinit.
     */
    lateinit var primaryFromData: List<Float>
    lateinit var primaryToData: List<Float>

    var secondaryWaveData: List<Float> = emptyList()
        set(value) {
            field = value.toList()
            invalidate()
        }
    /**
     * Remainder of a start-point shift, in duration units, after whole sample steps are taken out.
     * With a step of 10 and a shift of 25 it is 5.
     */
    var secondaryOffset = 0f
    var secondaryAnimFraction: Float = 0f
    var secondaryAnimating = false
    /**
     * Direction of the running start-point shift: true when the start moves earlier, false when it
     * moves later, and null when the start is unchanged, in which case drawSecondaryWave takes its
     * simple path.
     */
    var transitionDirection: Boolean? = null
    /**
     * Number of zero points padded onto both the from and to lists for a shift. Finishing removes
     * that many points from the end when the direction is true and from the front when it is
     * false.
     */
    var shiftCount = 0
    lateinit var secondaryFromData: List<Float>
    lateinit var secondaryToData: List<Float>

    /**
     * Start of the secondary wave on the time axis. drawSecondaryWave draws only when it lies
     * strictly between 0 and primaryDuration, so -1 hides the wave. Each assignment also
     * overwrites pendingTransitionStart, so code that needs the two to differ must set
     * pendingTransitionStart afterwards, as animateSecondaryWaveData does.
     */
    var transitionStart: Float = -1f
        set(value) {
            field = value
            pendingTransitionStart = field
            if (!secondaryAnimating) {
                invalidate()
            }
        }
    /**
     * A 0..1 transition progress that feeds transitionBaseOffset and transitionMultiplier in every
     * draw method and in updateThumbPosition. At 0 both leave x unchanged.
     */
    var transitionFraction: Float = 0f
    var transitioning = false
    /**
     * Progress value the transition heads for. getProgressDuringTransition adds the elapsed
     * milliseconds to it, and finishAnimations compares the stored progress against it.
     */
    var transitionTargetProgress: Int = 0

    /**
     * Start the secondary wave will have once its animation ends; finishing copies it into
     * transitionStart. drawSecondaryWave uses it for the base shift and, in the shift path, as the
     * mirror pivot.
     */
    private var pendingTransitionStart: Float = -1f
    /**
     * Extra wave: extraOffset is how far, in duration units, its first point lies left of x 0, and
     * extraDuration is its length. It is drawn only while showExtraWave is true and extraOffset is
     * positive. The initializer copies primaryDuration's value once and does not follow later
     * changes.
     */
    var extraWaveData: List<Float> = emptyList()
    var extraOffset: Float = -1f
    var extraDuration: Int = primaryDuration
    var showExtraWave = false
    /**
     * Preview wave: it starts previewOffset duration units after transitionStart, spans
     * previewDuration, and is drawn only while showPreviewWave is true. finishAnimations promotes
     * it to the secondary wave.
     */
    var previewWaveData: List<Float> = emptyList()
    var previewOffset: Float = -1f
    var previewDuration: Int = extraDuration
    var showPreviewWave = false
    /**
     * While fadeActive is true, drawExtraWave scales every height by 1 - fadeFraction, so at
     * fraction 0.5 a point of 0.8 draws at 0.4.
     */
    var fadeFraction = 0f
    var fadeActive = false

    /**
     * These are kept so that a new request or finishAnimations can cancel the running animator.
     * transitionAnimator is public and is only cancelled in this class.
     */
    private var primaryAnimator: ValueAnimator? = null
    private var secondaryAnimator: ValueAnimator? = null
    var transitionAnimator: ValueAnimator? = null

    /**
     * First-in, first-out queue of lambdas that run with this view as receiver. execute appends to
     * it, dispatchNextAction takes from the front, and init and finishAnimations empty it.
     */
    private val pendingActions = mutableListOf<WaveformView.() -> Unit>()

    /**
     * Converts a dp count to whole pixels through dpToPx, truncating the fractional part.
     */
    private val Int.dp: Int
        get() = dpToPx(resources, this)

    /**
     * The paints are assigned before the edit-mode block because the colour setters it triggers
     * write into them. At this point primaryFillColour and thumbColour already hold their initial
     * values.
     */
    init {
        primaryPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 255
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        primaryOverlayPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 102
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        secondaryPaint = Paint().apply {
            color = secondaryFillColour
            style = Paint.Style.FILL
            alpha = 255
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        secondaryOverlayPaint = Paint().apply {
            color = secondaryFillColour
            style = Paint.Style.FILL
            alpha = 102
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        blackPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            alpha = 255
            isAntiAlias = true
        }
        blackOverlayPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            alpha = 102
            isAntiAlias = true
        }
        thumbPaint = Paint().apply {
            color = thumbColour
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        trailPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 255
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        trailOverlayPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 102
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        playedPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 255
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }
        playedOverlayPaint = Paint().apply {
            color = primaryFillColour
            style = Paint.Style.FILL
            alpha = 102
            isAntiAlias = true
            xfermode = PorterDuffXfermode(WaveformView.blendMode)
        }

        // isInEditMode is true only when a design tool renders the view, so these sample values do
        // not appear in a running app.
        if (isInEditMode) {
            progress = 30
            primaryDuration = 100
            secondaryDuration = 150

            primaryWaveData =
                listOf(
                    0.2f, 0.4f, 0.3f, 0.6f, 0.8f, 0.9f, 0.5f, 0.6f, 0.4f, 0.2f,
                )
            secondaryWaveData =
                listOf(
                    0.2f, 0.9f, 0.8f, 0.6f, 0.8f, 0.9f, 0.5f, 0.6f, 0.4f, 0.2f,
                )

            primaryFillColour = Color.parseColor("#E43A8A")
            secondaryFillColour = Color.parseColor("#BA7B42")

            // 60 lies strictly inside 0..100, so the sample secondary wave is drawn from 60% of
            // the width. The setter also sets pendingTransitionStart.
            transitionStart = 60f
        }

        // Resets the animation lists and extras after the edit-mode values are applied.
        // extraDuration and previewDuration take primaryDuration's value at this moment, so after
        // a later primaryDuration = 200 they stay at 100.
        pendingActions.clear()
        primaryFromData = emptyList()
        primaryToData = emptyList()
        secondaryFromData = emptyList()
        secondaryToData = emptyList()
        pendingTransitionStart = -1f
        extraWaveData = emptyList()
        extraDuration = primaryDuration
        extraOffset = -1f
        previewWaveData = emptyList()
        previewDuration = extraDuration
        previewOffset = -1f
    }

    /**
     * Animates primaryWaveData to the target over 500 ms. A call with both lists empty is refused,
     * and so is one with two non-empty lists of different sizes. An empty target shrinks the wave
     * to zeros and an empty current wave grows from zeros, so going from [0.2, 0.4] to an empty
     * list animates to [0, 0].
     */
    fun animatePrimaryWaveData(
        toPrimaryWaveData: List<Float>,
        onComplete: ExpandedPlayerAction? = null
    ) {
        when {
            primaryWaveData.isEmpty() && toPrimaryWaveData.isEmpty() -> {
                Log.e(TAG, "No update")
                return
            }

            primaryWaveData.isNotEmpty() && toPrimaryWaveData.isNotEmpty() &&
                    toPrimaryWaveData.size != primaryWaveData.size -> {
                Log.e(TAG, "New wave data size needs to match the previous one")
                return
            }
        }

        // A running animation is cut short and the wave jumps to its old target, which becomes the
        // new starting point. The onComplete passed to this call is invoked here, before the new
        // animation is set up.
        if (primaryAnimating) {
            primaryAnimator?.cancel()
            primaryAnimating = false
            primaryWaveData = primaryToData
            primaryAnimFraction = 0f
            primaryToData = emptyList()
            primaryFromData = emptyList()
            onComplete?.invoke()
            invalidate()
        }

        primaryAnimating = true

        // Gives the starting data the same size as the target, so drawPrimaryWave can index the
        // from, to and current lists with one index.
        if (primaryWaveData.isEmpty()) {
            primaryWaveData = List(toPrimaryWaveData.size) { 0f }
        }

        // Copies keep the interpolation unaffected by later edits to either list. primaryWaveData
        // still holds the old data here, and its size drives the draw loop.
        primaryFromData = primaryWaveData.toList()
        primaryToData = if (toPrimaryWaveData.isNotEmpty()) {
            toPrimaryWaveData.toList()
        } else {
            List(primaryWaveData.size) { 0f }
        }

        // The update and end listeners receive this view. drawPrimaryWave reads the fraction and
        // the from/to lists only while primaryAnimating is true.
        primaryAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            addUpdateListener(WaveformAnimatorListener(this@WaveformView, 0))
            addListener(WaveformPrimaryAnimListener(this@WaveformView, toPrimaryWaveData, onComplete))
        }
        primaryAnimator?.start()
    }

    /**
     * Animates the secondary wave and, optionally, its start. A side counts as present only when
     * it has non-empty data and a start strictly inside 0..primaryDuration. Present to present
     * with the same start morphs in place, and with a different start it slides. Absent to present
     * grows from zeros at the new start, and present to absent shrinks to zeros at the current
     * start.
     */
    fun animateSecondaryWaveData(
        toSecondaryWaveData: List<Float>,
        toTransitionStart: Float,
        onComplete: DeferredAction? = null
    ) {
        val startValid = !(transitionStart <= 0) && !(transitionStart >= primaryDuration)
        val toStartValid = !(toTransitionStart <= 0) && !(toTransitionStart >= primaryDuration)
        // The call is refused when neither side is present, or when both lists are non-empty but
        // differ in size.
        when {
            !(secondaryWaveData.isNotEmpty() && startValid ||
                    toSecondaryWaveData.isNotEmpty() && toStartValid) -> {
                Log.e(TAG, "No update")
                return
            }

            secondaryWaveData.isNotEmpty() && toSecondaryWaveData.isNotEmpty() &&
                    toSecondaryWaveData.size != secondaryWaveData.size -> {
                Log.e(TAG, "New wave data size needs to match the previous one")
                return
            }
        }

        // Cutting a running animation short matches finishAnimations: the start becomes the
        // pending one and the shift padding is dropped. For example, 13 points with shiftCount 2
        // and direction true keep the first 11.
        if (secondaryAnimating) {
            secondaryAnimator?.cancel()
            secondaryAnimating = false
            transitionStart = pendingTransitionStart
            secondaryWaveData = when (transitionDirection) {
                true -> {
                    secondaryToData.subList(0, secondaryToData.size - shiftCount)
                }

                false -> {
                    secondaryToData.subList(shiftCount, secondaryToData.size)
                }

                else -> secondaryToData.toList()
            }
            secondaryAnimFraction = 0f
            secondaryOffset = 0f
            shiftCount = 0
            transitionDirection = null
            secondaryToData = emptyList()
            secondaryFromData = emptyList()
            onComplete?.invoke()
            invalidate()
        }

        // Set before the branches; the refused start change below sets it back to false.
        secondaryAnimating = true

        // Appearing wave: it starts from zeros already placed at the new start.
        if ((secondaryWaveData.isEmpty() || !startValid) &&
            (toSecondaryWaveData.isNotEmpty() && toStartValid)
        ) {
            transitionStart = toTransitionStart
            pendingTransitionStart = toTransitionStart
            secondaryWaveData = List(toSecondaryWaveData.size) { 0f }
            secondaryFromData = secondaryWaveData.toList()
            secondaryToData = toSecondaryWaveData.toList()
        }

        // Disappearing wave: it stays at the current start and animates to the same number of
        // zeros.
        if (secondaryWaveData.isNotEmpty() && startValid &&
            (toSecondaryWaveData.isEmpty() || !toStartValid)
        ) {
            pendingTransitionStart = transitionStart
            secondaryFromData = secondaryWaveData.toList()
            secondaryToData = List(secondaryWaveData.size) { 0f }.toList()
        }

        if (secondaryWaveData.isNotEmpty() && startValid &&
            (toSecondaryWaveData.isNotEmpty() && toStartValid)
        ) {
            // Equal starts need no shift, so transitionDirection stays null and the simple draw
            // path interpolates point by point.
            if (transitionStart == toTransitionStart) {
                pendingTransitionStart = transitionStart
                secondaryFromData = secondaryWaveData.toList()
                secondaryToData = toSecondaryWaveData.toList()
            } else {
                if (transitioning) {
                    secondaryAnimating = false
                    Log.e(
                        TAG,
                        "TransitionStart change is not supported while doing transition animation"
                    )
                    return
                }

                // The shift size is the absolute distance between the two starts in duration
                // units; its direction is decided separately below.
                val compensation = abs(toTransitionStart - transitionStart)

                // Worked case: secondaryDuration 100 and 11 points give a step of 100 / 10 = 10.
                // Moving the start from 40 to 15 gives a compensation of 25, so shiftCount is 2
                // and secondaryOffset is 5.
                shiftCount =
                    (compensation / (secondaryDuration.toFloat() / secondaryWaveData.lastIndex)).toInt()
                secondaryOffset =
                    compensation % (secondaryDuration.toFloat() / secondaryWaveData.lastIndex)

                val compensatedData = List(shiftCount) { 0f }
                // Moving earlier: the start jumps to the new value at once. The old data gets
                // shiftCount zeros in front, so its points stay within one step of their old place
                // and secondaryOffset covers the rest. The new data gets zeros at the end, so both
                // lists hold n + shiftCount points.
                if (toTransitionStart <= transitionStart) {
                    transitionStart = toTransitionStart
                    pendingTransitionStart = toTransitionStart
                    transitionDirection = true

                    secondaryFromData = secondaryWaveData.toMutableList().apply {
                        addAll(0, compensatedData)
                    }
                    secondaryToData = toSecondaryWaveData.toMutableList().apply {
                        addAll(compensatedData)
                    }
                } else {
                    // Moving later: the start stays in place for the animation and only
                    // pendingTransitionStart takes the new value. The old data gets zeros at the
                    // end and the new data gets zeros in front.
                    transitionStart = transitionStart
                    pendingTransitionStart = toTransitionStart
                    transitionDirection = false

                    secondaryFromData = secondaryWaveData.toMutableList().apply {
                        addAll(compensatedData)
                    }
                    secondaryToData = toSecondaryWaveData.toMutableList().apply {
                        addAll(0, compensatedData)
                    }
                }
            }
        }

        // Both wave animations last 500 ms. The end listener receives the target start and data
        // together with onComplete.
        secondaryAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
            addUpdateListener(WaveformAnimatorListener(this@WaveformView, 2))
            addListener(
                WaveformSecondaryAnimListener(
                    this@WaveformView,
                    toTransitionStart,
                    toSecondaryWaveData,
                    onComplete
                )
            )
        }
        secondaryAnimator?.start()
    }

    /**
     * During a transition, progress is clock-based: the target progress plus the milliseconds
     * since transitionStartTime, so a target of 40 with 300 ms elapsed gives 340. Otherwise it
     * returns the stored progress.
     */
    private fun getProgressDuringTransition() =
        if (transitioning) {
            (System.currentTimeMillis() + transitionTargetProgress - transitionStartTime).toInt()
        } else {
            progress
        }

    /**
     * Computes thumbX with the same offset, multiplier and mirror mapping that the draw methods
     * use, so the thumb stays aligned with the stretched waves. onDraw calls it only while not
     * transitioning, so during a transition thumbX holds whatever the last call produced.
     */
    fun updateThumbPosition() =
        let {
            // This local shadows the property, so this.progress below means the stored value.
            val progress = getProgressDuringTransition()
            val transitionOffset = transitionStart * width / primaryDuration
            // Base shift: when mirrored, the transition start slides to x 0 as the fraction
            // reaches 1; otherwise everything slides a full width to the left.
            val transitionBaseOffset = if (mirrored) {
                -transitionOffset
            } else {
                -width.toFloat()
            } * transitionFraction
            // The multiplier runs from 1 at transitionFraction 0 to primaryDuration /
            // secondaryDuration at 1, so with durations 100 and 50 it ends at 2.
            val transitionMultiplier = (
                    ((primaryDuration) - secondaryDuration) * transitionFraction + secondaryDuration
                    ) / secondaryDuration.toFloat()
            // Applies only while transitioning, with the stored progress below a target at or past
            // the start. It blends the mapped input from the clock progress at fraction 0 to
            // this.progress + transitionStart at fraction 1.
            val finishTransitionDiffCorrection =
                if (this.progress < transitionTargetProgress &&
                    transitionTargetProgress >= transitionStart && transitioning
                ) {
                    ((this.progress - (progress - transitionStart)).toFloat()) *
                            transitionFraction
                } else {
                    0f
                }

            // Worked case, mirrored at fraction 1, width 1000, durations 100 and 50, start 60:
            // time 80 maps to 600 + (800 - 600) * 2 - 600 = 400, so the secondary span 60..110
            // fills 0..1000.
            thumbX = mirrorCoordinate(
                (finishTransitionDiffCorrection + progress.toFloat()) * width / primaryDuration,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset

            // Clamping keeps the thumb inside 0..width even when the mapped position overshoots
            // either edge.
            thumbX = if (thumbX < 0) 0f else thumbX
            thumbX = if (thumbX > width) width.toFloat() else thumbX
        }

    // While mirrored, stretches the x coordinate away from the given offset by the multiplier
    private fun mirrorCoordinate(value: Float, offset: Float, multiplier: Float) =
        if (mirrored) {
            offset - (offset - value) * multiplier
        } else {
            value
        }

    /**
     * Jumps every running animation to its end state in a fixed order: primary, then secondary,
     * then transition. The transition step promotes the just-finished secondary data to primary,
     * so it must come last. Queued actions are dropped and the view is redrawn.
     */
    fun finishAnimations(finishTransitionFade: Boolean) {
        if (primaryAnimating) {
            primaryAnimator?.cancel()
            primaryAnimating = false
            primaryWaveData = primaryToData
            primaryAnimFraction = 0f
            primaryToData = emptyList()
            primaryFromData = emptyList()
        }
        // Same end step as in animateSecondaryWaveData: the pending start is applied and the shift
        // padding is removed.
        if (secondaryAnimating) {
            secondaryAnimator?.cancel()
            secondaryAnimating = false
            transitionStart = pendingTransitionStart
            secondaryWaveData = when (transitionDirection) {
                true -> {
                    secondaryToData.subList(0, secondaryToData.size - shiftCount)
                }

                false -> {
                    secondaryToData.subList(shiftCount, secondaryToData.size)
                }

                else -> secondaryToData
            }
            secondaryAnimFraction = 0f
            secondaryOffset = 0f
            shiftCount = 0
            transitionDirection = null
            secondaryToData = emptyList()
            secondaryFromData = emptyList()
        }
        // Completing a transition rotates the waves. The secondary becomes the primary with its
        // duration and colour, the preview becomes the secondary at previewOffset, and
        // playedPaint's colour becomes the secondary colour. Progress is rebased before
        // transitionStart is overwritten.
        if (transitioning) {
            transitionAnimator?.cancel()

            transitioning = false
            transitionFraction = 0f
            mirrored = false
            primaryWaveData = secondaryWaveData.toList()
            // The setter ignores a non-positive secondaryDuration, in which case primaryDuration
            // keeps its value.
            primaryDuration = secondaryDuration
            // Progress below the target is kept as it is. Otherwise it becomes progress minus the
            // old start, rounded and floored at 0, so progress 70 with start 60 and target 50
            // gives 10.
            progress = when {
                progress < transitionTargetProgress -> progress
                (progress - transitionStart) < 0 -> 0
                else -> {
                    (progress - transitionStart).roundToInt()
                }
            }
            primaryFillColour = secondaryFillColour
            secondaryWaveData = previewWaveData.toList()
            transitionStart = previewOffset
            secondaryFillColour = playedPaint.color
            secondaryDuration = previewDuration

            showExtraWave = false
            showPreviewWave = false
        }
        // A fade of the extra wave starts only when it is requested, the wave is still shown and
        // no fade is running. A transition finished above has already cleared showExtraWave, so no
        // fade starts in that call.
        if (finishTransitionFade && showExtraWave && !fadeActive) {
            fadeActive = true

            val anim = ValueAnimator.ofFloat(0f, 1f)

            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 500L
            anim.addUpdateListener(WaveformAnimatorListener(this@WaveformView, 1))
            anim.addListener(AnimationStateListener(this@WaveformView))
            anim.start()
        }
        pendingActions.clear()
        invalidate()
    }

    /**
     * All four shadow passes run before all four coloured passes, so no black shadow covers a wave
     * colour that was drawn earlier.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!transitioning) {
            updateThumbPosition()
        }

        drawPrimaryWave(canvas, true)
        drawSecondaryWave(canvas, true)
        drawExtraWave(canvas, true)
        drawPreviewWave(canvas, true)
        drawPrimaryWave(canvas, false)
        drawSecondaryWave(canvas, false)
        drawExtraWave(canvas, false)
        drawPreviewWave(canvas, false)

        // The thumb is a 4dp-wide bar, inset 4dp from the top and bottom, with a corner radius of
        // half its width, so its ends are fully round. At 8 px wide and thumbX 300 it spans
        // 296..304.
        val thumbPadding = 4.dp
        val thumbWidth = 4.dp
        val rx = thumbWidth / 2f
        val ry = thumbWidth / 2f
        val thumbLeft = (thumbX - thumbWidth / 2).roundToInt()
        val rectf = Rect(
            thumbLeft,
            thumbPadding,
            thumbLeft + thumbWidth,
            height - thumbPadding
        )
        canvas.drawRoundRect(RectF(rectf), rx, ry, thumbPaint)
    }

    /**
     * Fills the primary wave as closed shapes on the bottom line, with points width / lastIndex
     * apart so that the first sits at x 0 and the last at width before the transition mapping. The
     * stretch up to the thumb gets the overlay paint and the rest gets the full paint; an empty
     * list draws nothing.
     */
    private fun drawPrimaryWave(canvas: Canvas, shadow: Boolean) {
        val waveVerticalPadding = 16.dp
        val waveBottomPadding = 12.dp
        val transitionOffset = transitionStart * width / primaryDuration
        val transitionBaseOffset = if (mirrored) {
            -transitionOffset
        } else {
            -width.toFloat()
        } * transitionFraction
        val transitionMultiplier = (
                ((primaryDuration) - secondaryDuration) * transitionFraction + secondaryDuration
                ) / secondaryDuration.toFloat()
        var waveHeight = height - waveVerticalPadding - waveBottomPadding
        var bottomHeight = height.toFloat() - waveBottomPadding
        val path = Path().apply {
            moveTo(
                mirrorCoordinate(0f, transitionOffset, transitionMultiplier) + transitionBaseOffset,
                bottomHeight
            )
        }
        for ((index, y) in primaryWaveData.withIndex()) {
            val x1 = mirrorCoordinate(
                width.toFloat() * index / primaryWaveData.lastIndex,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            val x2 = mirrorCoordinate(
                width.toFloat() * (index + 1) / primaryWaveData.lastIndex,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            // Segments entirely left of the view are skipped by moving the pen, so the first
            // filled shape starts on the bottom line just left of the view.
            if (x2 < 0) {
                path.moveTo(x2, bottomHeight)
                continue
            }
            // While animating, each height is interpolated: going from 0.2 to 0.6 at fraction 0.5
            // draws 0.4.
            val y1 = when {
                primaryAnimating ->
                    primaryFromData[index] + (primaryToData[index] -
                            primaryFromData[index]) * primaryAnimFraction

                else -> y
            }
            // Height of the next point, used to slope the cut at the thumb; the last point has no
            // successor and gets 0.
            val y2 = when {
                index < primaryWaveData.size - 1 -> {
                    when {
                        primaryAnimating -> primaryFromData[index + 1] +
                                (primaryToData[index + 1] - primaryFromData[index + 1]) *
                                primaryAnimFraction

                        else -> primaryWaveData[index + 1]
                    }
                }

                else -> 0f
            }
            var transY1 = (1f - y2) * waveHeight + waveVerticalPadding
            var actualY1 = (1f - y1) * waveHeight + waveVerticalPadding
            path.lineTo(x1, actualY1)

            // When the thumb falls inside this segment, the code interpolates the y where the
            // segment crosses it. It closes the shape so far down to the bottom, fills it with the
            // overlay paint and starts a new shape at the thumb. A thumb a quarter of the way from
            // x 200 to 300 takes a y a quarter of the way between the two heights.
            if (x1 < thumbX && thumbX <= x2 && index != primaryWaveData.lastIndex) {
                val lineFractionX = (thumbX - x1) / (x2 - x1)
                val lineY = (transY1 - actualY1) * lineFractionX + actualY1

                path.lineTo(thumbX, lineY)
                path.lineTo(thumbX, bottomHeight)
                canvas.drawPath(
                    path, when {
                        shadow -> blackOverlayPaint
                        else -> primaryOverlayPaint
                    }
                )
                // With the thumb exactly on the last point, the whole wave has just been filled as
                // overlay, so nothing remains to draw.
                if (index == primaryWaveData.lastIndex - 1 && thumbX == x2) {
                    break
                }
                path.reset()
                path.moveTo(thumbX, bottomHeight)
                path.lineTo(thumbX, lineY)
            }

            // Last point: the shape closes down to the right edge. It gets the overlay paint only
            // if the thumb lies past this point; otherwise it is the unplayed part and gets the
            // full paint.
            if (index == primaryWaveData.lastIndex) {
                path.lineTo(
                    mirrorCoordinate(
                        width.toFloat(),
                        transitionOffset,
                        transitionMultiplier
                    ) + transitionBaseOffset,
                    bottomHeight
                )
                if (thumbX > x1) {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackOverlayPaint
                            else -> primaryOverlayPaint
                        }
                    )
                } else {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaint
                            else -> primaryPaint
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws the secondary wave from transitionOffset, with each step of width / lastIndex scaled
     * by secondaryDuration / primaryDuration. With transitionDirection set it uses the padded
     * from/to lists and the sub-step offset; otherwise it interpolates point by point like the
     * primary wave.
     */
    private fun drawSecondaryWave(canvas: Canvas, shadow: Boolean) {
        // A start of 0 or less, or at or after primaryDuration, hides the wave entirely.
        if (transitionStart <= 0 || transitionStart >= primaryDuration) {
            return
        }
        val waveVerticalPadding = 16.dp
        val waveBottomPadding = 12.dp
        val waveHeight = height - waveVerticalPadding - waveBottomPadding
        val bottomHeight = height.toFloat() - waveBottomPadding
        val transitionOffset = transitionStart * width / primaryDuration
        // The pending start sets the base shift in both branches, and in the shift branch it is
        // also the mirror pivot.
        val transitionOffsetPending = pendingTransitionStart * width / primaryDuration
        val transitionBaseOffset = if (mirrored) {
            -transitionOffsetPending
        } else {
            -width.toFloat()
        } * transitionFraction
        val transitionMultiplier = (
                ((primaryDuration) - secondaryDuration) * transitionFraction + secondaryDuration
                ) / secondaryDuration.toFloat()
        val path = Path().apply {
            moveTo(
                mirrorCoordinate(
                    transitionOffset,
                    transitionOffset,
                    transitionMultiplier
                ) + transitionBaseOffset,
                bottomHeight
            )
        }
        val paint = secondaryPaint
        val blackPaint = blackPaint
        val paintOverlay = secondaryOverlayPaint
        val blackPaintOverlay = blackOverlayPaint

        if (transitionDirection != null) {
            // The start point is moving: both waves are padded with shiftCount empty points and
            // every point is split at the sub-step offset so the old wave can slide into the new one.
            val offset = secondaryOffset / primaryDuration * width * transitionMultiplier
            val trans = width.toFloat() / (secondaryWaveData.size - 1) *
                    secondaryDuration / primaryDuration * transitionMultiplier
            // Each padded index gives x1 on its grid point and x2 shifted right by the remainder,
            // and x3 equals the next x1. The path visits x1 then x2, and y3 only slopes a thumb
            // cut between x2 and x3.
            for ((index, _) in secondaryFromData.withIndex()) {
                val x1 = mirrorCoordinate(
                    width.toFloat() * index / (secondaryWaveData.size - 1) *
                            secondaryDuration / primaryDuration + transitionOffset,
                    transitionOffsetPending,
                    transitionMultiplier
                ) + transitionBaseOffset
                val x2 = mirrorCoordinate(
                    width * (secondaryOffset / primaryDuration) +
                            (secondaryDuration * (width.toFloat() * index / (secondaryWaveData.size - 1)) /
                                    primaryDuration + transitionOffset),
                    transitionOffsetPending,
                    transitionMultiplier
                ) + transitionBaseOffset
                val x3 = mirrorCoordinate(
                    secondaryDuration * ((index + 1).toFloat() * width / (secondaryWaveData.size - 1)) /
                            primaryDuration + transitionOffset,
                    transitionOffsetPending,
                    transitionMultiplier
                ) + transitionBaseOffset

                var fromY1 = 0f
                var toY1 = 0f
                var fromY2 = 0f
                var toY2 = 0f
                var y1 = 0f
                var y2 = 0f
                var y3 = 0f
                // Moving earlier: the old wave must appear secondaryOffset further right. At grid
                // points it is sampled (trans - offset) / trans of the way from the previous
                // point, and at offset points it is read directly. The new wave is read directly
                // at grid points and sampled offset / trans ahead at offset points. Indexes inside
                // the padding give 0.
                if (transitionDirection == true) {
                    fromY1 = if (index <= shiftCount) {
                        0f
                    } else {
                        secondaryFromData[index - 1] + (trans - offset) *
                                ((secondaryFromData[index] - secondaryFromData[index - 1]) / trans)
                    }
                    toY1 = secondaryToData[index]
                    y1 = (toY1 - fromY1) * secondaryAnimFraction + fromY1
                    fromY2 = secondaryFromData[index]
                    toY2 = if (index >= secondaryToData.lastIndex - shiftCount) {
                        0f
                    } else {
                        secondaryToData[index] +
                                (secondaryToData[index + 1] - secondaryToData[index]) / trans * offset
                    }
                    y2 = (toY2 - fromY2) * secondaryAnimFraction + fromY2
                    val fromY3 = if (index < shiftCount || index + 1 >= secondaryFromData.size) {
                        0f
                    } else {
                        secondaryFromData[index] + (trans - offset) *
                                ((secondaryFromData[index + 1] - secondaryFromData[index]) / trans)
                    }
                    val toY3 = if (index + 1 >= secondaryToData.size) 0f else secondaryToData[index + 1]
                    y3 = secondaryAnimFraction * (toY3 - fromY3) + fromY3
                }
                // Moving later is the mirror case: at grid points the old wave is read directly
                // and the new one is sampled, and at offset points the roles swap.
                if (transitionDirection == false) {
                    fromY1 = secondaryFromData[index]
                    toY1 = if (index <= shiftCount) {
                        0f
                    } else {
                        secondaryToData[index - 1] + (trans - offset) *
                                ((secondaryToData[index] - secondaryToData[index - 1]) / trans)
                    }
                    y1 = (toY1 - fromY1) * secondaryAnimFraction + fromY1
                    fromY2 = if (index >= secondaryFromData.lastIndex - shiftCount) {
                        0f
                    } else {
                        secondaryFromData[index] +
                                (secondaryFromData[index + 1] - secondaryFromData[index]) / trans * offset
                    }
                    toY2 = secondaryToData[index]
                    y2 = secondaryAnimFraction * (toY2 - fromY2) + fromY2
                    val fromY3 = if (index + 1 >= secondaryFromData.size) 0f else secondaryFromData[index + 1]
                    val toY3 = if (index < shiftCount || index + 1 >= secondaryToData.size) {
                        0f
                    } else {
                        secondaryToData[index] + (trans - offset) *
                                ((secondaryToData[index + 1] - secondaryToData[index]) / trans)
                    }
                    y3 = secondaryAnimFraction * (toY3 - fromY3) + fromY3
                }

                var actualY1 = (1f - y1) * waveHeight + waveVerticalPadding
                val actualY2 = (1f - y2) * waveHeight + waveVerticalPadding
                val actualY3 = (1f - y3) * waveHeight + waveVerticalPadding
                path.lineTo(x1, actualY1)
                val actualFromY1 = (1f - fromY1) * waveHeight + waveVerticalPadding
                val actualToY1 = (1f - toY1) * waveHeight + waveVerticalPadding
                val actualFromY2 = (1f - fromY2) * waveHeight + waveVerticalPadding
                val actualToY2 = (1f - toY2) * waveHeight + waveVerticalPadding

                // Where the unpadded data ends, an extra vertical edge is added at x1. Moving
                // earlier, it drops from the old height to the bottom as the fraction goes from 0
                // to 1; moving later, it rises from the bottom to the new height.
                if (index == (secondaryToData.lastIndex - shiftCount) && transitionDirection == true) {
                    path.lineTo(
                        x1,
                        (bottomHeight - actualFromY1) * secondaryAnimFraction + actualFromY1
                    )
                }
                if (index == (secondaryToData.lastIndex - shiftCount) &&
                    transitionDirection == false
                ) {
                    path.lineTo(
                        x1,
                        (actualToY1 - bottomHeight) * secondaryAnimFraction + bottomHeight
                    )
                }

                // A thumb cut in the first half-step, x1..x2, uses the same edge heights as the
                // path, so the cut meets the edges added at the start and end indexes.
                if (x1 < thumbX && thumbX <= x2) {
                    var lineEndY = if (index == shiftCount && transitionDirection == true) {
                        (actualToY2 - bottomHeight) * secondaryAnimFraction + bottomHeight
                    } else {
                        actualY2
                    }
                    if (index == shiftCount && transitionDirection == false) {
                        lineEndY = (bottomHeight - actualFromY2) * secondaryAnimFraction + actualFromY2
                    }
                    if (index == (secondaryToData.lastIndex - shiftCount) &&
                        transitionDirection == true
                    ) {
                        actualY1 =
                            (bottomHeight - actualFromY1) * secondaryAnimFraction + actualFromY1
                    }
                    if (index == (secondaryToData.lastIndex - shiftCount) &&
                        transitionDirection == false
                    ) {
                        actualY1 =
                            (actualToY1 - bottomHeight) * secondaryAnimFraction + bottomHeight
                    }

                    val lineFractionX = (thumbX - x1) / (x2 - x1)
                    val originalY = (lineEndY - actualY1) * lineFractionX + actualY1

                    path.lineTo(thumbX, originalY)
                    path.lineTo(thumbX, bottomHeight)
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaintOverlay
                            else -> paintOverlay
                        }
                    )
                    path.reset()
                    path.moveTo(thumbX, bottomHeight)
                    path.lineTo(thumbX, originalY)
                }

                // At index shiftCount, where real data begins, a vertical edge at x2 rises to the
                // new height or falls from the old one with the fraction, matching the end edge
                // above.
                if (index == shiftCount && transitionDirection == true) {
                    path.lineTo(
                        x2,
                        (actualToY2 - bottomHeight) * secondaryAnimFraction + bottomHeight
                    )
                }
                if (index == shiftCount && transitionDirection == false) {
                    path.lineTo(
                        x2,
                        (bottomHeight - actualFromY2) * secondaryAnimFraction + actualFromY2
                    )
                }
                path.lineTo(x2, actualY2)

                // A thumb cut in the second half-step, x2..x3, slopes toward y3.
                if (x2 < thumbX && thumbX <= x3 && index != secondaryFromData.lastIndex) {
                    val lineFractionX = (thumbX - x2) / (x3 - x2)
                    val originalY = (actualY3 - actualY2) * lineFractionX + actualY2

                    path.lineTo(thumbX, originalY)
                    path.lineTo(thumbX, bottomHeight)
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaintOverlay
                            else -> paintOverlay
                        }
                    )
                    path.reset()
                    path.moveTo(thumbX, bottomHeight)
                    path.lineTo(thumbX, originalY)
                }
                // Stops once the wave has passed the right edge or the padded data ends, closing
                // the last shape down to the bottom.
                if (x2 > width || index == secondaryFromData.lastIndex) {
                    path.lineTo(x2, bottomHeight)
                    if (thumbX > x2) {
                        canvas.drawPath(
                            path, when {
                                shadow -> blackPaintOverlay
                                else -> paintOverlay
                            }
                        )
                    } else {
                        canvas.drawPath(
                            path, when {
                                shadow -> blackPaint
                                else -> paint
                            }
                        )
                    }
                    break
                }
            }
        } else {
            // Without a shift, points are drawn only at their grid positions, and heights are
            // interpolated while secondaryAnimating is true.
            for ((index, y) in secondaryWaveData.withIndex()) {
                val x1 = mirrorCoordinate(
                    secondaryDuration *
                            (index.toFloat() * width / secondaryWaveData.lastIndex) /
                            primaryDuration + transitionOffset,
                    transitionOffset,
                    transitionMultiplier
                ) + transitionBaseOffset
                val x2 = mirrorCoordinate(
                    secondaryDuration *
                            ((index + 1).toFloat() * width / secondaryWaveData.lastIndex) /
                            primaryDuration + transitionOffset,
                    transitionOffset,
                    transitionMultiplier
                ) + transitionBaseOffset
                val y1 = when {
                    secondaryAnimating -> secondaryFromData[index] +
                            (secondaryToData[index] - secondaryFromData[index]) *
                            secondaryAnimFraction

                    else -> y
                }
                val y2 = when {
                    index < secondaryWaveData.size - 1 -> {
                        when {
                            secondaryAnimating -> secondaryFromData[index + 1] +
                                    (secondaryToData[index + 1] - secondaryFromData[index + 1]) *
                                    secondaryAnimFraction

                            else -> secondaryWaveData[index + 1]
                        }
                    }

                    else -> 0f
                }
                val transY2 = (1f - y2) * waveHeight + waveVerticalPadding
                var actualY1 = (1f - y1) * waveHeight + waveVerticalPadding
                path.lineTo(x1, actualY1)

                if (x1 < thumbX && thumbX <= x2 && index != secondaryWaveData.lastIndex) {
                    val lineFractionX = (thumbX - x1) / (x2 - x1)
                    val originalY = (transY2 - actualY1) * lineFractionX + actualY1

                    path.lineTo(thumbX, originalY)
                    path.lineTo(thumbX, bottomHeight)
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaintOverlay
                            else -> paintOverlay
                        }
                    )
                    if (index == secondaryWaveData.lastIndex - 1 && thumbX == x2) {
                        break
                    }
                    path.reset()
                    path.moveTo(thumbX, bottomHeight)
                    path.lineTo(thumbX, originalY)
                }
                // The shape closes at x1 of the first point beyond width. With width 1000,
                // durations 100 and 50 and start 60, the points span 600..1100, so it closes at
                // the first point past 1000.
                if (x1 > width || index == secondaryWaveData.lastIndex) {
                    path.lineTo(x1, bottomHeight)
                    if (thumbX > x1) {
                        canvas.drawPath(
                            path, when {
                                shadow -> blackPaintOverlay
                                else -> paintOverlay
                            }
                        )
                    } else {
                        canvas.drawPath(
                            path, when {
                                shadow -> blackPaint
                                else -> paint
                            }
                        )
                    }
                    break
                }
            }
        }
    }

    /**
     * Draws the extra wave, which begins extraOffset duration units left of x 0 and spans
     * extraDuration. With width 1000, primaryDuration 100, extraOffset 30 and extraDuration 100,
     * its points run from -300 to 700, which matches the closing point (100 - 30) * 10 = 700.
     */
    private fun drawExtraWave(canvas: Canvas, shadow: Boolean) {
        if (!showExtraWave || extraOffset <= 0) {
            return
        }
        val waveVerticalPadding = 16.dp
        val waveBottomPadding = 12.dp
        val waveHeight = height - waveVerticalPadding - waveBottomPadding
        val bottomHeight = height.toFloat() - waveBottomPadding
        val transitionOffset = transitionStart * width / primaryDuration
        val transitionBaseOffset = if (mirrored) {
            -transitionOffset
        } else {
            -width.toFloat()
        } * transitionFraction
        val transitionMultiplier = (
                ((primaryDuration) - secondaryDuration) * transitionFraction + secondaryDuration
                ) / secondaryDuration.toFloat()
        val extraStart = -width.toFloat() / primaryDuration * extraOffset
        val extraSpan = width.toFloat() / primaryDuration * extraDuration
        val path = Path().apply {
            moveTo(
                mirrorCoordinate(
                    extraStart,
                    transitionOffset,
                    transitionMultiplier
                ) + transitionBaseOffset,
                bottomHeight
            )
        }
        for ((index, y) in extraWaveData.withIndex()) {
            val x1 = mirrorCoordinate(
                index * extraSpan / extraWaveData.lastIndex + extraStart,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            val x2 = mirrorCoordinate(
                (index + 1) * extraSpan / extraWaveData.lastIndex + extraStart,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            // Segments left of the view are skipped. If the next-to-last segment is still
            // off-screen, the whole wave has scrolled out, so drawing turns showExtraWave off and
            // later frames return early.
            if (x2 < 0) {
                path.moveTo(x2, bottomHeight)
                if (index == extraWaveData.lastIndex - 1) {
                    path.reset()
                    showExtraWave = false
                    break
                }
                continue
            }
            // During the fade every height shrinks toward the bottom line by 1 - fadeFraction.
            val y1 = when {
                fadeActive -> {
                    (1 - fadeFraction) * y
                }

                else -> y
            }
            val y2 = when {
                index < extraWaveData.size - 1 -> {
                    when {
                        fadeActive -> {
                            (1 - fadeFraction) * extraWaveData[index + 1]
                        }

                        else -> extraWaveData[index + 1]
                    }
                }

                else -> 0f
            }
            var transY1 = (1f - y2) * waveHeight + waveVerticalPadding
            var actualY1 = (1f - y1) * waveHeight + waveVerticalPadding
            path.lineTo(x1, actualY1)

            // The thumb cut works as in the primary wave, but with the trail paints.
            if (x1 < thumbX && thumbX <= x2 && index != extraWaveData.lastIndex) {
                val lineFractionX = (thumbX - x1) / (x2 - x1)
                val lineY = (transY1 - actualY1) * lineFractionX + actualY1

                path.lineTo(thumbX, lineY)
                path.lineTo(thumbX, bottomHeight)
                canvas.drawPath(
                    path, when {
                        shadow -> blackOverlayPaint
                        else -> trailOverlayPaint
                    }
                )
                if (index == extraWaveData.lastIndex - 1 && thumbX == x2) {
                    break
                }
                path.reset()
                path.moveTo(thumbX, bottomHeight)
                path.lineTo(thumbX, lineY)
            }

            // The closing point is (extraDuration - extraOffset) duration units from x 0, the
            // right end of the wave's span.
            if (index == extraWaveData.lastIndex) {
                path.lineTo(
                    mirrorCoordinate(
                        (extraDuration - extraOffset) * (width.toFloat() / primaryDuration),
                        transitionOffset,
                        transitionMultiplier
                    ) + transitionBaseOffset,
                    bottomHeight
                )
                if (thumbX > x1) {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackOverlayPaint
                            else -> trailOverlayPaint
                        }
                    )
                } else {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaint
                            else -> trailPaint
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws the preview wave from transitionStart + previewOffset for previewDuration, with no
     * height animation. With width 1000, primaryDuration 100, transitionStart 60 and previewOffset
     * 10, it starts at x 700.
     */
    private fun drawPreviewWave(canvas: Canvas, shadow: Boolean) {
        if (!showPreviewWave) {
            return
        }
        val waveVerticalPadding = 16.dp
        val waveBottomPadding = 12.dp
        val waveHeight = height - waveVerticalPadding - waveBottomPadding
        val bottomHeight = height.toFloat() - waveBottomPadding
        val transitionOffset = transitionStart * width / primaryDuration
        val transitionBaseOffset = if (mirrored) {
            -transitionOffset
        } else {
            -width.toFloat()
        } * transitionFraction
        val transitionMultiplier = (
                ((primaryDuration) - secondaryDuration) * transitionFraction + secondaryDuration
                ) / secondaryDuration.toFloat()
        val previewStart = (transitionStart + previewOffset) * (width.toFloat() / primaryDuration)
        val previewSpan = width.toFloat() / primaryDuration * previewDuration
        val path = Path().apply {
            moveTo(
                mirrorCoordinate(
                    previewStart,
                    transitionOffset,
                    transitionMultiplier
                ) + transitionBaseOffset,
                bottomHeight
            )
        }
        for ((index, y) in previewWaveData.withIndex()) {
            val x1 = mirrorCoordinate(
                index * previewSpan / previewWaveData.lastIndex + previewStart,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            val x2 = mirrorCoordinate(
                (index + 1) * previewSpan / previewWaveData.lastIndex + previewStart,
                transitionOffset,
                transitionMultiplier
            ) + transitionBaseOffset
            val y1 = y
            val y2 = when {
                index < previewWaveData.size - 1 -> previewWaveData[index + 1]
                else -> 0f
            }
            var transY1 = (1f - y2) * waveHeight + waveVerticalPadding
            var actualY1 = (1f - y1) * waveHeight + waveVerticalPadding
            path.lineTo(x1, actualY1)
            if (x1 < thumbX && thumbX <= x2 && index != previewWaveData.lastIndex) {
                val lineFractionX = (thumbX - x1) / (x2 - x1)
                val lineY = (transY1 - actualY1) * lineFractionX + actualY1
                path.lineTo(thumbX, lineY)
                path.lineTo(thumbX, bottomHeight)
                canvas.drawPath(
                    path, when {
                        shadow -> blackOverlayPaint
                        else -> playedOverlayPaint
                    }
                )
                if (index == previewWaveData.lastIndex - 1 && thumbX == x2) {
                    break
                }
                path.reset()
                path.moveTo(thumbX, bottomHeight)
                path.lineTo(thumbX, lineY)
            }
            // Both branches break, so the loop ends at the first point past width or at the last
            // point.
            if (x1 > width || index == previewWaveData.lastIndex) {
                path.lineTo(x1, bottomHeight)
                if (thumbX > x1) {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackOverlayPaint
                            else -> playedOverlayPaint
                        }
                    )
                    break
                } else {
                    canvas.drawPath(
                        path, when {
                            shadow -> blackPaint
                            else -> playedPaint
                        }
                    )
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "WaveformView"
        /**
         * SCREEN gives 1 - (1 - a)(1 - b) per channel. Over opaque black a coloured fill keeps its
         * own colour, and over another colour it only lightens.
         */
        private val blendMode = PorterDuff.Mode.SCREEN

        /**
         * Scales by the display density and truncates toward zero, so 4 dp at a density of 2.625
         * gives 10 px rather than 10.5.
         */
        fun dpToPx(resources: Resources, dp: Int): Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                resources.displayMetrics
            ).toInt()

        // Runs the oldest queued action once no animation is running
        fun dispatchNextAction(view: WaveformView) {
            // A running primary, secondary or transition animation, or an empty queue, makes the
            // call return without effect. Each call runs at most one action, and the rest wait for
            // another dispatch.
            if (view.transitioning ||
                view.primaryAnimating ||
                view.secondaryAnimating ||
                view.pendingActions.isEmpty()
            ) {
                return
            }
            // The action is removed before it runs, so while it runs it is no longer in
            // pendingActions.
            val nextAction = view.pendingActions.removeAt(0)
            // If the action itself calls execute while nothing animates, that nested dispatch runs
            // the next oldest action before this call returns.
            nextAction.invoke(view)
        }
    }

    /** Queues [action] behind the running animations; it runs at once when none runs. */
    fun execute(action: WaveformView.() -> Unit) {
        // If older actions are still queued and nothing animates, the dispatch runs the oldest of
        // them rather than this one, which then waits for a later dispatch.
        pendingActions.add(action)
        dispatchNextAction(this)
    }

    /** Runs the oldest queued action once no animation is running. */
    fun dispatchNextAction() = dispatchNextAction(this)
}
