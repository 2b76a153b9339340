/*
 * Drives an androidplot XYPlot that shows weather series in three forms: a white line chart for
 * temperature-like values, with translucent actual and forecast backgrounds split at the current
 * hour, and bar charts for hourly or ten-minute rain. Each init method clears the plot and turns
 * the input items into x-indexed series, dropping consecutive repeats. It then fixes the range and
 * domain bounds and installs a label formatter that maps an x index back to the kept item's time
 * text. The touch handler pans and pinch-zooms by moving the minXY/maxXY domain window. Only
 * initTempPlot sets that window and simpleXYSeries, so a temperature plot must be built before
 * drag events are handled.
 */
package com.melrenia.android.myweatherplugin.plot;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.AqiItem;
import com.melrenia.android.myweatherplugin.domain.PlotItem;
import com.androidplot.Plot;
import com.androidplot.ui.SeriesRenderer;
import com.androidplot.util.PixelUtils;
import com.androidplot.xy.BarFormatter;
import com.androidplot.xy.BarRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.RectRegion;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYRegionFormatter;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own touch listener; pan and zoom only ever change the x values of the window held in
 * minXY and maxXY.
 */
public class AndroidPlotController implements View.OnTouchListener {

	private static final String TAG = "AndroidPlotController";
	/**
	 * Right end of the visible domain window; initTempPlot sets it to (last index, range top).
	 */
	private PointF maxXY;
	/**
	 * Left end of that window, starting at (0, range bottom).
	 */
	private PointF minXY;
	private SimpleXYSeries rainSeries;
	private XYPlot mySimpleXYPlot;
	/**
	 * Series of the current temperature plot, replaced by each initTempPlot call; its x values 0,
	 * 1, 2… bound panning and zooming.
	 */
	private SimpleXYSeries simpleXYSeries = null;
	/**
	 * Formatter of the white actual-rain bars from the most recent bar chart.
	 */
	private MyBarFormatter myBarFormatter;

	/**
	 * Range labels: obj is parsed through its string form. Values above 1000 get no decimals,
	 * exactly 0 prints "0", and every other value, negatives included, gets one decimal in the
	 * default locale, e.g. 1234.6 gives "1235" and 12.34 gives "12.3". An empty string appends
	 * nothing.
	 */
	private Format ranngeFormat = new Format() {
		public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			if (obj.equals("")) {
				return toAppendTo;
			}
			Float d = Float.valueOf(obj.toString());
			if (d > 1000) {
				toAppendTo.append(String.format("%.0f", d));
			} else if (d == 0) {
				toAppendTo.append("0");
				return toAppendTo;
			} else if (Math.abs(d) < 0.5) {
				toAppendTo.append(String.format("%.1f", d));
			} else if (Math.abs(d) < 1) {
				toAppendTo.append(String.format("%.1f", d));
			} else {
				toAppendTo.append(String.format("%.1f", d));
			}

			return toAppendTo;
		}

