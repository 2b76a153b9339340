/*
 * Builds two kinds of androidplot XYPlot charts and lets the user pan and pinch-zoom them. The
 * temperature builder draws a line with a white "observed" band and a blue "forecast" band, and
 * the rain builder draws observed and forecast bars. Both builders clear the plot first and drop
 * an item whose time string repeats the one before it. They number the kept items 0..n-1 on the x
 * axis and install a domain formatter that turns an index back into the hour of that item's time.
 * The touch handlers read minXY, maxXY and simpleXYSeries, which only initTempPlot sets, so
 * gestures depend on a temperature chart with data having been built first.
 */
package com.melrenia.android.typhoon.plot;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.androidplot.Plot;
import com.androidplot.ui.SeriesRenderer;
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
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.domain.AqiItem;
import com.melrenia.android.typhoon.domain.PlotItem;

import java.text.DateFormat;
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

/**
 * Controls one XYPlot passed in at construction and can serve as that plot's touch listener for
 * panning and zooming the x range.
 */
public class AndroidPlotController implements View.OnTouchListener {
    private XYPlot mySimpleXYPlot;

    public AndroidPlotController(XYPlot plot) {
        this.mySimpleXYPlot = plot;
    }

    /**
     * Formatter for the observed bars of the most recent rain chart; the forecast formatter stays
     * local to initRainPlot.
     */
    private MyBarFormatter myBarFormatter;
    private SimpleXYSeries rainSeries;

    /**
     * Compact range-axis labels, traced: 12000 gives "12k", 0.25 gives "0.25", 0.7 gives "0.7" and
     * 35.4 gives "35". Exactly 1000 falls to the last branch and prints "1000". String.format uses
     * the default locale, so the decimal separator follows the device.
     */
    private Format ranngeFormat = new Format() {
        @Override
        public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
            // The label value comes in as any object and is read back through its string form, so
            // a non-numeric value throws NumberFormatException.
            Float f = Float.valueOf(object.toString());
            if (f > 1000) {
                buffer.append(String.format("%.0f", f / 1000));
                buffer.append("k");
            } else if (f < 0.5) {
                buffer.append(String.format("%.2f", f));
            } else if (f < 1) {
                buffer.append(String.format("%.1f", f));
            } else {
                buffer.append(String.format("%.0f", f));
            }
            return buffer;
        }

