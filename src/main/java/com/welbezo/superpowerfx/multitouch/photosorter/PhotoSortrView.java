package com.welbezo.superpowerfx.multitouch.photosorter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbezo.superpowerfx.controller.MultiTouchEntity;

import java.util.ArrayList;

/**
 * The view laid over the photo on the main screen. It draws the overlays in list order, so the
 * last one added is on top; one finger drags the top-most overlay under it, two fingers scale and
 * rotate it by the change in their distance and angle.
 */
public class PhotoSortrView extends View {

	private ArrayList<MultiTouchEntity> images = new ArrayList<MultiTouchEntity>();
	private MultiTouchEntity selected;
	private float lastX, lastY, lastDist, lastAngle;
	private int lastCount;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Takes the whole list each time: new entities start at the view's centre.
	public void loadImages(Context context, ArrayList<MultiTouchEntity> images) {
		this.images = images;
		for (MultiTouchEntity entity : images)
			entity.load(getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (MultiTouchEntity entity : images)
			entity.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int count = Math.min(event.getPointerCount(), 2);
		// One finger tracks its point; two track their midpoint, distance and angle.
		float x = event.getX(0), y = event.getY(0), dist = 0, angle = 0;
		if (count == 2) {
			float dx = event.getX(1) - x, dy = event.getY(1) - y;
			x += dx / 2;
			y += dy / 2;
			dist = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		}
		if (action == MotionEvent.ACTION_DOWN) {
			selected = null;
			for (int i = images.size() - 1; i >= 0 && selected == null; i--)
				if (images.get(i).containsPoint(x, y))
					selected = images.get(i);
		} else if (action == MotionEvent.ACTION_MOVE && selected != null && count == lastCount) {
			selected.move(x - lastX, y - lastY, count == 2 && lastDist > 0 ? dist / lastDist : 1,
					count == 2 ? angle - lastAngle : 0);
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDist = dist;
		lastAngle = angle;
		// A finger lifting changes which points are tracked: the next move starts afresh.
		lastCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
		return true;
	}
}
