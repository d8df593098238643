package com.welbezo.superpowerfx.controller;

import android.graphics.Canvas;

/**
 * An overlay on the photo: its centre, scale and angle, how it draws itself with them and the hit
 * test that the touch view uses to find the overlay under a finger.
 */
public abstract class MultiTouchEntity {

	protected int width, height;
	private float centerX, centerY, scale = 1, angle;
	private boolean placed;

	protected MultiTouchEntity(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// Draws the unscaled content centred on the origin.
	protected abstract void drawContent(Canvas canvas);

	/**
	 * Places the entity at the given centre the first time it is loaded; later loads keep where
	 * it was moved.
	 */
	public void load(float centerX, float centerY) {
		if (!placed) {
			this.centerX = centerX;
			this.centerY = centerY;
			placed = true;
		}
	}

	// Moves the centre by (dx, dy), multiplies the scale and adds degrees to the angle.
	public void move(float dx, float dy, float scaleBy, float turnBy) {
		centerX += dx;
		centerY += dy;
		scale *= scaleBy;
		angle += turnBy;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(centerX, centerY);
		canvas.rotate(angle);
		canvas.scale(scale, scale);
		drawContent(canvas);
		canvas.restore();
	}

	// Turns the point back into the entity's own frame and tests it against the content's bounds.
	public boolean containsPoint(float x, float y) {
		double rad = Math.toRadians(-angle);
		double dx = x - centerX, dy = y - centerY;
		double lx = (dx * Math.cos(rad) - dy * Math.sin(rad)) / scale;
		double ly = (dx * Math.sin(rad) + dy * Math.cos(rad)) / scale;
		return Math.abs(lx) <= width / 2f && Math.abs(ly) <= height / 2f;
	}
}
