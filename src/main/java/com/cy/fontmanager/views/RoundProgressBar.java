/*
 * Custom view that reads its look once, in the constructor, from the RoundProgressBar attributes;
 * only max and progress change afterwards. setProgress asks for a redraw with postInvalidate,
 * which may be called off the main thread. onDraw paints the track circle first, then the
 * percentage text, then the progress arc starting at the top.
 */
package com.cy.fontmanager.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ziti.jingl.R;

/**
 * Download ring: a circle in roundColor, an arc in roundProgressColor for progress over max (a
 * line in STROKE style, a pie in FILL style), and the percentage when textIsDisplayable.
 */
public class RoundProgressBar extends View {
	public static final int STROKE = 0;
	public static final int FILL = 1;
	private final Paint paint = new Paint();
	private final int roundColor;
	private final int roundProgressColor;
	private final int textColor;
	private final float textSize;
	private final float roundWidth;
	private final boolean textIsDisplayable;
	private final int style;
	private int max;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.BLUE);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.BLUE);
		// The defaults 15 and 5 are used as raw pixels when the attribute is absent.
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth2, 5);
		max = a.getInteger(R.styleable.RoundProgressBar_max2, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centre = getWidth() / 2f;
		// The view's width is used as the diameter, and the radius is pulled in by half the stroke
		// so the ring stays inside the view: width 100 with roundWidth 10 gives radius 45.
		float radius = centre - roundWidth / 2;
		paint.setAntiAlias(true);
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		int percent = getPercent();
		if (textIsDisplayable) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			// The baseline sits half the text size below the centre, which centres the digits
			// vertically by approximation.
			canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 2, paint);
		}

		paint.setColor(roundProgressColor);
		paint.setStrokeWidth(roundWidth);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		// The sweep comes from the whole percent, not the raw ratio: 37 of 100 gives 37% and 133.2
		// degrees, while 0% draws an empty arc.
		float sweep = 360f * percent / 100;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true closes the arc into a wedge through the centre.
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	// Progress over max in whole percent; 0 while max is unknown.
	private int getPercent() {
		// 100L keeps the product in long; as an int, 100 times 30,000,000 bytes would already
		// overflow.
		return max > 0 ? (int) (100L * progress / max) : 0;
	}

	public synchronized void setMax(int max) {
		// Does not redraw; the new max shows on the next setProgress or redraw.
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}
}
