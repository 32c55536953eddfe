/*
 * Draws a circular Qibla compass in Jetpack Compose. The dial's rings, star lines, degree marks,
 * numbers and cardinal letters all turn by the negative of the animated rotation. A gold arrow is
 * turned to the Qibla bearing relative to that rotation, and a square marker is fixed on the dial
 * at the bearing. Both inputs feed 400 ms tweens, so each frame redraws the whole Canvas from the
 * current animated values. Angles are degrees clockwise from the top, mapped to points as cx +
 * r·sin and cy − r·cos because screen y grows downward. The hub circles are drawn last, and a Text
 * on top shows the arrow angle.
 */
package com.norlevex.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

// Islamic Color Palette
private val EmeraldGreen = Color(0xFF0A3D2E)
private val Gold = Color(0xFFD4AF37)
private val GoldLight = Color(0xFFF0E68C)
private val GoldDark = Color(0xFFB8860B)
private val GoldBright = Color(0xFFFFD700)
private val White = Color.White

/**
 * Takes rotation and qiblaBearing in degrees and draws a sizeDp-square emerald disc; the dial is
 * drawn at −rotation so a mark at angle a appears at screen angle a − rotation.
 */
@Composable
fun CompassView(
    rotation: Float,
    qiblaBearing: Float,
    modifier: Modifier = Modifier,
    sizeDp: Int = 300
) {
    // Smooth animation for rotation
    val animatedRotation by animateFloatAsState(
        targetValue = rotation,
        animationSpec = tween(400),
        label = "compassRotation"
    )

    // Arrow target is the bearing as seen from the rotated dial, e.g. qiblaBearing 120 and
    // rotation 300 give (120 − 300 + 360) % 360 = 180, straight down; the result lands in 0 until
    // 360 while rotation stays within 360° above qiblaBearing.
    val arrowAngle by animateFloatAsState(
        targetValue = (qiblaBearing - rotation + 360) % 360,
        animationSpec = tween(400),
        label = "arrowRotation"
    )

    // Read here in composition because the Paint text sizes below are in sp and are converted with
    // this density inside the draw block.
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .size(sizeDp.dp)
            .background(EmeraldGreen, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The Canvas is 16dp smaller than the Box, leaving an 8dp green margin on each side of the
        // centred drawing.
        Canvas(modifier = Modifier.size(sizeDp.dp - 16.dp)) {
            val cx = size.width / 2
            val cy = size.height / 2
            // Worked sizes for the default 300: the Canvas is 284dp, radius is 138dp and the outer
            // gold ring at radius + 4dp sits at 142dp, the Canvas half-width.
            val radius = size.minDimension / 2 - 4.dp.toPx()

            // ─── Outer Ring (gold) ───
            drawCircle(
                color = Gold,
                radius = radius + 4.dp.toPx(),
                style = Stroke(width = 3.dp.toPx())
            )
            // A faint hairline 1dp inside radius, just inside the main 3dp gold ring.
            drawCircle(
                color = Gold.copy(alpha = 0.3f),
                radius = radius + 1.dp.toPx(),
                style = Stroke(width = 1.dp.toPx())
            )

            // ─── Inner decorative ring ───
            drawCircle(
                color = Gold.copy(alpha = 0.15f),
                radius = radius * 0.75f,
                style = Stroke(width = 1.dp.toPx())
            )

            // ─── 8-point Islamic Star ───
            val starRadius = radius * 0.65f
            // Eight faint spokes, one every 45°, turned with the dial like the marks.
            for (i in 0 until 8) {
                val angle = Math.toRadians((i * 45.0 - animatedRotation))
                val x1 = cx + starRadius * sin(angle).toFloat()
                val y1 = cy - starRadius * cos(angle).toFloat()
                // Each spoke runs from the full star radius to a point 22.5° further clockwise at
                // 40% of that radius, so the lines slant instead of meeting at the centre.
                val x2 = cx + starRadius * 0.4f * sin(angle + Math.toRadians(22.5)).toFloat()
                val y2 = cy - starRadius * 0.4f * cos(angle + Math.toRadians(22.5)).toFloat()
                drawLine(
                    color = Gold.copy(alpha = 0.12f),
                    start = Offset(x1, y1),
                    end = Offset(x2, y2),
                    strokeWidth = 1.dp.toPx()
                )
            }

            // ─── Degree Marks ───
            for (i in 0 until 360 step 10) {
                // i takes 0, 10, … 350, giving 36 ticks, of which the 12 multiples of 30 are long,
                // bright and thicker.
                val isMajor = i % 30 == 0
                val lineLength = if (isMajor) 22.dp.toPx() else 14.dp.toPx()
                // Ticks start lineLength inside radius and end 2dp inside it, so a major tick
                // spans from radius − 22dp to radius − 2dp.
                val lineR = radius - lineLength
                val angle = Math.toRadians(i.toDouble() - animatedRotation)

                drawLine(
                    color = Gold.copy(alpha = if (isMajor) 0.9f else 0.4f),
                    start = Offset(cx + lineR * sin(angle).toFloat(), cy - lineR * cos(angle).toFloat()),
                    end = Offset(cx + (radius - 2.dp.toPx()) * sin(angle).toFloat(), cy - (radius - 2.dp.toPx()) * cos(angle).toFloat()),
                    strokeWidth = if (isMajor) 2.5f.dp.toPx() else 1.5f.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }

            // ─── Degree Numbers ───
            val degrees = listOf(30, 60, 120, 150, 210, 240, 300, 330)
            // Numbers sit 32dp inside radius, 10dp further in than the inner end of the major
            // ticks, so they do not overlap them.
            val textRadius = radius - 32.dp.toPx()
            val degTextPaint = android.graphics.Paint().apply {
                color = Gold.toArgb()
                textSize = with(density) { 12.sp.toPx() }
                textAlign = android.graphics.Paint.Align.CENTER
                isAntiAlias = true
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }

            // Multiples of 90 are left out of the number list because the cardinal letters take
            // those positions.
            degrees.forEach { deg ->
                val angle = Math.toRadians(deg.toDouble() - animatedRotation)
                val tx = cx + textRadius * sin(angle).toFloat()
                val ty = cy - textRadius * cos(angle).toFloat()
                // drawText places the baseline at y, so the 4dp drop roughly centres the 12sp text
                // on its point; Paint.Align.CENTER centres it horizontally.
                drawContext.canvas.nativeCanvas.drawText(
                    "$deg°", tx, ty + 4.dp.toPx(), degTextPaint
                )
            }

            // ─── Cardinal Directions ───
            val cardinals = mapOf("ش" to 0, "ج" to 180, "ق" to 90, "غ" to 270)
            // One Paint serves all four letters; only its colour changes per label.
            val cardinalTextPaint = android.graphics.Paint().apply {
                color = Gold.toArgb()
                textSize = with(density) { 18.sp.toPx() }
                textAlign = android.graphics.Paint.Align.CENTER
                isAntiAlias = true
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }

            val cardinalRadius = radius - 40.dp.toPx()
            cardinals.forEach { (label, deg) ->
                val angle = Math.toRadians((deg.toDouble() - animatedRotation + 360) % 360)
                val tx = cx + cardinalRadius * sin(angle).toFloat()
                val ty = cy - cardinalRadius * cos(angle).toFloat()

                // North in green, south in red, others gold
                val color = when (label) {
                    "ش" -> 0xFF43A047.toInt()
                    "ج" -> 0xFFE53935.toInt()
                    else -> Gold.toArgb()
                }
                // Set on every pass because the shared Paint keeps the previous label's colour
                // otherwise.
                cardinalTextPaint.color = color

                drawContext.canvas.nativeCanvas.drawText(
                    label, tx, ty + 6.dp.toPx(), cardinalTextPaint
                )
            }

            // ─── Qibla Arrow (Golden) ───
            rotate(degrees = arrowAngle, pivot = center) {
                // The arrow is built pointing straight up from the centre and then turned by
                // arrowAngle about center, which equals (cx, cy).
                val arrowLength = radius * 0.55f
                val arrowWidth = 6.dp.toPx()
                val arrowHeadSize = 14.dp.toPx()

                // Arrow body
                val arrowPath = Path().apply {
                    moveTo(cx, cy - arrowLength)
                    // The body is a thin triangle whose tip is arrowLength above the centre and
                    // whose 12dp-wide base lies 16dp below it.
                    lineTo(cx - arrowWidth, cy + 16.dp.toPx())
                    lineTo(cx + arrowWidth, cy + 16.dp.toPx())
                    close()
                }
                drawPath(
                    path = arrowPath,
                    brush = Brush.verticalGradient(
                        colors = listOf(GoldBright, GoldDark),
                        startY = cy - arrowLength,
                        endY = cy + 16.dp.toPx()
                    )
                )

                // Arrow head
                val headPath = Path().apply {
                    // The head is a dart: the tip 3dp above the body tip, two wings 14dp out and
                    // down, and a notch 6dp below the tip between them.
                    moveTo(cx, cy - arrowLength - 3.dp.toPx())
                    lineTo(cx - arrowHeadSize, cy - arrowLength + arrowHeadSize)
                    lineTo(cx, cy - arrowLength + 6.dp.toPx())
                    lineTo(cx + arrowHeadSize, cy - arrowLength + arrowHeadSize)
                    close()
                }
                // The fill is drawn before the outline so the 1dp stroke stays visible on top.
                drawPath(
                    path = headPath,
                    brush = Brush.verticalGradient(
                        colors = listOf(GoldBright, Color(0xFFFFA500)),
                        startY = cy - arrowLength,
                        endY = cy - arrowLength + arrowHeadSize
                    )
                )

                // Arrow border/outline for sharp look
                drawPath(
                    path = headPath,
                    color = GoldDark.copy(alpha = 0.5f),
                    style = Stroke(width = 1.dp.toPx())
                )

                // Glow effect at arrow tip
                drawCircle(
                    color = GoldBright.copy(alpha = 0.25f),
                    radius = 18.dp.toPx(),
                    center = Offset(cx, cy - arrowLength - 4.dp.toPx())
                )
            }

            // ─── Kaaba Icon at Qibla ───
            rotate(degrees = qiblaBearing - animatedRotation, pivot = center) {
                // This block rotates with the dial, so the square sits at the dial's qiblaBearing
                // mark, where the arrow points.
                val kaabaSize = 14.dp.toPx()
                // kaabaY is the square's top edge, 34dp inside radius, 2dp further in than the
                // ring of degree numbers.
                val kaabaY = cy - radius + 34.dp.toPx()

                // Kaaba as a gold square
                val kaabaPath = Path().apply {
                    moveTo(cx - kaabaSize / 2, kaabaY + kaabaSize)
                    lineTo(cx - kaabaSize / 2, kaabaY)
                    lineTo(cx + kaabaSize / 2, kaabaY)
                    lineTo(cx + kaabaSize / 2, kaabaY + kaabaSize)
                    close()
                }
                // The square spans kaabaY to kaabaY + 14dp, centred on the vertical axis before
                // the block's rotation.
                drawPath(kaabaPath, Gold)

                // Stripe (Hizam)
                drawLine(
                    color = GoldDark,
                    start = Offset(cx, kaabaY + kaabaSize * 0.3f),
                    end = Offset(cx, kaabaY + kaabaSize * 0.7f),
                    strokeWidth = 1.5f.dp.toPx()
                )

                // Small mark above Kaaba
                drawLine(
                    color = Gold.copy(alpha = 0.6f),
                    start = Offset(cx, kaabaY - 6.dp.toPx()),
                    end = Offset(cx, kaabaY - 2.dp.toPx()),
                    strokeWidth = 1.5f.dp.toPx()
                )
            }

            // ─── Center hub (decorative) ───
            drawCircle(
                color = Gold.copy(alpha = 0.2f),
                radius = 28.dp.toPx()
            )
            // The gold ring at 26dp lies inside the translucent 28dp disc, giving a soft rim.
            drawCircle(
                color = Gold,
                radius = 26.dp.toPx(),
                style = Stroke(width = 1.5f.dp.toPx())
            )
            // This 22dp green disc hides the arrow's base: its corners are sqrt(16² + 6²) ≈ 17.1dp
            // from the centre, inside the disc.
            drawCircle(
                color = EmeraldGreen,
                radius = 22.dp.toPx()
            )
        }

        // Qibla arrow angle
        Text(
            text = "${arrowAngle.toInt()}°",
            color = Gold,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
