package com.brivono.calculate.areas.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that plays a GIF resource, decoded with Movie and drawn frame by frame while the view
 * is visible. A resource that does not decode draws nothing.
 */
public class GifImageView extends AppCompatImageView {

    private Movie movie;
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifImageResource(int id) {
        movie = Movie.decodeStream(getResources().openRawResource(id));
        // Zero means not started yet, so the new GIF begins at frame time 0 on its next draw.
        movieStart = 0;
        // The new GIF can have another size, so measurement has to run again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Asks for the GIF's own pixel size, clipped by the parent's AT_MOST limit or replaced by
        // an EXACTLY size.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // Elapsed time loops over the duration, e.g. 2500 ms into a 1000 ms GIF draws frame time
        // 500.
        int duration = movie.duration();
        // A single-frame GIF reports a duration of 0 and always shows frame time 0.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        movie.draw(canvas, 0, 0);
        // Asking for the next frame only while VISIBLE stops the redraw loop for a hidden view.
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
