/*
 * A Button that draws its text twice to get an outlined look: a normal fill pass, then a stroke
 * pass in strokeColor at strokeWidth pixels. It restores the paint and text color afterwards. The
 * width is read from XML in dp and converted once in the constructor, while setStrokeWidth takes
 * pixels as given.
 */
package com.torrebex.magictextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Button;

import com.seldenor.easyjapanese.R;

public class StrokedTextView extends Button {

  private int strokeColor;

  private float strokeWidth;

  public StrokedTextView(Context context, AttributeSet attrs){
    this(context, attrs, 0);
  }

  public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs, defStyleAttr);

    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextView);

      strokeColor = array.getColor(R.styleable.StrokedTextView_strokeColor, getCurrentTextColor());
      // The defaults are the current text color and width 0, so a view without these attributes
      // draws like a plain Button.
      strokeWidth = array.getFloat(R.styleable.StrokedTextView_strokeWidth, 0);

      array.recycle();
    }
    else {
      strokeColor = getCurrentTextColor();
      strokeWidth = 0;
    }
    // attrs.xml strokeWidth is in DP, convert to pixels:
    strokeWidth = dpToPx(context, strokeWidth);
  }

  /**
   * Rounds to the nearest pixel: 3 dp at density 2.5 gives 3 * 2.5 + 0.5 = 8.0, so 8 px. The int
   * result also drops any fraction from strokeWidth.
   */
  public static int dpToPx(final Context context, final float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }
  @Override
  protected void onDraw(Canvas canvas){

    if (strokeWidth > 0) {
      TextPaint textPaint = getPaint();
      textPaint.setStyle(Paint.Style.FILL);

      // The fill pass is drawn first so the stroke pass lies on top of it, outlining the glyphs.
      super.onDraw(canvas);

      int currentTextColor = getCurrentTextColor();
      textPaint.setStyle(Paint.Style.STROKE);
      textPaint.setStrokeWidth(strokeWidth);

      // Switches the text color only for the stroke pass; the original color is saved just above.
      setTextColor(strokeColor);

      super.onDraw(canvas);

      // Restores the color and the fill style so the next fill pass and getCurrentTextColor() see
      // the original text, even once the stroke width is set back to 0.
      setTextColor(currentTextColor);
      textPaint.setStyle(Paint.Style.FILL);
    }
    else {
      super.onDraw(canvas);
    }
  }

  public void setStrokeColor(int strokeColor){
    this.strokeColor = strokeColor;
    invalidate();
  }

  public void setStrokeWidth(int strokeWidth){
    this.strokeWidth = strokeWidth;
    invalidate();
  }
}
