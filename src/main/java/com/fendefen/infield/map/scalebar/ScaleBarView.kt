/*
 * Draws a map scale bar over a translucent white background. The bar shows the largest preset
 * distance step that fits the padded view width, with its label centred above a bracket-shaped
 * line. The bar is anchored to the left or right edge, and setting either public property redraws
 * it.
 */
package com.fendefen.infield.map.scalebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getBooleanOrThrow
import com.fendefen.infield.R
import mapscale.ScaleBarDefaults
import mapscale.ScaleBarFormatter
import app.map.layers.dpToPx

class ScaleBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Metres per screen pixel. The invalidate call repaints the bar at the new scale.
     */
    var distancePerPixel: Double = 0.0
        set(value) {
            field = value
            invalidate()
        }

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    private val scaleSteps = ScaleBarDefaults.steps
    private val formatter = ScaleBarFormatter()

    /**
     * When true, the bar starts at the left edge; when false, it is right-aligned. This can also
     * be set from the expandToRight XML attribute.
     */
    var expandToRight: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private val paddingStart = dpToPx(4f)
    private val paddingEnd = dpToPx(4f)
    private val paddingTop = dpToPx(4f)
    private val paddingBottom = dpToPx(4f)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ScaleBarView, 0, 0)
            if (a.hasValue(R.styleable.ScaleBarView_expandToRight)) {
                expandToRight =
                    a.getBooleanOrThrow(R.styleable.ScaleBarView_expandToRight)
            }
            a.recycle()
        }
        backgroundPaint.apply {
            color = Color.WHITE
            alpha = 127
        }
        textPaint.apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            textSize = this@ScaleBarView.dpToPx(14f)
        }
        strokePaint.apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.MITER
            strokeWidth = this@ScaleBarView.dpToPx(2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width left for the bar after horizontal padding, converted below into the ground
        // distance that width covers.
        val labelSize = width - paddingStart - paddingEnd
        val currentDistance: Double = labelSize * distancePerPixel

        // Largest scale step whose distance still fits into the available width
        var indexBar = scaleSteps[0].toFloat()
        // The loop stops at the first step that exceeds the fitting distance, so it relies on the
        // steps being in ascending order. For example, with steps 100, 200 and 500 and a fitting
        // distance of 380, it picks 200. If even the first step is too long, that step is kept
        // anyway.
        for (va in scaleSteps) {
            if (va.toFloat() > currentDistance) {
                break
            }
            indexBar = va.toFloat()
        }
        var scaleBarTotalDistance = indexBar.toDouble()
        // The chosen distance is converted back to pixels and capped at the available width. At 2
        // m per pixel, 200 m gives 100 px. A zero scale gives infinity, which is capped to the
        // full width.
        val indexBarWidth = (scaleBarTotalDistance / distancePerPixel).toFloat().coerceAtMost(labelSize)
        var lineWidth = indexBarWidth + paddingStart
        val iconWidth = lineWidth + paddingEnd

        val iconCenterY = height / 2
        val indexBarCenterX = (indexBarWidth / 2)
        val indexBarTop = paddingTop
        val indexBarBottom = (height - paddingBottom).toFloat()
        // Adding half the text size to the view's vertical centre puts the text baseline just
        // below the middle, so the label sits roughly centred.
        val indexBarCenterY = textPaint.textSize / 2

        val indexBarLabelCenterX: Float
        val indexBarLabelCenterY: Float
        val labelPathStartX: Float
        if (expandToRight) {
            canvas.drawRect(
                0.0f, 0.0f, iconWidth,
                height.toFloat(), backgroundPaint
            )
            indexBarLabelCenterX = indexBarCenterX + paddingStart
            indexBarLabelCenterY = indexBarCenterY + iconCenterY
            labelPathStartX = paddingStart
            lineWidth = indexBarWidth + paddingStart
        } else {
            canvas.drawRect(
                (width - iconWidth), 0.0f,
                width.toFloat(), height.toFloat(), backgroundPaint
            )
            // Mirrors the left-anchored layout, measuring from the right edge minus padding.
            indexBarLabelCenterX = width - paddingEnd - indexBarCenterX
            indexBarLabelCenterY = indexBarCenterY + iconCenterY
            labelPathStartX = width - (indexBarWidth + paddingEnd)
            // Here lineWidth is the x of the bar's right end, not a width.
            lineWidth = width - paddingEnd
        }
        // Distances from 1000 m upwards are shown in kilometres
        val unit: String
        // For example, 1500 becomes 1.5 before formatting, with "km" appended.
        if (scaleBarTotalDistance < 1000.0) {
            unit = "m"
        } else {
            scaleBarTotalDistance /= 1000.0
            unit = "km"
        }
        canvas.drawText(
            formatter.decimalFormat.format(scaleBarTotalDistance) + " " + unit,
            indexBarLabelCenterX,
            indexBarLabelCenterY,
            textPaint
        )
        // The path is a bracket: down the left tick, across the bottom and up the right tick.
        path.reset()
        path.moveTo(labelPathStartX, indexBarTop)
        path.lineTo(labelPathStartX, indexBarBottom)
        path.lineTo(lineWidth, indexBarBottom)
        path.lineTo(lineWidth, indexBarTop)
        canvas.drawPath(path, strokePaint)
    }
}