        @Override
        public Object parseObject(String string, ParsePosition position) {
            Log.w("value", string);
            return string;
        }
    };

    /**
     * Styling common to both charts: labels on every second tick of each axis, transparent
     * backgrounds, no legend, whole-number range labels and no border, followed by a redraw.
     */
    public void initPlotView() {
        mySimpleXYPlot.getGraphWidget().setTicksPerRangeLabel(2);
        mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
        // 横坐标背景色
        mySimpleXYPlot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
        // 折线字体说明
        mySimpleXYPlot.getLegendWidget().setVisible(false);
        mySimpleXYPlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
        // "#####" prints whole numbers without grouping; both chart builders later replace it with
        // ranngeFormat.
        mySimpleXYPlot.getGraphWidget().setRangeValueFormat(new DecimalFormat("#####"));
        mySimpleXYPlot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
        mySimpleXYPlot.redraw();
    }

    /**
     * Convenience overload that passes "future" as the type.
     */
    public void initTempPlot(List<PlotItem> items, String date, List<ColorBatch> colorBatch) {
        initTempPlot(items, date, "future", colorBatch);
    }

    /**
     * 温度预报的展现曲线
     *
     * @param items
     * @param date
     * @param colorBatch
     * @param type
     */
    public void initTempPlot(List<PlotItem> items, String date, String type, List<ColorBatch> colorBatch) {
        // Clearing first means that empty input leaves a blank plot behind the "no data" toast,
        // not the previous series.
        mySimpleXYPlot.clear();
        if (items == null || items.size() == 0) {
            Toast.makeText(mySimpleXYPlot.getContext(), "暂无数据", Toast.LENGTH_LONG).show();
            return;
        }
        // Every item time and the current time are compared as strings in this pattern, so item
        // times must be formatted the same way to match the current hour.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH");
        mySimpleXYPlot.setTitle(date);
        // Stored in the field because the pan, zoom and clamp code takes its x limits from this
        // series.
        simpleXYSeries = new SimpleXYSeries("");
        // White line and white points; the fill alpha is 0, so the area under the curve stays
        // clear apart from the shaded regions.
        LineAndPointFormatter formatter1 = new LineAndPointFormatter(Color.argb(255, 255, 255, 255), Color.WHITE, Color.argb(0, 255, 255, 255), null);
        // androidplot 0.6.1 has no setShader(boolean) (a shader coloured point by point): the
        // fill paint keeps no shader and the curve is drawn in the formatter's colours.
        formatter1.getFillPaint().setShader(null);
        // Both extremes start at 0, so the range always includes 0; with all-positive temperatures
        // the lower bound stays at 0.
        Float FmaxValue = 0.0f;
        Float FminValue = 0.0f;

        // Index of the last observed point; it splits the observed region from the forecast
        // region.
        int HourNow = -1;
        String nowTime = dateFormat.format(new Date());
        List<PlotItem> items1 = new ArrayList<PlotItem>();
        String currrentTime = "";
        PlotItem item;
        int i = 0;
        for (int j = 0; j < items.size(); j++) {
            item = items.get(j);
            Float value = Float.valueOf(item.getValue());
            if (value > FmaxValue) {
                FmaxValue = value;
            } else if (value < FminValue) {
                FminValue = value;
            }

            // This test runs before the current item is handled, so currrentTime still holds the
            // previously kept time, and i was already incremented past it, which makes i-1 its
            // index. Example: with kept times t0, t1, t2 and t1 equal to the current hour, the
            // next pass sees i=2 and sets HourNow=1. If the match is the last kept item, the loop
            // ends before the test, and the fallback below decides.
            if (currrentTime.equals(nowTime)) {
                HourNow = i - 1;
                Log.w("nowIndex", HourNow + "-" + nowTime);
            }

            // Only the first item of a run with the same time is plotted; the min and max above
            // still include the repeated values.
            if (!(item.getTime()).equals(currrentTime)) {
                Log.w("dateTime", item.getTime());
                currrentTime = item.getTime();
                // 0.6.1 takes no colour per point, so the colour batch does not tint the curve.
                simpleXYSeries.addLast(i, value);
                items1.add(item);
                i++;
            }

        }

        // 处理当前时间与预测时间
        if (HourNow == -1) {
            // No kept time matched the current hour: treat everything as observed, unless the last
            // kept time lies in the future, in which case the whole chart becomes forecast
            // (HourNow 0).
            HourNow = items1.size() - 1;
            try {
                Date currentDate = dateFormat.parse(currrentTime);
                Date date1 = new Date();
                if (currentDate.after(date1)) {
                    HourNow = 0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 实况预报展示，实况&预报
        int color1 = mySimpleXYPlot.getContext().getResources().getColor(R.color.apple_blue);
        int color2 = mySimpleXYPlot.getContext().getResources().getColor(R.color.white);

        XYRegionFormatter style2 = new XYRegionFormatter(color2);
        style2.getPaint().setAlpha(75);
        // RectRegion takes minX, maxX, minY, maxY: x from 0 to HourNow over all y is shaded white
        // as observed; the forecast region starts at the same x and runs to infinity in blue. Each
        // region has alpha 75 out of 255.
        RectRegion rectRegion = new RectRegion(0, HourNow, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY,
                "实况");
        XYRegionFormatter styleF = new XYRegionFormatter(color1);
        styleF.getPaint().setAlpha(75);
        RectRegion ZCrectRegion = new RectRegion(HourNow, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, "预报");
        formatter1.addRegion(rectRegion, style2);
        formatter1.addRegion(ZCrectRegion, styleF);

        // 10% headroom on each side. Example: min -5 and max 30 give a fixed range of -5.5 to 33;
        // with all-negative data the max stays 0, so the top is 0.
        mySimpleXYPlot.setRangeBoundaries(FminValue - Math.abs(FminValue) * 0.1, FmaxValue + FmaxValue * 0.1,
                BoundaryMode.FIXED);
        mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
        // With one kept item both domain bounds are 0.
        mySimpleXYPlot.setDomainBoundaries(0, items1.size() - 1, BoundaryMode.FIXED);
        // Seeds the pan and zoom window with the full domain; the gesture code uses only the x
        // components.
        minXY = new PointF(0, FminValue);
        maxXY = new PointF(items1.size() - 1, FmaxValue);

        mySimpleXYPlot.getGraphWidget().setRangeValueFormat(ranngeFormat);
        // The double is truncated to an item index, and an index past the kept items gives an
        // empty label. Otherwise the label is the item's hour in the device time zone plus ":00",
        // for example "14:00". If parsing fails, the label is empty and only a stack trace is
        // printed.
        mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new NumberFormat() {
            @Override
            public StringBuffer format(double arg0, StringBuffer arg1, FieldPosition arg2) {
                int i = (int) arg0;
                StringBuffer buffer = new StringBuffer();
                if (i >= items1.size()) {
                    return buffer;
                }
                PlotItem plotItem = items1.get(i);
                try {
                    buffer.append(dateFormat.parse(plotItem.getTime()).getHours());
                    buffer.append(":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return buffer;
            }

            @Override
            public StringBuffer format(long arg0, StringBuffer arg1, FieldPosition arg2) {
                return null;
            }

            @Override
            public Number parse(String arg0, ParsePosition arg1) {
                return null;
            }
        });

        mySimpleXYPlot.addSeries(simpleXYSeries, formatter1);
        mySimpleXYPlot.redraw();
    }

    /**
     * The test is "AQI".contains(date), so "AQI", and also "" or "QI", plot getAqi values, while
     * any other value such as "PM" plots getPm25. Points are indexed 0..n-1 in list order.
     */
    private void populateSeries(SimpleXYSeries series, List<AqiItem> items, String date) {
        int i = 0;
        if ("AQI".contains(date)) {
            for (AqiItem item : items) {
                series.addLast(i, item.getAqi());
                i++;
            }
        } else {
            for (AqiItem item : items) {
                series.addLast(i, item.getPm25());
                i++;
            }
        }
    }

    /**
     * 初始化AQI或者是pm2.5的背景色
     *
     * @param formatter1
     * @param date
     */
    private void initAQIStyle(LineAndPointFormatter formatter1, String date) {
        // An empty type adds no bands and leaves the domain step untouched.
        if (date.equals("")) {
            return;
        }
        // Excellent Good Lightly Moderately Heavily Severely
        int color0 = Color.rgb(0, 228, 0);
        int color1 = Color.rgb(255, 255, 0);
        int color2 = Color.rgb(255, 126, 0);
        int color3 = Color.rgb(255, 0, 0);
        int color4 = Color.rgb(153, 0, 76);
        int color5 = Color.rgb(126, 0, 35);

        XYRegionFormatter style0;
        XYRegionFormatter style1;
        XYRegionFormatter style2;
        XYRegionFormatter style3;
        XYRegionFormatter style4;
        XYRegionFormatter style5;

        // For "AQI" the y bands are 0–51, 51–101, 101–151, 151–201, 201–301 and 301 upward. Each
        // is a full-width translucent region (alpha 75) added to the given formatter, and the
        // domain step becomes 3.
        if ("AQI".equals(date)) {
            style0 = new XYRegionFormatter(color0);
            style0.getPaint().setAlpha(75);
            RectRegion region0 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 51, "");
            mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 3);
            formatter1.addRegion(region0, style0);

            style1 = new XYRegionFormatter(color1);
            style1.getPaint().setAlpha(75);
            RectRegion region1 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 51, 101, "");
            formatter1.addRegion(region1, style1);

            style2 = new XYRegionFormatter(color2);
            style2.getPaint().setAlpha(75);
            RectRegion region2 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 101, 151, "");
            formatter1.addRegion(region2, style2);

            style3 = new XYRegionFormatter(color3);
            style3.getPaint().setAlpha(75);
            RectRegion region3 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 151, 201, "");
            formatter1.addRegion(region3, style3);

            style4 = new XYRegionFormatter(color4);
            style4.getPaint().setAlpha(75);
            RectRegion region4 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 201, 301, "");
            formatter1.addRegion(region4, style4);

            style5 = new XYRegionFormatter(color5);
            style5.getPaint().setAlpha(75);
            RectRegion region5 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 301, Double.POSITIVE_INFINITY, "");
            formatter1.addRegion(region5, style5);
        } else if ("PM".equals(date)) {
            style0 = new XYRegionFormatter(color0);
            style0.getPaint().setAlpha(75);
            RectRegion region0 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 36, "");
            formatter1.addRegion(region0, style0);

            style1 = new XYRegionFormatter(color1);
            style1.getPaint().setAlpha(75);
            mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 3);
            RectRegion region1 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 36, 76, "");
            formatter1.addRegion(region1, style1);

            style2 = new XYRegionFormatter(color2);
            style2.getPaint().setAlpha(75);
            RectRegion region2 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 76, 116, "");
            formatter1.addRegion(region2, style2);

            style3 = new XYRegionFormatter(color3);
            style3.getPaint().setAlpha(75);
            RectRegion region3 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 116, 151, "");
            formatter1.addRegion(region3, style3);

            style4 = new XYRegionFormatter(color4);
            style4.getPaint().setAlpha(75);
            RectRegion region4 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 151, 251, "");
            formatter1.addRegion(region4, style4);

            style5 = new XYRegionFormatter(color5);
            style5.getPaint().setAlpha(75);
            RectRegion region5 = new RectRegion(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 251, Double.POSITIVE_INFINITY, "");
            formatter1.addRegion(region5, style5);
        } else if ("future".equals(date)) {
            // "future" labels every domain tick and adds no bands; any other non-empty type only
            // sets the domain step to 2.
            mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(1);
        } else {
            mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
        }

    }

    /**
     * The current temperature series; its first and last x values bound every pan and zoom.
     */
    private SimpleXYSeries simpleXYSeries = null;

    private static final int SERIES_SIZE = 10;

    /**
     * Bar chart of rain amounts: items whose time is after now go to the forecast series and the
     * rest go to the observed series. A null list leaves only a cleared plot.
     */
    public void initRainPlot(List<PlotItem> items, String domain, String domainLabel) {
        mySimpleXYPlot.clear();
        if (items == null)
            return;
        // Gestures are turned off for bar charts, because the pan and zoom code works on the
        // temperature series fields.
        mySimpleXYPlot.setOnTouchListener(null);

        // 实况预报展示，实况&预报
        int color1 = mySimpleXYPlot.getContext().getResources().getColor(R.color.apple_blue);
        int color2 = mySimpleXYPlot.getContext().getResources().getColor(R.color.white);

        // Observed bars are white and forecast bars are apple_blue, both with light grey borders.
        myBarFormatter = new MyBarFormatter(color2, Color.LTGRAY);
        MyBarFormatter myBarFormatter1 = new MyBarFormatter(color1, Color.LTGRAY);

        SimpleXYSeries rainSeries = new SimpleXYSeries("实况");
        SimpleXYSeries rainSeries1 = new SimpleXYSeries("预报");

        mySimpleXYPlot.setTitle(domain);
        mySimpleXYPlot.setDomainLabel("          ");

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH");
        Calendar calendar = Calendar.getInstance();
        // The maximum covers every item, including those skipped below for a null or repeated
        // time.
        Float max = 0f;
        List<PlotItem> items1 = new ArrayList<PlotItem>();
        int i = 0;
        String currrentTime = null;
        for (PlotItem item : items) {
            // The value is parsed before the null-time check, so an unparsable value throws even
            // for an item that would be skipped.
            float value = Float.valueOf(item.getValue());
            if (value > max) {
                max = value;
            }
            if (item.getTime() == null) {
                continue;
            }
            if (!(item.getTime()).equals(currrentTime)) {
                // The two series share the counter i, so their bars sit in time order on one axis.
                // Values are rounded to one decimal with Locale.US so that the dot separator
                // parses back, for example 2.36 becomes 2.4. On a parse failure the item is
                // dropped and neither currrentTime nor i advances.
                try {
                    Date currentDate = dateFormat.parse(item.getTime());
                    if (currentDate.after(calendar.getTime())) {
                        rainSeries1.addLast(i, Float.valueOf(String.format(Locale.US, "%.1f", value)));
                    } else {
                        rainSeries.addLast(i, Float.valueOf((String.format(Locale.US, "%.1f", value))));
                    }
                    currrentTime = item.getTime();
                    items1.add(item);
                    i++;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // All-zero rain would give a zero-height range, so the top becomes 10, and then 11 with
        // the headroom below.
        if (max == 0f) {
            max = 10f;
        }
        // Bars start at 0 with 10% headroom, for example a max of 20 gives a top of 22.
        mySimpleXYPlot.setRangeBoundaries(0, max + max / 10, BoundaryMode.FIXED);
        mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new NumberFormat() {

            @Override
            public StringBuffer format(double arg0, StringBuffer arg1, FieldPosition arg2) {
                int i = (int) arg0;
                StringBuffer buffer = new StringBuffer();
                if (i >= items1.size()) {
                    return buffer;
                }
                PlotItem plotItem = items1.get(i);

                // Times longer than three characters are parsed as full timestamps; shorter ones
                // are shown as-is, so "8" becomes "8:00".
                if (plotItem.getTime() != null && plotItem.getTime().length() > 3) {
                    try {
                        buffer.append(dateFormat.parse(plotItem.getTime()).getHours());
                        buffer.append(":00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    buffer.append(plotItem.getTime());
                    buffer.append(":00");
                }
                return buffer;
            }

            @Override
            public StringBuffer format(long arg0, StringBuffer arg1, FieldPosition arg2) {
                return null;
            }

            @Override
            public Number parse(String arg0, ParsePosition arg1) {
                return null;
            }

        });
        mySimpleXYPlot.setRangeValueFormat(ranngeFormat);
        mySimpleXYPlot.setDomainBoundaries(0, items1.size() - 1, BoundaryMode.FIXED);

        // Forecast charts label every domain tick; other charts label every second one.
        if (domainLabel.equals("future")) {
            mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(1);
        } else {
            mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
        }
        mySimpleXYPlot.calculateMinMaxVals();
        mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 2);
        mySimpleXYPlot.addSeries(rainSeries, myBarFormatter);
        mySimpleXYPlot.addSeries(rainSeries1, myBarFormatter1);
        mySimpleXYPlot.redraw();

        // The lookup finds the renderer that MyBarFormatter created for the added series; the null
        // check covers the case where none exists yet.
        MyBarRenderer renderer = ((MyBarRenderer) mySimpleXYPlot.getRenderer(MyBarRenderer.class));
        if (renderer != null) {
            // 增加每个柱状的宽度，间距默认
            renderer.setBarWidth(20);
        }
    }

    /**
     * Routes bar series to MyBarRenderer; androidplot keeps one renderer per renderer class, so
     * both rain series are drawn by the same instance.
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
     * The per-bar formatter hook returns the series formatter, so each bar uses its own series'
     * fill and border colours.
     */
    class MyBarRenderer extends BarRenderer<MyBarFormatter> {

        public MyBarRenderer(XYPlot plot) {
            super(plot);
        }

        @Override
        public MyBarFormatter getFormatter(int i, XYSeries s) {
            Log.w("index_r", i + "---");
            return getFormatter(s);
        }

    }

    /**
     * Gesture state: ACTION_DOWN starts a one-finger drag, a second finger that lands more than 5
     * px away starts a zoom, and any finger lifting returns to NONE.
     */
    int mode = NONE;

    static final int NONE = 0;
    static final int ONE_FINGER_DRAG = 1;
    static final int TWO_FINGERS_DRAG = 2;
    PointF firstFinger;
    float distBetweenFingers;
    boolean stopThread = false;
    private PointF minXY;
    private PointF maxXY;

    /**
     * Every event is consumed (true is returned). Because ACTION_POINTER_UP also resets the mode,
     * a finger left on the screen after a pinch does not pan until a new ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // Start gesture
                firstFinger = new PointF(event.getX(), event.getY());
                mode = ONE_FINGER_DRAG;
                stopThread = true;
                break;
            case MotionEvent.ACTION_UP: // 每一次触摸的结束
            case MotionEvent.ACTION_POINTER_UP: // 屏幕上仍有其他落点时，一个落点离开时触发
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 当屏幕上已经有一个落点，再增加一个落点时触发
                distBetweenFingers = spacing(event);
                // the distance check is done to avoid false alarms
                if (distBetweenFingers > 5f) {
                    mode = TWO_FINGERS_DRAG;
                }
                break;

            case MotionEvent.ACTION_MOVE:// 手势模式的处理，滑动还是缩放
                // Moving the finger left gives a positive xPan, which shifts the window toward
                // higher x values; after each step the window is pushed to the plot and redrawn.
                if (mode == ONE_FINGER_DRAG) {
                    PointF oldFirstFinger = firstFinger;
                    firstFinger = new PointF(event.getX(), event.getY());
                    scroll(oldFirstFinger.x - firstFinger.x);
                    mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
                    mySimpleXYPlot.redraw();

                } else if (mode == TWO_FINGERS_DRAG) {
                    // The ratio is old spacing over new spacing: spreading the fingers from 100 to
                    // 200 px gives a scale of 0.5 and halves the visible span (zoom in).
                    float oldDist = distBetweenFingers;
                    distBetweenFingers = spacing(event);
                    zoom(oldDist / distBetweenFingers);
                    mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
                    mySimpleXYPlot.redraw();
                }
                break;
        }
        return true;
    }

    /**
     * 缩放的处理，处理了边界问题
     *
     * @param scale
     */
    private void zoom(float scale) {
        // The window is rebuilt around its midpoint. Example: window 0..10 with scale 0.5 has
        // midpoint 5 and offset 2.5, giving 2.5..7.5. The left edge is then capped at the x of the
        // third-from-last point and the right edge held at least at the x of the second point, so
        // the series needs at least three points.
        float domainSpan = maxXY.x - minXY.x;
        float domainMidPoint = maxXY.x - domainSpan / 2.0f;
        float offset = domainSpan * scale / 2.0f;
        minXY.x = domainMidPoint - offset;
        maxXY.x = domainMidPoint + offset;
        minXY.x = Math.min(minXY.x, simpleXYSeries.getX(simpleXYSeries.size() - 3).floatValue());
        maxXY.x = Math.max(maxXY.x, simpleXYSeries.getX(1).floatValue());
        // The span passed in is the width before zooming, so if an edge is clamped the window
        // returns to that earlier width.
        clampToDomainBounds(domainSpan);
    }

    /**
     * 滑动处理
     *
     * @param xPan
     */
    private void scroll(float xPan) {
        // The span is converted to domain units per pixel. Example: a span of 10 on a 500 px plot
        // is 0.02 per pixel, so a 50 px drag shifts the window by 1 unit.
        float domainSpan = maxXY.x - minXY.x;
        float step = domainSpan / mySimpleXYPlot.getWidth();
        float offset = xPan * step;
        minXY.x += offset;
        maxXY.x += offset;
        clampToDomainBounds(domainSpan);
    }

    /**
     * 边界处理的问题（左右）
     *
     * @param domainSpan
     */
    private void clampToDomainBounds(float domainSpan) {
        // The window width is kept and the window is slid back inside the series' x range; when it
        // overflows both sides, the left edge wins.
        float leftBoundary = simpleXYSeries.getX(0).floatValue();
        float rightBoundary = simpleXYSeries.getX(simpleXYSeries.size() - 1).floatValue();
        // enforce left max:
        if (minXY.x < leftBoundary) {
            minXY.x = leftBoundary;
            maxXY.x = leftBoundary + domainSpan;
        } else if (maxXY.x > simpleXYSeries.getX(simpleXYSeries.size() - 1).floatValue()) { // enforce right max:
            maxXY.x = rightBoundary;
            minXY.x = rightBoundary - domainSpan;
        }
    }

    /**
     * 两个手势的距离处理
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scans from the end of the list and returns the colour of the first entry whose value is at
     * or below the given value. Example: thresholds 0, 10, 20 and value 15 give the colour of 10.
     * A matched colour always has full alpha, so it can never equal 0xffffff. If nothing matches,
     * the colour of the first entry, which was examined last, is used. A null list returns
     * 0xffffff, which as an ARGB int has alpha 0.
     */
    public int getColorByValue(List<ColorBatch> colorBatch, float value) {
        int o = 0xffffff;
        ColorBatch color = null;
        if (colorBatch != null) {
            for (int k = colorBatch.size() - 1; k > -1; k--) {
                color = colorBatch.get(k);
                if (value > color.getValue() || value == color.getValue()) {
                    o = Color.rgb(color.getRed(), color.getGreen(), color.getBlue());
                    break;
                }
            }
            if (o == 0xffffff)
                o = Color.rgb(color.getRed(), color.getGreen(), color.getBlue());
        }
        return o;
    }

}
