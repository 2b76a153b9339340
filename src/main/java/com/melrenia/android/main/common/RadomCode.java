/*
 * Draws a random captcha: createBitmap makes a new 4-character code, paints each character on
 * white with a random color, boldness and skew, then adds three random lines. getBitmapStr returns
 * the code behind the last bitmap, null before the first createBitmap; getInstance shares one
 * instance whose size persists between calls.
 */
package com.melrenia.android.main.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 随机验证码：生成随机字符串并绘制成带干扰线的图片
 */
public class RadomCode {

	private static final char[] CHARS = { '2', '3', '4', '5', '6', '7', '8',
			'9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n',
			'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'A', 'B',
			'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q',
			'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private static RadomCode bmpCode;

	public static RadomCode getInstance() {
		if (bmpCode == null)
			bmpCode = new RadomCode();
		return bmpCode;
	}

	// 默认宽高
	private static final int DEFAULT_WIDTH = 100, DEFAULT_HEIGHT = 40;
	// 验证码字符数、字号、干扰线条数
	private static final int DEFAULT_CODE_LENGTH = 4, DEFAULT_FONT_SIZE = 25,
			DEFAULT_LINE_NUMBER = 3;
	private static final int BASE_PADDING_LEFT = 5, BASE_PADDING_TOP = 5,
			RANGE_PADDING_TOP = 10;

	private int width = DEFAULT_WIDTH, height = DEFAULT_HEIGHT;

	private String code;
	private int padding_left, padding_top;
	private Random random = new Random();

	/**
	 * 设置图片宽高，不大于0时使用默认值
	 */
	public void setWH(int width, int height) {
		this.width = width > 0 ? width : DEFAULT_WIDTH;
		this.height = height > 0 ? height : DEFAULT_HEIGHT;
	}

	/**
	 * 生成新的验证码并返回其图片
	 */
	public Bitmap createBitmap() {
		padding_left = 0;
		Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bp);

		code = createCode();

		c.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// 字号随图片高度缩放
		int fontSize = Math.max(DEFAULT_FONT_SIZE * height / DEFAULT_HEIGHT,
				DEFAULT_FONT_SIZE);
		// fontSize scales 25 by height/40 but never drops below 25: height 80 gives 50, height 20
		// gives 25.
		paint.setTextSize(fontSize);
		// Splits the width into five slots for four characters, so width 100 gives step 20; the
		// max keeps it at least 1 for tiny widths.
		int step = Math.max(width / (DEFAULT_CODE_LENGTH + 1), 1);
		for (int i = 0; i < code.length(); i++) {
			randomTextStyle(paint);
			// Starts each character in its slot plus a jitter below step - fontSize/2: with step
			// 20 and size 25 that bound is 20 - 12 = 8, so x is 5 + 20i + 0..7.
			padding_left = BASE_PADDING_LEFT + i * step
					+ random.nextInt(Math.max(step - fontSize / 2, 1));
			// The baseline is fontSize + 5 + 0..9, capped at height - 2; with the defaults the
			// range 30..39 is capped to 30..38.
			padding_top = Math.min(fontSize + BASE_PADDING_TOP
					+ random.nextInt(RANGE_PADDING_TOP), height - 2);
			c.drawText(code.charAt(i) + "", padding_left, padding_top, paint);
		}

		for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
			drawLine(c, paint);
		}

		return bp;
	}

	/**
	 * 当前图片上的验证码字符串
	 */
	public String getBitmapStr() {
		return code;
	}

	private String createCode() {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < DEFAULT_CODE_LENGTH; i++) {
			buffer.append(CHARS[random.nextInt(CHARS.length)]);
		}
		return buffer.toString();
	}

	private void drawLine(Canvas canvas, Paint paint) {
		int color = randomColor();
		int startX = random.nextInt(width);
		int startY = random.nextInt(height);
		int stopX = random.nextInt(width);
		int stopY = random.nextInt(height);
		paint.setStrokeWidth(1);
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	private int randomColor() {
		// Each channel stays within 0..199, so no stroke color reaches white.
		int red = random.nextInt(200);
		int green = random.nextInt(200);
		int blue = random.nextInt(200);
		return Color.rgb(red, green, blue);
	}

	private void randomTextStyle(Paint paint) {
		int color = randomColor();
		paint.setColor(color);
		paint.setFakeBoldText(random.nextBoolean());
		// nextInt(11) / 10 gives 0.0 to 1.0, and the random sign widens the skew to -1.0 to 1.0.
		float skewX = random.nextInt(11) / 10f;
		skewX = random.nextBoolean() ? skewX : -skewX;
		paint.setTextSkewX(skewX);
	}
}
