package com.welbezo.superpowerfx.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An overlay picture: draws its bitmap with the entity's centre, scale and angle.
 */
public class ImageEntity extends MultiTouchEntity {

	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public ImageEntity(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());
		this.bitmap = bitmap;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		canvas.drawBitmap(bitmap, -width / 2f, -height / 2f, paint);
	}
}
