/*
 * Holds paints and layout state for drawing either a block of text or a bitmap onto a canvas. The
 * constructor reads line-spacing theme attributes and derives one density-scaled size used for
 * stroke width, shadow radius and shadow offset. Callers fill in the public fields such as layout,
 * offsets, colours, effectType, image and imageBounds before calling draw. draw then paints the
 * StaticLayout with an optional background and edge effect, or scales the image into its bounds.
 */
package app.runner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

public final class StyledTextRenderer {

  public final TextPaint textPaint;
  public final Paint backgroundPaint;
  public final float lineSpacingMultiplier;

  public int paddingX;
  public int paddingY;
  public int layoutWidth;
  public int layoutHeight;
  public StaticLayout layout;
  public int gravity;

  public Bitmap image;

  public float textSize;
  public int textColor;
  public int backgroundColor;

  public int shadowColor;

  public final float shadowRadius;
  public final float shadowOffset;

  public final float strokeWidth;

  // 1: outline, 2: drop shadow, 3 and 4: two opposing shadows with swapped colors
  public int effectType;
  public float shadowAlpha;

  public boolean isBold;

  public final float lineSpacingExtra;
  public CharSequence text;

  public int backgroundPadding;
  public Layout.Alignment alignment;
  public int fillColor;
  public int lineCount;
  public boolean hasBackground;
  public int maxLines;
  public float outlineWidth;
  public float textWidth;
  public float textHeight;
  public float strokeRadius;
  public Rect imageBounds;
  public int offsetX;
  public int offsetY;
  public float scaleFactor;


  public StyledTextRenderer(Context context) {
    final TypedArray attrs = context.obtainStyledAttributes(null, new int[]{
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier
    },0,0);

    // set the text line spacing modifiers
    lineSpacingExtra = attrs.getDimensionPixelSize(0, 0);
    lineSpacingMultiplier = attrs.getFloat(1, 1.0f);
    attrs.recycle();

    int density = context.getResources().getDisplayMetrics().densityDpi;
    // Scales 2 dp to pixels using densityDpi over the 160 baseline, rounded: 480 dpi gives 6, 240
    // dpi gives 3.
    strokeWidth = Math.round(2.0f * density / DisplayMetrics.DENSITY_DEFAULT);
    shadowRadius = strokeWidth;
    shadowOffset = shadowRadius;

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);
  }

  /**
   * Draws the text layout or the image to the supplied canvas
   *
   * @param canvas
   *          draws to this canvas
   * @param drawText
   *          true to draw the text layout, false to draw the image
   */
  public final void draw(Canvas canvas, boolean drawText) {
    if(drawText) {
      if (layout == null) {
        return;
      }

      // The save and restoreToCount pair undo the translate, so the caller's canvas matrix is
      // unchanged afterwards.
      int count = canvas.save();
      // move to the text's position
      canvas.translate(offsetX, offsetY);

      // Drawn only when the background colour has nonzero alpha; it extends backgroundPadding
      // pixels past the layout on the left and right but not vertically.
      if (Color.alpha(backgroundColor) > 0) {
        backgroundPaint.setColor(backgroundColor);
        final int left = -backgroundPadding;
        final int right = layout.getWidth() + backgroundPadding;
        final int top = 0;
        final int bottom = layout.getHeight();
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
      }

      // The drop shadow is only configured here; the common fill pass below draws the text with
      // it.
      if (effectType == 2) {
        textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
      } else if (effectType == 1) {
        // The outline pass draws the glyphs stroked in shadowColor; the fill pass below paints
        // fillColor on top, leaving the outer half of the stroke showing as an outline.
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(shadowColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        layout.draw(canvas);
      } else if (effectType == 3 || effectType == 4) {
        int shadowC1, shadowC2;
        boolean isOutline;
        // Type 3 puts a white shadow up-left and shadowColor down-right, and type 4 swaps them.
        // The offset is half the radius, so a radius of 6 gives offsets of -3 and +3; the second
        // shadow is drawn by the common fill pass.
        isOutline = effectType == 3;
        shadowC1 = isOutline ? Color.WHITE : shadowColor;
        shadowC2 = isOutline ? shadowColor : Color.WHITE;

        float shadowOffsetLocal = shadowRadius / 2;
        textPaint.setColor(fillColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShadowLayer(shadowRadius, -shadowOffsetLocal, -shadowOffsetLocal, shadowC1);
        layout.draw(canvas);

        textPaint.setShadowLayer(shadowRadius, shadowOffsetLocal, shadowOffsetLocal, shadowC2);
      }

      // draw the text
      textPaint.setColor(fillColor);
      textPaint.setStyle(Paint.Style.FILL);
      layout.draw(canvas);

      // Clears the shadow so the shared textPaint starts the next draw without one.
      textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);

      canvas.restoreToCount(count);
      return;
    }
    // Draws the whole bitmap scaled into imageBounds, with no offset or save and restore.
    canvas.drawBitmap(image, null, imageBounds, null);
  }
}
