/*
 * Stand-in for the game engine (no renderer): texture region factory. It reads the image size from
 * the asset; a missing or unreadable asset throws a RuntimeException naming the path here.
 */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	private b() {
	}

	/** A region of the image's size at (x, y) of the atlas. */
	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String assetPath, int x, int y) {
		final BitmapFactory.Options size = readSize(context, assetPath);
		// The atlas and its size are ignored, unlike AndEngine, which throws
		// IllegalArgumentException for a region outside the atlas bounds.
		return new org.andengine.opengl.c.c.d(x, y, size.outWidth, size.outHeight);
	}

	/** A tiled region of the image: columns tiles in one row. */
	public static org.andengine.opengl.c.c.c a(a_2 atlas, Context context, String assetPath, int columns) {
		final BitmapFactory.Options size = readSize(context, assetPath);
		return new Tiled(size.outWidth / (float) columns, size.outHeight, columns);
	}

	private static BitmapFactory.Options readSize(Context context, String assetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Failed loading asset: " + assetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new RuntimeException("Failed decoding image asset: " + assetPath);
		}
		return options;
	}

	private static final class Tiled implements org.andengine.opengl.c.c.c {
		private final float tileWidth;
		private final float tileHeight;
		private final int tileCount;

		Tiled(float tileWidth, float tileHeight, int tileCount) {
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
			this.tileCount = tileCount;
		}

		@Override
		public org.andengine.opengl.c.c.b a(int index) {
			if (index < 0 || index >= tileCount) {
				throw new IndexOutOfBoundsException("Tile " + index + " of " + tileCount);
			}
			return new org.andengine.opengl.c.c.d(index * tileWidth, 0, tileWidth, tileHeight);
		}

		@Override
		public org.andengine.opengl.c.c.c k() {
			return new Tiled(tileWidth, tileHeight, tileCount);
		}

		@Override
		public org.andengine.opengl.c.c.b i() {
			return k();
		}

		@Override
		public int getTileCount() {
			return tileCount;
		}

		@Override
		public float getWidth() {
			return tileWidth;
		}

		@Override
		public float getHeight() {
			return tileHeight;
		}
	}
}
