package com.melrenia.android.core.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java: three box-blur passes in each direction, which come close to a gaussian
 * blur of the given radius.
 */
public class Blur {

	/**
	 * A blurred copy of the bitmap (ARGB_8888); the source is left as it is. A radius below 1 gives
	 * an unblurred copy.
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// Three passes of a box a third of the radius wide each.
		int box = Math.max(1, radius / 3);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, w, h, box, true);
			boxBlur(tmp, pix, w, h, box, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** One box pass along rows (horizontal) or columns, from src into dst, edges clamped. */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int step = horizontal ? 1 : w;
		int div = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = horizontal ? line * w : line;
			int sa = 0, sr = 0, sg = 0, sb = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[base + clamp(i, len) * step];
				sa += p >>> 24;
				sr += (p >> 16) & 0xff;
				sg += (p >> 8) & 0xff;
				sb += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				dst[base + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
				int out = src[base + clamp(i - r, len) * step];
				int in = src[base + clamp(i + r + 1, len) * step];
				sa += (in >>> 24) - (out >>> 24);
				sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				sb += (in & 0xff) - (out & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
