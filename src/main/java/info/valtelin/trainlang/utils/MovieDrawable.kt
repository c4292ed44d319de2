/*
 * Draws an animated image decoded by android.graphics.Movie, centered and scaled to fit its
 * bounds. Each draw computes the offset and scale, records the start time on the first frame, and
 * sets the movie time from elapsed uptime. It then calls invalidateSelf so another draw follows.
 * restart clears the start time, so the next draw begins from time zero.
 */
package info.valtelin.trainlang.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import java.io.InputStream

/**
 * Drawable for Movies.
 * Used below SDK P, where AnimatedImageDrawable is not available.
 * Call restart() before showing it.
 */
class MovieDrawable constructor(private val stream: InputStream) : Drawable() {
    /**
     * Decoded on first access in draw, which reads the stream once.
     */
    private val movie: Movie by lazy {
        Movie.decodeStream(stream)
    }
    /**
     * The value 0 means not started; the next draw replaces it with the current uptime.
     */
    private var startTime = 0
    private var loop = false
    private var restartPending = false
    private var currentTime = 0

    fun restart(){
        restartPending = false
        startTime = 0
    }

    override fun draw(canvas: Canvas) {
        // 中央に配置するためのオフセット
        val l: Float = (bounds.width() - movie.width()).toFloat() / 2
        val t: Float = (bounds.height() - movie.height()).toFloat() / 2

        // 縦横比を保ったまま表示領域に収まる倍率
        val sx: Float = bounds.width().toFloat() / movie.width()
        val sy: Float = bounds.height().toFloat() / movie.height()
        // The smaller ratio keeps the whole frame inside the bounds. For example, bounds of
        // 400x300 and a 200x200 movie give sx 2 and sy 1.5, so the scale is 1.5.
        val scale: Float = if (sx < sy) {
            sx
        } else {
            sy
        }
        canvas.drawColor(Color.TRANSPARENT)
        // The translate and scale below are undone after the frame, so later drawing on this
        // canvas is not moved.
        canvas.save()
        canvas.translate(l, t)
        canvas.scale(scale, scale, (bounds.width() / 2 / sx), (bounds.height() / 2 / sy))
        val now = SystemClock.uptimeMillis()
        if (startTime == 0) {
            startTime = now.toInt()
        }
        currentTime = if (restartPending) {
            startTime = 0
            currentTime
        } else if (loop) {
            ((now - startTime) % movie.duration()).toInt()
        } else {
            (now - startTime).toInt()
        }
        movie.setTime(currentTime)
        movie.draw(canvas, 0f, 0f)
        canvas.restore()
        // Requests another draw right away, which keeps the frames advancing.
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
