package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that can be rotated.
 */
public class RotationLayout extends FrameLayout {
  /** The rotation of this view in degrees, must be in the range {@code [0, 3]} */
  private int rotation;

  public RotationLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Quarter turns: 0 = none, 1 = 90, 2 = 180, 3 = 270 degrees clockwise.
    if (rotation == 0) {
      super.dispatchDraw(canvas);
      return;
    }

    if (rotation == 1) {
      canvas.translate(getWidth(), 0);
      canvas.rotate(90, getWidth() / 2, 0);
      canvas.translate(getHeight() / 2, getWidth() / 2);
    } else if (rotation == 2) {
      canvas.rotate(180, getWidth() / 2, getHeight() / 2);
    } else {
      canvas.translate(0, getHeight());
      canvas.rotate(270, getWidth() / 2, 0);
      canvas.translate(getHeight() / 2, -getWidth() / 2);
    }
    super.dispatchDraw(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // For quarter and three-quarter turns, width and height are swapped so the parent gives space
    // for the rotated content.
    if (rotation == 1 || rotation == 3) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int measuredWidth = getMeasuredWidth();
      int measuredHeight = getMeasuredHeight();
      setMeasuredDimension(measuredHeight, measuredWidth);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * Sets the view's rotation in degrees. {@code degrees} must be a multiple of 90.
   *
   * @param degrees This view's rotation in degrees, must be a multiple of 90. Negative values are
   *     interpreted as counter-clockwise rotation.
   */
  public void setViewRotation(int degrees) {
    // Maps any multiple of 90 from -360 upward to 0..3; for example -90 gives 270 % 360 / 90 = 3.
    this.rotation = (degrees + 360) % 360 / 90;
  }
}