		@Override
		public Object parseObject(String source, ParsePosition parsePosition) {
			// Returns the source text unparsed and leaves parsePosition unchanged.
			return source;
		}
	};
	private static final int SERIES_SIZE = 10;

	/**
	 * Rain variant: magnitudes below 1 keep one decimal, and the rest up to 1000 are rounded to
	 * whole numbers, e.g. 0.46 gives "0.5" and 12.6 gives "13".
	 */
	private Format rainRanngeFormat = new Format() {
		public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			if (obj.equals("")) {
				return toAppendTo;
			}
			Float d = Float.valueOf(obj.toString());
			if (d > 1000) {
				toAppendTo.append(String.format("%.0f", d));
			} else if (d == 0) {
				toAppendTo.append("0");
				return toAppendTo;
			} else if (Math.abs(d) < 1) {
				toAppendTo.append(String.format("%.1f", d));
			} else {
				toAppendTo.append(String.format("%.0f", d));
			}

			return toAppendTo;
		}

		@Override
		public Object parseObject(String source, ParsePosition parsePosition) {
			return source;
		}
	};

	// constructor
	public AndroidPlotController(XYPlot XYPlot) {
		// Every method except initPlotView uses the plot without a null check, so they need a
		// non-null plot.
		mySimpleXYPlot = XYPlot;
	}

	/**
	 * Shared one-time styling: a label on every second tick, transparent backgrounds, no legend or
	 * border, small paddings. Returns without doing anything when no plot was given.
	 */
	public void initPlotView() {
		if (mySimpleXYPlot == null) {
			return;
		}

		mySimpleXYPlot.getGraphWidget().setTicksPerRangeLabel(2);
		mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);

		mySimpleXYPlot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
		mySimpleXYPlot.getLegendWidget().setVisible(false);
		float xypaddingpix = PixelUtils.dpToPix(3);
		// Grid padding order is left, top, right, bottom, so the grid gets 3dp on three sides and
		// none at the bottom.
		mySimpleXYPlot.getGraphWidget().setGridPadding(PixelUtils.dpToPix(3), xypaddingpix, xypaddingpix, 0f);
		float x = UnitChange.dipToPx(3, mySimpleXYPlot.getContext());
		mySimpleXYPlot.setGridPadding(x, x, x, x);
		mySimpleXYPlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
		// "#####" prints range values as rounded integers without grouping; the init methods later
		// replace it with ranngeFormat.
		mySimpleXYPlot.getGraphWidget().setRangeValueFormat(new DecimalFormat("#####"));
		mySimpleXYPlot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
		mySimpleXYPlot.redraw();
	}

	/**
	 * 温度，气压，风速
	 * 
	 * @param plotItems
	 * @param plotName
	 *            view title
	 */
	public void initTempPlot(final List<PlotItem> plotItems, String plotName, List<ColorBatch> c) {
		// "future" matches neither "vis" nor "rh", so the label width then depends on the title
		// alone and the range top is never forced to 100.
		initTempPlot(plotItems, plotName, "future", c);
	}

	/**
	 * 温度，气压，风速
	 * 
	 * @param waitPlotItems
	 * @param plotName
	 *            view title
	 */
	public void initTempPlot(List<PlotItem> waitPlotItems, String plotName, String plotType, List<ColorBatch> c) {
		// A title containing "未来15天" switches the domain labels from hours to month and day.
		final boolean isFutrue10min = plotName.contains("未来15天");
		Log.e("initTempPlot", "initTempPlot");
		// Clearing comes before the empty check, so an empty list leaves a blank plot and a toast
		// rather than the previous series.
		mySimpleXYPlot.clear();
		if (waitPlotItems == null || waitPlotItems.size() == 0) {
			Toast.makeText(mySimpleXYPlot.getContext(), "暂无数据", Toast.LENGTH_LONG).show();
			return;
		}
		// Visibility values get a 40dp range label column instead of 20dp.
		if (plotType.contains("vis") || plotName.contains("能见度")) {
			mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(PixelUtils.dpToPix(40));
		} else {
			mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(PixelUtils.dpToPix(20));
		}
		// nowIndex is found only when an item's time text equals the current hour written in this
		// "yyyyMMdd HH" pattern; the fallback parse below uses the same pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH");
		mySimpleXYPlot.setTitle(plotName);
		// Replacing the field here also changes what scroll, zoom and clampToDomainBounds read.
		simpleXYSeries = new SimpleXYSeries("");
		// White line and vertices with a fill of alpha 0, so only the line and the shaded regions
		// show.
		final LineAndPointFormatter format = new LineAndPointFormatter(Color.argb(255, 255, 255, 255), Color.WHITE,
				Color.argb(0, 255, 255, 255), null);
		// androidplot 0.6.1 draws a series in one line colour: it has no per-point colour shader.

		Float min = 100.0f;
		// Seed values mean min never exceeds 100 and max is never below 0. For example, readings
		// all at 1013 give min 100 and max 1013, and readings that are all negative keep max at 0.
		Float max = 0.0f;
		String nowTime = sdf.format(new Date());
		Float temp;
		String dateTime = "";
		List<PlotItem> plotItems = new ArrayList<PlotItem>();
		int nowIndex = -1;
		int i = 0;
		// Each item must carry a dateTime or a time, because getDateTime() is used below without a
		// null check.
		for (PlotItem item : waitPlotItems) {
			if (item.getDateTime() == null) {
				if (item.getTime() != null) {
					item.setDateTime(item.getTime());
				}
			}
			// getNumbers strips Chinese characters and rounds up, so "23.2度" becomes 24.0. min and
			// max are updated before the duplicate check, so skipped repeats still count.
			temp = Float.valueOf(getNumbers(item.getValue()));
			Log.e(TAG, "value:" + temp);
			if (temp > max) {
				max = temp;
			}
			if (temp < min) {
				min = temp;
			}
			// dateTime holds the previous kept item, and i already points past it. If the kept
			// item at index 3 is the current hour, the next pass sets nowIndex = 4 - 1 = 3. A
			// match on the last kept item is never seen, because no pass follows it.
			if (dateTime.equals(nowTime)) {
				nowIndex = i - 1;
				Log.w("nowIndex", nowIndex + "-" + nowTime);
			}
			// Only a repeat of the immediately preceding time is dropped; the same time recurring
			// later is kept as a new point.
			if (item.getDateTime().equals(dateTime)) {// 避免重复项
				continue;
			}
			Log.w("dateTime", item.getDateTime());
			dateTime = item.getDateTime();
			// x is the running count of kept items, so a point's x equals its position in
			// plotItems, which the domain label formatter relies on.
			simpleXYSeries.addLast(i++, temp);
			plotItems.add(item);
		}
		Log.e(TAG, "min-max:" + min + "--------------" + max + "~~~~~~~~~~~~~~~" + plotType);
		// With no match, the split falls at the last point, so everything is actual. If the last
		// time parses as later than now, the split falls at 0 and everything is forecast. A parse
		// failure keeps the last index.
		if (nowIndex == -1) {
			nowIndex = plotItems.size() - 1;
			try {
				if (sdf.parse(dateTime).after(new Date())) {
					nowIndex = 0;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		final List<PlotItem> p = plotItems;

		int blue = mySimpleXYPlot.getContext().getResources().getColor(R.color.apple_blue);
		int white = mySimpleXYPlot.getContext().getResources().getColor(R.color.white);
		XYRegionFormatter form = new XYRegionFormatter(white);
		form.getPaint().setAlpha(75);
		// RectRegion takes minX, maxX, minY, maxY, so this band spans x 0 to nowIndex at any
		// height, tinted white at alpha 75 of 255.
		RectRegion region = new RectRegion(0, nowIndex, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, "实况");
		XYRegionFormatter form1 = new XYRegionFormatter(blue);
		form1.getPaint().setAlpha(75);
		// The blue band runs right from nowIndex without limit, so both bands share the edge at x
		// = nowIndex.
		RectRegion region1 = new RectRegion(nowIndex, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
				Double.POSITIVE_INFINITY, "预报");
		format.addRegion(region, form);
		format.addRegion(region1, form1);
		final String type = plotType;
		// bottom = ceil(min) - 1, step1 = ceil((ceil(max) - bottom) / 5), top = bottom + 5 *
		// step1. For min 12 and max 27: bottom 11, 16 / 5 = 3.2 gives step 4, and top is 31. Since
		// max >= min, step1 is at least 1; min = max = 20 gives 19 to 24.
		Float b = (float) Math.ceil(min);
		Float Cop = b - 1;
		Float bottom = Cop;
		Float ceil = (float) Math.ceil(max);
		float step1 = (float) Math.ceil((ceil - Cop) / 5.0);
		ceil = Cop + step1 * 5;
		// Humidity keeps the computed bottom and step but caps the top at 100.
		if (type.equals("rh")) {
			ceil = 100f;
		}
		mySimpleXYPlot.setRangeBoundaries(bottom.intValue(), ceil.intValue(), BoundaryMode.FIXED);
		// Ticks fall every half step, 2 in the 11-to-31 example, which with initPlotView's two
		// ticks per label puts a label every full step.
		mySimpleXYPlot.setRangeStep(XYStepMode.INCREMENT_BY_VAL, step1 / 2.000f);
		// Domain ticks every 2 points, widened to 4 when more than 24 points were kept.
		mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
		if (p.size() > 24) {
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 4);
		}
		// Fixed to the kept indices; a single kept point gives bounds 0 to 0.
		mySimpleXYPlot.setDomainBoundaries(0, p.size() - 1, BoundaryMode.FIXED);
		// The pan/zoom window starts out covering the whole series.
		minXY = new PointF(0, bottom);
		maxXY = new PointF(p.size() - 1, ceil);

		mySimpleXYPlot.getGraphWidget().setRangeValueFormat(ranngeFormat);

		// Expects "date time" text with "-" between date fields and ":" between time fields. Day
		// mode prints the second and third date fields followed by 月 and 日, hour mode prints the
		// hour field plus ":00", and an index past the list yields an empty label. Labels go into
		// a new buffer, not toAppendTo.
		mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new NumberFormat() {

			@Override
			public StringBuffer format(double domainValue, StringBuffer toAppendTo, FieldPosition pos) {
				int number = (int) domainValue;
				StringBuffer sb = new StringBuffer();
				if (number < p.size()) {
					String dateTime = p.get(number).getDateTime();
					String[] split = dateTime.split(" ");
					String[] datemd = split[0].split("-");
					if (isFutrue10min) {
						sb.append(datemd[1]);
						sb.append("月");
						sb.append(datemd[2]);
						sb.append("日");
					} else {
						String[] timehs = split[1].split(":");
						sb.append(timehs[0]);
						sb.append(":00");
					}
				}
				return sb;

			}

			@Override
			public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
				return null;
			}

			@Override
			public Number parse(String source, ParsePosition parsePosition) {
				return null;
			};

		});
		mySimpleXYPlot.addSeries(simpleXYSeries, format);

		mySimpleXYPlot.redraw();
	}

	public void clearXYPlot() {
		mySimpleXYPlot.clear();
	}

	/**
	 * Uses AQI values when plotName is a substring of "AQI", such as "AQI" itself or an empty
	 * name, and getPm25 values otherwise, with x = 0, 1, 2….
	 */
	private void populateSeries(SimpleXYSeries series, List<AqiItem> data, String plotName) {
		int i = 0;
		if ("AQI".contains(plotName)) {
			for (AqiItem d : data) {
				series.addLast(i++, d.getAqi());
			}
		} else {
			for (AqiItem d : data) {
				series.addLast(i++, d.getPm25());
			}
		}
	}

	// 按数量级向上取整，如4153取5000；63952取70000
	private static int mahtLog(float a) {
		// Values below 1 truncate to magnitude 0 and a unit of 1, so 0.4 gives 1; an exact power
		// such as 1000 stays 1000. For 0 the unit becomes 0, the division gives NaN, and the int
		// cast turns the result into 0.
		int mo = (int) Math.log10(a);
		int result = (int) Math.pow(10, mo);
		return (int) Math.ceil(a / result) * result;
	}

	/**
	 * 初始化AQI和PM25的样式
	 * 
	 * @param format2
	 */
	private void initAQIStyle(LineAndPointFormatter format2, String plotType) {
		// Adds translucent bands to format2. "AQI" gets six bands with edges at 51, 101, 151, 201
		// and 301, and "PM" gets six with edges at 36, 76, 116, 151 and 251; both use domain ticks
		// every 3. "future" labels every domain tick, any other non-empty type sets a step of 2,
		// and an empty type changes nothing.
		if (plotType.equals("")) {
			return;
		}
		// 空气污染等级 1-6级别，越高级别空气污染越严重
		int airLevelFirst = Color.rgb(0, 228, 0);// 绿色
		int airLevelSecond = Color.rgb(255, 255, 0);// 黄色
		int airLevelThird = Color.rgb(255, 126, 0);// 橘色
		int airLevelFouth = Color.rgb(255, 0, 0);// 红色
		int airLevelFifth = Color.rgb(153, 0, 76);// 紫色
		int airLevelSixth = Color.rgb(126, 0, 35);// 褐红色
		if ("AQI".equals(plotType)) {
			XYRegionFormatter form = new XYRegionFormatter(airLevelFirst);
			form.getPaint().setAlpha(75);
			// Neighbouring bands share their edge value, so 51 lies in both the first and second
			// AQI bands; the top band has no upper limit.
			RectRegion region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 51, "");
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 3);
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelSecond);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 51, 101, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelThird);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 101, 151, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelFouth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 151, 201, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelFifth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 201, 301, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelSixth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 301,
					Double.POSITIVE_INFINITY, "");
			format2.addRegion(region, form);
		} else if ("PM".equals(plotType)) {
			XYRegionFormatter form = new XYRegionFormatter(airLevelFirst);
			form.getPaint().setAlpha(75);
			RectRegion region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 36, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelSecond);
			form.getPaint().setAlpha(75);
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 3);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 36, 76, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelThird);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 76, 116, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelFouth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 116, 151, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelFifth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 151, 251, "");
			format2.addRegion(region, form);

			form = new XYRegionFormatter(airLevelSixth);
			form.getPaint().setAlpha(75);
			region = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 251,
					Double.POSITIVE_INFINITY, "");
			format2.addRegion(region, form);
		} else if (plotType.equals("future")) {
			mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(1);
		} else {
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
		}
	}

	/**
	 * Items later than the current moment become blue forecast bars, and the rest become white
	 * actual bars, on one shared x index. An empty list only redraws the cleared plot, with no
	 * toast.
	 */
	public void initRainPlot(final List<PlotItem> plotItems, String rainName, String plotType) {
		final boolean isFutrue15 = rainName.contains("未来15天");
		mySimpleXYPlot.clear();
		if (plotItems == null || plotItems.isEmpty()) {
			mySimpleXYPlot.redraw();
			return;
		}
		// Drops any touch listener, since drag handling would reset the domain from the
		// temperature window and series rather than these bars.
		mySimpleXYPlot.setOnTouchListener(null);

		int blue = mySimpleXYPlot.getContext().getResources().getColor(R.color.apple_blue);

		int white = mySimpleXYPlot.getContext().getResources().getColor(R.color.white);
		MyBarFormatter formatter2create = new MyBarFormatter(white, Color.LTGRAY);
		myBarFormatter = formatter2create;
		MyBarFormatter formatter2create1 = new MyBarFormatter(blue, Color.LTGRAY);
		// 50 raw pixels, not converted from dp like the other label widths.
		mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(50);

		final SimpleXYSeries forcastBar = new SimpleXYSeries("预报");
		final SimpleXYSeries actualBar = new SimpleXYSeries("实况");
		mySimpleXYPlot.setTitle(rainName);
		mySimpleXYPlot.setDomainLabel("          ");// 增加X轴范围lable 的边距
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH");
		Calendar nowCalendar = Calendar.getInstance();
		float value;
		String dateTime = null;
		final List<PlotItem> plotItemBuffer = new ArrayList<PlotItem>();
		int i = 0;
		float max = 0;
		// max covers every item, including ones skipped later; Float.valueOf throws on non-numeric
		// values.
		for (PlotItem item : plotItems) {
			value = Float.valueOf(item.getValue());
			if (value > max) {
				max = value;
			}
			// There is no fallback to getTime() here, so items without dateTime are dropped.
			if (item.getDateTime() == null) {
				continue;
			}
			if (item.getDateTime().equals(dateTime)) {
				continue;
			}
			try {
				// The current hour parses to the top of that hour, which is before now, so it goes
				// to the actual series. The shared i interleaves the two series: three past hours
				// and then two future ones give actual x 0, 1, 2 and forecast x 3, 4.
				if (sdf.parse(item.getDateTime()).after(nowCalendar.getTime())) {
					// Locale.US keeps "." as the decimal mark, so Float.valueOf can read back the
					// one-decimal rounding, e.g. 2.46 becomes 2.5.
					forcastBar.addLast(i++, Float.valueOf(String.format(Locale.US, "%.1f", value)));
				} else {
					actualBar.addLast(i++, Float.valueOf(String.format(Locale.US, "%.1f", value)));
				}
				dateTime = item.getDateTime();
				plotItemBuffer.add(item);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// All-zero rain would leave a zero-height range, so 10 is used as the top.
		if (max == 0) {
			max = 10;
		}
		mySimpleXYPlot.setRangeBoundaries(0, Math.ceil(max), BoundaryMode.FIXED);

		// Texts of three characters or fewer are taken as a bare hour, so "8" gives "8:00". Longer
		// texts are parsed again, then shown as month and day in 15-day mode (Calendar.MONTH is
		// 0-based, hence + 1) or as an unpadded hour such as "8:00". A parse failure or an
		// out-of-range index yields an empty label.
		mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new NumberFormat() {

			@Override
			public StringBuffer format(double domainValue, StringBuffer toAppendTo, FieldPosition pos) {
				int number = (int) domainValue;
				StringBuffer sb = new StringBuffer();
				if (number < plotItemBuffer.size()) {
					PlotItem plotItem = plotItemBuffer.get(number);
					Log.e("time", plotItem.getDateTime());
					if (plotItem.getDateTime() == null || plotItem.getDateTime().length() <= 3) {
						sb.append(plotItem.getDateTime());
						sb.append(":00");
						return sb;
					}
					try {
						Date date = sdf.parse(plotItem.getDateTime());
						if (isFutrue15) {
							Calendar instance = Calendar.getInstance();
							instance.setTime(date);
							int month = instance.get(Calendar.MONTH) + 1;
							int day = instance.get(Calendar.DATE);
							sb.append(month);
							sb.append("月");
							sb.append(day);
							sb.append("日");
						} else {
							sb.append(date.getHours());
							sb.append(":00");
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				return sb;

			}

			@Override
			public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
				return null;
			}

			@Override
			public Number parse(String source, ParsePosition parsePosition) {
				return null;
			};

		});

		mySimpleXYPlot.setRangeValueFormat(ranngeFormat);
		mySimpleXYPlot.setDomainBoundaries(0, plotItemBuffer.size() - 1, BoundaryMode.FIXED);
		mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
		// 动态设置刻度间距
		mySimpleXYPlot.calculateMinMaxVals();
		mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
		// The threshold counts the raw input list, including items dropped as repeats or
		// unparsable.
		if (plotItems.size() > 24) {
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 4);
		}

		// Both formatters are MyBarFormatter, so the series are drawn by MyBarRenderer, which is
		// looked up by class below to set a bar width of 20. The null check covers the case where
		// no such renderer is present.
		mySimpleXYPlot.addSeries(actualBar, myBarFormatter);
		mySimpleXYPlot.addSeries(forcastBar, formatter2create1);
		mySimpleXYPlot.redraw();
		MyBarRenderer myBarRenderer = (MyBarRenderer) mySimpleXYPlot.getRenderer(MyBarRenderer.class);
		if (myBarRenderer != null) {
			myBarRenderer.setBarWidth(20);
		}
	}

	/**
	 * Ignores the bar index and gives each bar its series' formatter, so all bars of a series look
	 * alike.
	 */
	class MyBarRenderer extends BarRenderer<MyBarFormatter> {

		public MyBarRenderer(XYPlot plot) {
			super(plot);
		}

		@Override
		public MyBarFormatter getFormatter(int index, XYSeries series) {
			Log.w("index_r", index + "---");
			return (MyBarFormatter) getFormatter(series);
		}

	}

	/**
	 * Links its series to MyBarRenderer by reporting that class and creating its instances, which
	 * lets getRenderer(MyBarRenderer.class) find the renderer.
	 */
	class MyBarFormatter extends BarFormatter {

		public MyBarFormatter(int fillColor, int borderColor) {
			super(fillColor, borderColor);
		}

		@Override
		public Class<? extends SeriesRenderer> getRendererClass() {
			return MyBarRenderer.class;
		}

		@Override
		public SeriesRenderer getRendererInstance(XYPlot plot) {
			return new MyBarRenderer(plot);
		}

	}

	/**
	 * Single white series with no forecast split, labelled by hour and minute. Redrawing right
	 * after the clear removes old bars even when the new list is empty.
	 */
	public void initRainPlotTenMinute(final List<PlotItem> plotItems, String rainName, String plotType) {
		mySimpleXYPlot.clear();
		mySimpleXYPlot.redraw();
		if (plotItems == null || plotItems.isEmpty()) {
			mySimpleXYPlot.redraw();
			return;
		}
		mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(PixelUtils.dpToPix(50));
		mySimpleXYPlot.setOnTouchListener(null);

		int white = mySimpleXYPlot.getContext().getResources().getColor(R.color.white);
		MyBarFormatter formatter2create = new MyBarFormatter(white, Color.LTGRAY);
		myBarFormatter = formatter2create;

		final SimpleXYSeries actualBar = new SimpleXYSeries("实况");
		mySimpleXYPlot.setTitle(rainName);
		mySimpleXYPlot.setDomainLabel("          ");// 增加X轴范围lable 的边距
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		Calendar nowCalendar = Calendar.getInstance();
		float value;
		List<PlotItem> plotItemBuffer = new ArrayList<PlotItem>();
		String dateTime = null;
		int i = 0;
		float max = 0;
		// Same pass as the hourly chart but with the getTime() fallback and no date parsing;
		// values are rounded to one decimal the same way.
		for (PlotItem item : plotItems) {
			value = Float.valueOf(item.getValue());
			if (value > max) {
				max = value;
			}
			if (item.getDateTime() == null) {
				if (item.getTime() != null) {
					item.setDateTime(item.getTime());
				}
			}
			if (item.getDateTime() == null) {
				continue;
			}
			if (item.getDateTime().equals(dateTime)) {
				continue;
			}
			actualBar.addLast(i++, Float.valueOf(String.format(Locale.US, "%.1f", value)));
			dateTime = item.getDateTime();
			plotItemBuffer.add(item);
		}

		if (max == 0) {
			max = 10;
		}
		// The top is max plus a tenth for headroom, so max 4.0 gives 4.4 and all-zero data gives 0
		// to 11.
		mySimpleXYPlot.setRangeBoundaries(0, max + max / 10.000f, BoundaryMode.FIXED);

		// Takes the text after the first single space and prints its first two ":" fields, so "…
		// 14:30:00" gives "14:30". Short texts get ":00" appended, as in the hourly chart.
		mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new NumberFormat() {

			@Override
			public StringBuffer format(double domainValue, StringBuffer toAppendTo, FieldPosition pos) {
				int number = (int) domainValue;
				StringBuffer sb = new StringBuffer();
				if (number < plotItemBuffer.size()) {
					PlotItem plotItem = plotItemBuffer.get(number);
					if (plotItem.getDateTime() == null || plotItem.getDateTime().length() <= 3) {
						sb.append(plotItem.getDateTime());
						sb.append(":00");
						return sb;
					}
					String dateTime = plotItem.getDateTime();
					String[] split = dateTime.split(" ");
					String[] timehs = split[1].split(":");
					sb.append(timehs[0]);
					sb.append(":");
					sb.append(timehs[1]);
				}
				return sb;

			}

			@Override
			public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
				return null;
			}

			@Override
			public Number parse(String source, ParsePosition parsePosition) {
				return null;
			};

		});
		// Replaces the 50dp set at the start, so 40dp is the width that applies.
		mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(PixelUtils.dpToPix(40));
		mySimpleXYPlot.setRangeValueFormat(ranngeFormat);
		mySimpleXYPlot.setDomainBoundaries(0, plotItemBuffer.size() - 1, BoundaryMode.FIXED);
		mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
		// 动态设置刻度间距
		mySimpleXYPlot.calculateMinMaxVals();
		// A tick at every point, widened to 4 when the raw input has more than 24 items.
		mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 1);

		if (plotItems.size() > 24) {
			mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 4);
		}
		mySimpleXYPlot.addSeries(actualBar, myBarFormatter);
		mySimpleXYPlot.redraw();
		MyBarRenderer renderer = (MyBarRenderer) mySimpleXYPlot.getRenderer(MyBarRenderer.class);
		if (renderer != null) {
			renderer.setBarWidth(20);
		}
	}

	// We have three modes to deal with
	// the different intents that occur
	// when the user touches the plot.
	// The NONE state occurs when the
	// user is not touching the plot.
	static final int NONE = 0;
	// The ONE_FINGER_DRAG state occurs
	// when the user has touched the plot
	// with one finger and is dragging
	// that finger across the plot.
	static final int ONE_FINGER_DRAG = 1;
	// The TWO_FINGERS_DRAG state occurs
	// when the user has touched the plot
	// with two finger and is (simultaneously)
	// dragging those fingers across
	// the plot.
	static final int TWO_FINGERS_DRAG = 2;
	// The current mode for handling user touches is stored
	// in this variable.
	int mode = NONE;
	// The last recorded point of the
	// first (or single) finger
	// during a drag operation.
	PointF firstFinger;
	// The distance between two fingers
	// as recorded during the most recent
	// two-finger drag operation.
	float distBetweenFingers;
	boolean stopThread = false;

	// Here we define an onTouch method
	// which can be used by our activity
	// to perform zooming and panning on
	// our plot.
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// handle screen touch events
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		// user touched the screen
		case MotionEvent.ACTION_DOWN:

			// beginning drag mode
			firstFinger = new PointF(event.getX(), event.getY());
			// Any new touch starts a one-finger pan from this point.
			mode = ONE_FINGER_DRAG;
			stopThread = true;
			break;

		// user is no longer touching the screen
		case MotionEvent.ACTION_POINTER_UP:
		// Lifting either finger of a pinch ends the gesture entirely; the remaining finger does
		// not pan until a new ACTION_DOWN.
		case MotionEvent.ACTION_UP:

			// clear all modes
			mode = NONE;
			break;

		// second finger touched screen
		case MotionEvent.ACTION_POINTER_DOWN:
			// The starting distance becomes the reference that the next move compares against.
			distBetweenFingers = spacing(event);
			// the distance check
			// is done to avoid false alarms
			if (distBetweenFingers > 5) {
				mode = TWO_FINGERS_DRAG;
			}
			break;

		// handle drag events
		case MotionEvent.ACTION_MOVE:

			if (mode == ONE_FINGER_DRAG) {
				// pan = previous x minus new x, so moving the finger 50 pixels left gives +50 and
				// shifts the window toward higher x.
				PointF oldFirstFinger = firstFinger;
				firstFinger = new PointF(event.getX(), event.getY());

				scroll(oldFirstFinger.x - firstFinger.x);
				mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
				mySimpleXYPlot.redraw();

			} else if (mode == TWO_FINGERS_DRAG) {
				// Scale is old distance over new distance: fingers spreading from 100 to 200
				// pixels give 0.5 and halve the window, while pinching in widens it.
				float oldDist = distBetweenFingers;
				distBetweenFingers = spacing(event);

				zoom(oldDist / distBetweenFingers);
				mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
				mySimpleXYPlot.redraw();

			}
			break;

		}

		// Every event is reported as handled.
		return true;
	}

	private void zoom(float scale) {
		// Rescales around the midpoint: a window of 0..20 at scale 0.5 has midpoint 10 and
		// half-width 5, giving 5..15.
		float domainSpan = maxXY.x - minXY.x;
		float domainMidPoint = maxXY.x - domainSpan / 2.0f;
		float offset = domainSpan * scale / 2.0f;
		minXY.x = domainMidPoint - offset;
		maxXY.x = domainMidPoint + offset;
		// Keeps the left edge at or before the third-to-last point and the right edge at or after
		// the second, which needs at least three points in the series.
		minXY.x = Math.min(minXY.x, simpleXYSeries.getX(simpleXYSeries.size() - 3).floatValue());
		maxXY.x = Math.max(maxXY.x, simpleXYSeries.getX(1).floatValue());
		// Clamping uses the span from before the zoom, so zooming out past an edge restores the
		// old width: 0..20 at scale 2 becomes -10..30, then 0..20 again.
		clampToDomainBounds(domainSpan);
	}

	private void scroll(float pan) {
		float domainSpan = maxXY.x - minXY.x;
		// Pixels become domain units through span over view width: span 20 on a 400-pixel plot is
		// 0.05 per pixel, so a 50-pixel pan moves the window by 2.5.
		float step = domainSpan / mySimpleXYPlot.getWidth();
		float offset = pan * step;
		minXY.x = minXY.x + offset;
		maxXY.x = maxXY.x + offset;
		clampToDomainBounds(domainSpan);
	}

	private void clampToDomainBounds(float domainSpan) {
		// Pins the window to the series' first and last x while keeping the given span; when the
		// left edge is out of range, the right edge is not checked. With x 0..30 and span 20, a
		// window of 12.5..32.5 becomes 10..30.
		float leftBoundary = simpleXYSeries.getX(0).floatValue();
		float rightBoundary = simpleXYSeries.getX(simpleXYSeries.size() - 1).floatValue();
		// enforce left scroll boundary:
		if (minXY.x < leftBoundary) {
			minXY.x = leftBoundary;
			maxXY.x = leftBoundary + domainSpan;
		} else if (maxXY.x > simpleXYSeries.getX(simpleXYSeries.size() - 1).floatValue()) {
			maxXY.x = rightBoundary;
			minXY.x = rightBoundary - domainSpan;
		}
	}

	private float spacing(MotionEvent event) {
		// Straight-line pixel distance between pointers 0 and 1; it is only called while two
		// pointers are down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public int getColorByValue(List<ColorBatch> cilist, float value) {
		// Walks the list from the end and returns the opaque colour of the first entry whose value
		// is at or below the input. With thresholds 0, 10, 20, an input of 15 gets the 10 entry.
		// An input below all thresholds falls back to the first entry. A null or empty list gives
		// 0x00FFFFFF, white with zero alpha.
		ColorBatch cb = null;
		if (cilist != null && !cilist.isEmpty()) {
			for (int ic = cilist.size() - 1; ic > -1; ic--) {
				cb = cilist.get(ic);
				if (value > cb.getValue() || value == cb.getValue()) {
					return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
				}
			}
			return Color.rgb(cb.getRed(), cb.getGreen(), cb.getBlue());
		} else {
			return 0x00FFFFFF;
		}
	}

	public String getNumbers(String content) {
		// Removes characters from 一 to 龥, rounds up and returns the double as text, so "12.3米"
		// gives "13.0" and "-2.5度" gives "-2.0". Any other leftover character, such as a unit
		// symbol, makes Double.valueOf throw NumberFormatException.
		Pattern pattern = Pattern.compile("[一-龥]");
		Matcher matcher = pattern.matcher(content);
		return "" + Math.ceil(Double.valueOf(matcher.replaceAll("")));
	}
}
