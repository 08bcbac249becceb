/* Stand-in for the game engine (no renderer): text, sized by measuring it with its font's typeface and size. */
package org.andengine.c.f;

import android.graphics.Paint;

public class b_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	private final org.andengine.opengl.a.a_2 font;
	private String text;

	public b_2(org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(font, text, text.length(), vertexBufferObjectManager);
	}

	/** maxCharacters (capacity of the rendered text) is not enforced. */
	public b_2(org.andengine.opengl.a.a_2 font, CharSequence text, int maxCharacters, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this.font = font;
		a(text);
	}

	/** Sets the text and measures it again. */
	public void a(CharSequence text) {
		this.text = text.toString();
		J();
	}

	public String getText() {
		return text;
	}

	/** Refresh: measures the text again, the widest line by the line count times the line height. */
	public void J() {
		final Paint paint = new Paint();
		paint.setTypeface(font.getTypeface());
		paint.setTextSize(font.getSize());
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		// Without font metrics (e.g. a Paint that cannot measure) a line is as high as the font size.
		final float lineHeight = metrics.descent - metrics.ascent > 0 ? metrics.descent - metrics.ascent : font.getSize();
		final String[] lines = text.split("\n", -1);
		float widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, paint.measureText(line));
		}
		width = widest;
		height = lines.length * lineHeight;
	}
}
