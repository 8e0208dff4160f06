/*
 * Page indicator that draws pageCount white dots in a row, centred in the view. The dot at
 * currentPage is fully opaque and the others are semi-transparent. onDraw works in pixels and
 * shrinks the gaps when the row does not fit the measured width. onMeasure asks for the width of
 * the unshrunk row and 8dp of height, within the parent's limits.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageControl extends View {
	protected int pageCount = 0;
	/**
	 * -1 matches no dot index, so every dot is drawn dimmed until a page is chosen.
	 */
	protected int currentPage = -1;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(0);
		canvas.drawPaint(paint);
		
		float density = getResources().getDisplayMetrics().density;
		// Dots have a 3.5dp radius and 15dp gaps. At density 2 that is 7px and 30px, so five dots
		// need 5*14 + 4*30 = 190px.
		float radius = 3.5f * density;
		float spacing = 15.0f * density;
		
		float neededWidth = this.pageCount * 2 * radius + (this.pageCount - 1) * spacing;
		if (neededWidth > this.getMeasuredWidth() && this.pageCount >= 2) {
			float newSpacing = (this.getMeasuredWidth()
					- this.pageCount * 2 * radius) / (this.pageCount - 1);
			// Gaps never go below one radius. For five 7px dots in 80px, (80 - 70) / 4 = 2.5 is
			// raised to 7, making the row 98px, so it starts 9px left of the view's edge.
			if (newSpacing < radius) {
				newSpacing = radius;
			}
			spacing = newSpacing;
			neededWidth = this.pageCount * 2 * radius + (this.pageCount - 1) * spacing;
		}

		float x = (this.getMeasuredWidth() - neededWidth) / 2 + radius;
		float y = this.getMeasuredHeight() / 2.0f;
		paint.setColor(Color.WHITE);
		for (int i = 0; i < this.pageCount; i++) {
			if (i == this.currentPage) {
				paint.setAlpha(255);
			} else {
				paint.setAlpha(120);
			}
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + spacing;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        float density = getResources().getDisplayMetrics().density;
        float radius = 3.5f;
        float spacing = 15.0f;
        
        int neededWidth = 0;
        if (this.pageCount <= 0) {
        	neededWidth = 0;
        } else {
	        neededWidth = (int)((this.pageCount * 2 * radius + (this.pageCount - 1) * spacing) * density);
        }
        
        if (neededWidth >= width) {
        	width = neededWidth;
        }
        int neededHeight = (int)(8.0f * density);
        if (neededHeight >= height) {
        	height = neededHeight;
        }
        
        // UNSPECIFIED keeps the computed size, AT_MOST caps it and EXACTLY replaces it.
        switch (widthMode) {
        case MeasureSpec.AT_MOST:
        	if (width > widthSize) {
        		width = widthSize;
        	}
        	break;
        case MeasureSpec.EXACTLY:
        	width = widthSize;
        	break;
        }
	        
        switch (heightMode) {
        case MeasureSpec.AT_MOST:
        	if (height > heightSize) {
        		height = heightSize;
        	}
        	break;
        case MeasureSpec.EXACTLY:
        	height = heightSize;
        	break;
        }
        
        setMeasuredDimension(width, height);
	}
}
