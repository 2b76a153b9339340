/*
 * Models a closed numeric range from minVal to maxVal and answers whether a value lies in it,
 * whether another range overlaps it, and how long it is. Each check picks a primitive type from
 * the runtime class of a minimum and converts the other numbers to it, using double for any other
 * Number class.
 */
package com.melrenia.androidplot;

import com.ali.fixHelper;

/**
 * 图表绘制线，根据最大值及最小值进行约束 类似于一个类似于数学中的线段
 * 
 */
public class LineRegion {
	/**
	 * A null value reaches the last branch of each check and throws NullPointerException there.
	 */
	private Number minVal;
	private Number maxVal;

	static {
		fixHelper.fixfunc(new int[]{7883, 7884, 7885, 7886, 7887, 7888, 7889, 7890, 7891});
	}

	/**
	 * measure(2, 7) is 5 and measure(7, 2) is 0.
	 */
	public static Number measure(Number source, Number dest) {
		LineRegion lr = new LineRegion(source, dest);
		return lr.length();
	}

	public LineRegion(Number minVal, Number maxVal) {
		this.minVal = minVal;
		this.maxVal = maxVal;
	}

	/**
	 * Endpoints count as inside; values are narrowed to the minimum's type first, so with Integer
	 * bounds 1 and 5 a val of 5.9 becomes 5 and is contained.
	 */
	public boolean contains(Number val) {
		if (minVal instanceof Long) {
			return val.longValue() >= minVal.longValue()
					&& val.longValue() <= maxVal.longValue();
		} else if (minVal instanceof Float) {
			return val.floatValue() >= minVal.floatValue()
					&& val.floatValue() <= maxVal.floatValue();
		} else if (minVal instanceof Integer) {
			return val.intValue() >= minVal.intValue()
					&& val.intValue() <= maxVal.intValue();
		} else if (minVal instanceof Double) {
			return val.doubleValue() >= minVal.doubleValue()
					&& val.doubleValue() <= maxVal.doubleValue();
		} else if (minVal instanceof Short) {
			return val.shortValue() >= minVal.shortValue()
					&& val.shortValue() <= maxVal.shortValue();
		} else {
			return val.doubleValue() >= minVal.doubleValue()
					&& val.doubleValue() <= maxVal.doubleValue();
		}
	}

	/**
	 * Dispatches on the argument's minimum, not this range's; the parameters shadow the fields,
	 * hence this. Ranges touching at one end overlap: [1,3] and [3,5] give 3 <= 3 and 5 >= 1.
	 */
	public boolean intersects(Number minVal, Number maxVal) {
		if (minVal instanceof Long) {
			return minVal.longValue() <= this.maxVal.longValue()
					&& maxVal.longValue() >= this.minVal.longValue();
		} else if (minVal instanceof Float) {
			return minVal.floatValue() <= this.maxVal.floatValue()
					&& maxVal.floatValue() >= this.minVal.floatValue();
		} else if (minVal instanceof Integer) {
			return minVal.intValue() <= this.maxVal.intValue()
					&& maxVal.intValue() >= this.minVal.intValue();
		} else if (minVal instanceof Double) {
			return minVal.doubleValue() <= this.maxVal.doubleValue()
					&& maxVal.doubleValue() >= this.minVal.doubleValue();
		} else if (minVal instanceof Short) {
			return minVal.shortValue() <= this.maxVal.shortValue()
					&& maxVal.shortValue() >= this.minVal.shortValue();
		} else {
			return minVal.doubleValue() <= this.maxVal.doubleValue()
					&& maxVal.doubleValue() >= this.minVal.doubleValue();
		}
	}

	/**
	 * 判断指定的线段是否存在交集
	 * 
	 * @param linw
	 * @return
	 */
	public boolean intersects(LineRegion linw) {
		return intersects(linw.minVal, linw.maxVal);
	}

	/**
	 * 计算线段的长度
	 * 
	 * @return
	 */
	public Number length() {
		// Max minus min, or 0 when that is not positive, e.g. min 5, max 2 gives 0; Short bounds
		// subtract as int, so that result is an Integer.
		if (minVal instanceof Long) {
			return maxVal.longValue() - minVal.longValue() > 0 ? maxVal
					.longValue() - minVal.longValue() : 0;
		} else if (minVal instanceof Float) {
			return maxVal.floatValue() - minVal.floatValue() > 0 ? maxVal
					.floatValue() - minVal.floatValue() : 0;
		} else if (minVal instanceof Integer) {
			return maxVal.intValue() - minVal.intValue() > 0 ? maxVal
					.intValue() - minVal.intValue() : 0;
		} else if (minVal instanceof Double) {
			return maxVal.doubleValue() - minVal.doubleValue() > 0 ? maxVal
					.doubleValue() - minVal.doubleValue() : 0;
		} else if (minVal instanceof Short) {
			return maxVal.shortValue() - minVal.shortValue() > 0 ? maxVal
					.shortValue() - minVal.shortValue() : 0;
		} else {
			return maxVal.doubleValue() - minVal.doubleValue() > 0 ? maxVal
					.doubleValue() - minVal.doubleValue() : 0;
		}
	}

	public Number getMinVal() {
		return minVal;
	}

	/**
	 * No ordering is enforced; once min exceeds max, length returns 0 and contains is false for
	 * every value.
	 */
	public void setMinVal(Number minVal) {
		this.minVal = minVal;
	}

	public Number getMaxVal() {
		return maxVal;
	}

	public void setMaxVal(Number maxVal) {
		this.maxVal = maxVal;
	}
}
