/*
 * Draws a precipitation curve over time on an androidplot XYPlot, with dashed intensity guide
 * markers, and lets the user pan and pinch-zoom it horizontally. initPlotView styles the plot
 * once. setColor and setRainSnowCoordinates store state that initTempPlot reads when it builds the
 * series, passes raw values through getValue's piecewise scale and has maxValue place the guide
 * markers. initTempPlot also stores the series and the minXY/maxXY window that onTouch, scroll,
 * zoom and clampToDomainBounds change before each redraw, so touch handling relies on an earlier
 * successful initTempPlot call. The domain label formatter picks which minute ticks get text from
 * the type field, which is set by the item count.
 */
package com.melrenia.android.main.plot;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.Futrue1HourHelper;
import com.melrenia.android.main.domain.PlotItem;
import com.melrenia.android.main.domain.RainSnowCoordinate;
import com.androidplot.Plot;
import com.androidplot.ui.SeriesRenderer;
import com.androidplot.ui.XLayoutStyle;
import com.androidplot.ui.XPositionMetric;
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
import com.androidplot.xy.YValueMarker;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnTouchListener so the instance that builds the plot can also pan and zoom it; all
 * viewport and marker state lives in its fields.
 */
public class AndroidPlotController implements View.OnTouchListener {

    private XYPlot mySimpleXYPlot;
    private SimpleXYSeries simpleXYSeries = null;
    /**
     * Current visible window: x holds the epoch seconds of the left and right edges, y holds the
     * range bottom and top set in initTempPlot; only x changes on touch.
     */
    private PointF minXY;
    private PointF maxXY;
    /**
     * Text color passed to each marker when it is created; markers are built once, so setColor
     * must run before the first initTempPlot to affect them.
     */
    private int txtColor = Color.WHITE;
    /**
     * Chosen in initTempPlot from the item count: up to 60 items gives 1, 61 to 66 gives 2, more
     * gives 3; the domain formatter reads it to space its labels.
     */
    private int type = 1; // 1|2|3
    /**
     * Left-hand level labels at y = 0.1, 1, 2, 3 and 4, created lazily in maxValue and reused by
     * later plots.
     */
    private YValueMarker valueMarker1 = null;
    private YValueMarker valueMarker2 = null;
    private YValueMarker valueMarker3 = null;
    private YValueMarker valueMarker4 = null;
    private YValueMarker valueMarker5 = null;

    /**
     * Right-hand amount labels at the same five y positions, also created once in maxValue.
     */
    private YValueMarker valueMarkerR1 = null;
    private YValueMarker valueMarkerR2 = null;
    private YValueMarker valueMarkerR3 = null;
    private YValueMarker valueMarkerR4 = null;
    private YValueMarker valueMarkerR5 = null;

    private SimpleXYSeries rainSeries;
    private MyBarFormatter myBarFormatter;
    private List<RainSnowCoordinate> list;
    /**
     * Range formatter that writes an empty string for every value, hiding the y tick numbers so
     * only the marker labels describe the scale.
     */
    private Format ranngeFormat = new Format() {
        @Override
        public StringBuffer format(Object object, StringBuffer buffer,
                                   FieldPosition field) {
            buffer.append("");
            return buffer;
        }

        @Override
        public Object parseObject(String string, ParsePosition position) {
            return string;
        }
    };

    public AndroidPlotController(XYPlot xyPlot) {
        mySimpleXYPlot = xyPlot;
    }

    /**
     * Applies one-time styling: hides the range title and legend, makes backgrounds and grid lines
     * transparent, removes the border and sets paddings, then redraws. initTempPlot later replaces
     * the range format set here with ranngeFormat.
     */
    public void initPlotView() {
        mySimpleXYPlot.getRangeLabelWidget().setVisible(false);
        mySimpleXYPlot.getGraphWidget().setTicksPerRangeLabel(2);
        mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
        // 设置网格背景
        mySimpleXYPlot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
        mySimpleXYPlot.getLegendWidget().setVisible(false);
        float padding = PixelUtils.dpToPix(3);
        // Inner grid padding is 3dp on the left, top and right and none at the bottom.
        mySimpleXYPlot.getGraphWidget().setGridPadding(PixelUtils.dpToPix(3), padding, padding, 0.0f);
        padding = UnitChange.dipToPx(3, mySimpleXYPlot.getContext());
        mySimpleXYPlot.setGridPadding(padding, padding, 0.0F, padding);
        // 画图中的网格背景
        mySimpleXYPlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
        // 设置y轴值格式
        mySimpleXYPlot.getGraphWidget().setRangeValueFormat(new DecimalFormat("#####"));
        // 图表的水平网格线颜色
        mySimpleXYPlot
                .getGraphWidget()
                .getRangeGridLinePaint()
                .setColor(
                        mySimpleXYPlot.getResources().getColor(R.color.transparent));
        // 图表的垂直网格线颜色
        mySimpleXYPlot
                .getGraphWidget()
                .getDomainGridLinePaint()
                .setColor(
                        mySimpleXYPlot.getResources().getColor(R.color.transparent));

        mySimpleXYPlot.getGraphWidget().getDomainSubGridLinePaint()
                .setColor(Color.TRANSPARENT);
        mySimpleXYPlot.getGraphWidget().getRangeSubGridLinePaint()
                .setColor(Color.TRANSPARENT);
        // 调整边界线
        mySimpleXYPlot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
        mySimpleXYPlot.redraw();
    }

    /**
     * Switches origin lines, domain labels and future marker text to dark gray; markers that
     * already exist keep the color they were built with.
     */
    public void setColor() {
        txtColor = Color.DKGRAY;
        // 设置x，y轴原点颜色
        mySimpleXYPlot.getGraphWidget().getDomainOriginLinePaint()
                .setColor(Color.DKGRAY);
        mySimpleXYPlot.getGraphWidget().getRangeOriginLinePaint()
                .setColor(Color.DKGRAY);
        mySimpleXYPlot.getGraphWidget().getDomainLabelPaint()
                .setColor(Color.DKGRAY);
    }

    /**
     * Stores the per-level amounts that maxValue reads during the next initTempPlot; a null or
     * empty list leaves every right-hand label text null.
     */
    public void setRainSnowCoordinates(List<RainSnowCoordinate> list) {
        this.list = list;
    }

    /**
     * Returns ten items stepping evenly from summit's value to valley's: width is their difference
     * over 9, so item i holds summit + i * width. Example: summit 0 and valley 9 give 0, then 1.0
     * through 9.0. Each generated item is built from summit and gets time "999". A non-numeric
     * value throws NumberFormatException.
     */
    private List<PlotItem> createPlotItems(PlotItem summit, PlotItem valley) {
        List<PlotItem> temps = new ArrayList<PlotItem>();
        float width = (Float.parseFloat(valley.getValue()) - Float
                .parseFloat(summit.getValue())) / 9;
        float firstValue = Float.parseFloat(summit.getValue());
        temps.add(summit);
        for (int i = 1; i < 10; i++) {
            PlotItem item = new PlotItem(summit);
            item.setValue(firstValue + i * width + "");
            item.setTime("999");
            temps.add(item);
        }

        return temps;
    }

    /**
     * Rebuilds the chart from its and maps each item to an (epoch seconds, scaled value) point. It
     * then fixes the y range, adds guide markers and installs the minute-based domain labels.
     * beginTime is in milliseconds. Null or empty input returns early and leaves the previous
     * series and window fields in place.
     */
    public void initTempPlot(List<PlotItem> its, String title,
                             final long beginTime) {
        // Clearing before the empty check means empty input leaves a blank plot.
        mySimpleXYPlot.clear();
        mySimpleXYPlot.redraw();
        if (its == null || its.size() == 0) {
            return;
        }
        simpleXYSeries = new SimpleXYSeries("");
        // Line in apple_blue_ap with transparent points and a fill whose alpha is 0.
        LineAndPointFormatter series = new LineAndPointFormatter(mySimpleXYPlot
                .getResources().getColor(R.color.apple_blue_ap), Color.TRANSPARENT,
                Color.argb(0, 255, 255, 255), null);
        // No shader on the fill: androidplot 0.6.1 has no setShader(boolean), so the fill paint
        // is cleared directly.
        series.getFillPaint().setShader(null);
        Float summit = 0f;
        Float valley = 0f;
        List<PlotItem> temps = new ArrayList<PlotItem>();
        List<PlotItem> ems = new ArrayList<PlotItem>();
        if (its.size() <= 60) {
            type = 1;
        } else if (its.size() > 60 && its.size() <= 66) {
            type = 2;
        } else {
            type = 3;
        }
        // Tracks the highest and lowest scaled value. Both start at 0 and getValue never returns
        // below 0, so valley stays 0 and the range always starts at 0.
        for (int i = 0; i < its.size(); i++) {
            PlotItem item = its.get(i);
            Float v = getValue(Float.valueOf(item.getValue()));
            if (v > summit) {
                summit = v;
            } else if (v < valley) {
                valley = v;
            }
            temps.add(item);
        }

        List<Long> xVals = new ArrayList<Long>();
        List<Float> yVals = new ArrayList<Float>();
        List<String> times = new ArrayList<String>();
        Long tt = 0L;
        // Converts each item's integer time to epoch seconds; a non-integer time throws
        // NumberFormatException.
        for (int i = 0; i < its.size(); i++) {
            PlotItem item = its.get(i);
            int m = Integer.valueOf(item.getTime());
            if (m < 60) {// m为0~59时：时间=传入的开始时间(beginTime)+m*60(秒)
                // Example: beginTime 1,000,000 ms and m = 5 give 1000 + 300 = 1300 seconds.
                Long time = beginTime / 1000 + m * 60;
                xVals.add(time);
                // The minute-59 point anchors every later ten-minute step, so an item with time 59
                // must come before any item with time 60 or more; otherwise tt is still 0 and
                // those points land near the epoch.
                if (m == 59) {
                    tt = time;
                }
                times.add(new SimpleDateFormat("yyyyMMddHHmm")
                        .format(new Date(time * 1000)));
            } else {// m为60及以上时：时间=59组的时间+(m-59)*60*10(秒)
                // Example: time 61 gives m = 2, so x = tt + 1200, twenty minutes after the
                // minute-59 point.
                m = m - 59;
                Long time = tt + m * 60 * 10;
                xVals.add(time);
                times.add(new SimpleDateFormat("yyyyMMddHHmm")
                        .format(new Date(time * 1000)));
            }
            yVals.add(getValue(Float.valueOf(item.getValue())));
        }

        // X values stay in seconds; the domain formatter multiplies them by 1000 to build a Date.
        SimpleXYSeries tempSeries = new SimpleXYSeries(xVals, yVals, "");
        simpleXYSeries = tempSeries;

        // Top of the y range is 6, or 3 when every scaled value is 0 or the peak is under 3.
        // Example: a peak of 2.4 gives 3, so maxValue skips the blocks for y = 3 and y = 4.
        Float max = 6f;
        if (summit.equals(valley) || summit < 3f) {
            max = 3f;
        }
        maxValue(max);
        // 设置y坐标范围
        mySimpleXYPlot.setRangeBoundaries(valley.intValue(), max.intValue(),
                BoundaryMode.FIXED);
        int color = mySimpleXYPlot.getContext().getResources()
                .getColor(R.color.apple_blue);
        XYRegionFormatter regionFormatter = new XYRegionFormatter(color);
        regionFormatter.getPaint().setAlpha(75);// 透明度
        // The region spans every x from 0 up and every y, so its translucent apple_blue formatter
        // (alpha 75) applies to each point with x ≥ 0.
        series.addRegion(
                new RectRegion(0, Double.POSITIVE_INFINITY,
                        Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, "预报"),
                regionFormatter);
        mySimpleXYPlot.addSeries(tempSeries, series);
        // The initial window covers the whole data width from the first to the last x, and y from
        // valley to max.
        minXY = new PointF(tempSeries.getX(0).floatValue(), valley);
        maxXY = new PointF(tempSeries.getX(tempSeries.size() - 1).floatValue(), max);
        // One domain tick every 60 seconds; initPlotView sets two ticks per label, and the
        // formatter below decides which labelled ticks show text.
        mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, 60);
        mySimpleXYPlot.getGraphWidget().setRangeValueFormat(ranngeFormat);
        mySimpleXYPlot.getGraphWidget().setDomainValueFormat(
                new NumberFormat() {

                    @Override
                    public StringBuffer format(double value, StringBuffer buffer,
                                               FieldPosition field) {
                        // Type 1 labels ticks whose minute ends in the same digit as beginTime's
                        // minute, one label every ten minutes. Example: beginTime at 08:23 gives m
                        // = 3, so 08:33 and 08:43 are labelled. Other ticks get four blank spaces.
                        // Dates use the default time zone.
                        if (type == 1) {
                            String minute = new SimpleDateFormat("mm")
                                    .format(new Date(beginTime));
                            int m = Integer.parseInt(minute);
                            m = m % 10;
                            long longValue = (long) (value * 1000);

                            SimpleDateFormat stampFormat = new SimpleDateFormat(
                                    "yyyyMMddHHmm");
                            SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm");
                            String stamp = stampFormat.format(new Date(longValue));
                            if (stamp.endsWith(String.valueOf(m))) {
                                buffer.append(labelFormat.format(new Date(longValue)));
                            } else {
                                buffer.append("    ");
                            }
                        } else if (type == 2) {
                            // Type 2 labels every 20 minutes from beginTime's minute; the stamp's
                            // last two characters are its minute. Example: minute 45 gives "45",
                            // "05" and "25".
                            String minute = new SimpleDateFormat("mm")
                                    .format(new Date(beginTime));
                            int m = Integer.parseInt(minute);
                            String s1 = formatStrMinute(m);
                            String s2 = formatStrMinute(m + 20);
                            String s3 = formatStrMinute(m + 40);
                            long longValue = (long) (value * 1000);

                            SimpleDateFormat stampFormat = new SimpleDateFormat(
                                    "yyyyMMddHHmm");
                            SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm");
                            String stamp = stampFormat.format(new Date(longValue));
                            if (stamp.endsWith(s1) || stamp.endsWith(s2)
                                    || stamp.endsWith(s3)) {
                                buffer.append(labelFormat.format(new Date(longValue)));
                            } else {
                                buffer.append("    ");
                            }
                        } else {
                            // Type 3 labels every 30 minutes. Example: minute 50 gives "50" and
                            // "20".
                            String minute = new SimpleDateFormat("mm")
                                    .format(new Date(beginTime));
                            int m = Integer.parseInt(minute);
                            String s1 = formatStrMinute(m);
                            String s2 = formatStrMinute(m + 30);
                            long longValue = (long) (value * 1000);

                            SimpleDateFormat stampFormat = new SimpleDateFormat(
                                    "yyyyMMddHHmm");
                            SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm");
                            String stamp = stampFormat.format(new Date(longValue));

                            if (stamp.endsWith(s1) || stamp.endsWith(s2)) {
                                buffer.append(labelFormat.format(new Date(longValue)));
                            } else {
                                buffer.append("    ");
                            }
                        }

                        return buffer;
                    }

                    @Override
                    public Number parse(String str, ParsePosition pos) {
                        return null;
                    }

                    @Override
                    public StringBuffer format(long value, StringBuffer buffer,
                                               FieldPosition field) {
                        return null;
                    }
                });
        mySimpleXYPlot.redraw();
    }

    /**
     * Rounds value up to a multiple of its leading power of ten: 347 gives d = 2, q = 100 and
     * ceil(3.47) * 100 = 400. Below 1 the cast truncates log10 toward 0, so q = 1 and 0.5 gives 1.
     */
    private static int mahtLog(float value) {
        int d = (int) Math.log10(value);
        int q = (int) Math.pow(10.0, (double) d);
        return (int) Math.ceil(value / q) * q;
    }

    /**
     * Wraps a minute past 60 and zero-pads it to two digits so it can match the last two
     * characters of a yyyyMMddHHmm stamp: 65 gives "05".
     */
    private String formatStrMinute(int m) {
        m = formatIntMinute(m);
        return m < 10 ? "0" + m : "" + m;
    }

    // Plotting---------------------------------------------------------------------------------------------------start
    int mode = NONE;
    static final int NONE = 0;
    static final int ONE_FINGER_DRAG = 1;
    static final int TWO_FINGERS_DRAG = 2;
    /**
     * Last position of the first finger; each move computes the pan from it and then replaces it.
     */
    PointF firstFinger;
    /**
     * Finger distance at the previous event; the zoom scale is this value divided by the new
     * distance.
     */
    float distBetweenFingers;
    boolean stopThread = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // Start gesture
                firstFinger = new PointF(event.getX(), event.getY());
                mode = ONE_FINGER_DRAG;
                stopThread = true;
                break;
            case MotionEvent.ACTION_UP: // 手指放开屏幕
            // Lifting either finger ends the gesture; a remaining finger does not pan again until
            // a new down event.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // Second finger
                distBetweenFingers = spacing(event);
                // Fingers 5 pixels apart or closer leave the mode unchanged, so one-finger panning
                // continues.
                if (distBetweenFingers > 5f) {
                    mode = TWO_FINGERS_DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ONE_FINGER_DRAG) {
                    PointF oldFirstFinger = firstFinger;
                    firstFinger = new PointF(event.getX(), event.getY());
                    // Pan is old x minus new x: dragging left by 10 px gives +10 and moves the
                    // window toward later times.
                    scroll(oldFirstFinger.x - firstFinger.x);
                    mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x,
                            BoundaryMode.FIXED);
                    mySimpleXYPlot.redraw();
                } else if (mode == TWO_FINGERS_DRAG) {
                    float oldDist = distBetweenFingers;
                    distBetweenFingers = spacing(event);
                    // Spreading fingers from 100 to 200 px gives scale 0.5, which halves the
                    // visible span; pinching gives a scale above 1.
                    zoom(oldDist / distBetweenFingers);
                    mySimpleXYPlot.setDomainBoundaries(minXY.x, maxXY.x,
                            BoundaryMode.FIXED);
                    mySimpleXYPlot.redraw();
                }
                break;
        }
        return true;
    }

    /**
     * Resizes the window about its midpoint. Example: span 3600 s and scale 0.5 give offset 900,
     * so the window becomes mid ± 900. The left edge is then held at or before the third-last x
     * and the right edge at or after the second x, which needs at least three points. Clamping
     * receives the span from before the zoom, so a window pushed past either end is pinned back
     * there with its old width.
     */
    private void zoom(float scale) {
        float domainSpan = maxXY.x - minXY.x;

        float domainMidPoint = maxXY.x - domainSpan / 2.0f;
        float offset = domainSpan * scale / 2.0f;

        minXY.x = domainMidPoint - offset;
        maxXY.x = domainMidPoint + offset;
        minXY.x = Math.min(minXY.x,
                simpleXYSeries.getX(simpleXYSeries.size() - 3).floatValue());
        maxXY.x = Math.max(maxXY.x, simpleXYSeries.getX(1).floatValue());
        clampToDomainBounds(domainSpan);
    }

    /**
     * Shifts the window without changing its width; step is seconds per pixel of plot width.
     * Example: span 3600 s on a 720 px plot gives 5 s per pixel, so a 10 px pan moves both edges
     * by 50 s.
     */
    private void scroll(float pan) {
        float domainSpan = maxXY.x - minXY.x;
        float step = domainSpan / mySimpleXYPlot.getWidth();
        float offset = pan * step;
        minXY.x = minXY.x + offset;
        maxXY.x = maxXY.x + offset;
        clampToDomainBounds(domainSpan);
    }

    /**
     * Keeps the window within the first and last x. If the left edge passes the first point, the
     * window is pinned there; otherwise, if the right edge passes the last point, it is pinned
     * there. Both cases keep domainSpan as the width, and only one side is corrected per call.
     */
    private void clampToDomainBounds(float domainSpan) {
        float leftBoundary = simpleXYSeries.getX(0).floatValue();
        float rightBoundary = simpleXYSeries.getX(simpleXYSeries.size() - 1)
                .floatValue();
        // enforce left scroll boundary:
        if (minXY.x < leftBoundary) {
            minXY.x = leftBoundary;
            maxXY.x = leftBoundary + domainSpan;
        } else if (maxXY.x > simpleXYSeries.getX(simpleXYSeries.size() - 1)
                .floatValue()) {
            maxXY.x = rightBoundary;
            minXY.x = rightBoundary - domainSpan;
        }
    }

    /**
     * Straight-line pixel distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Plotting---------------------------------------------------------------------------------------------------end

    private void maxValue(float max) {
        // Sets up dashed guide markers for a y range topped by max: left labels carry level names
        // and right labels carry amounts taken from list. When isSnow() is true, only three level
        // names are used and the two highest are empty strings; otherwise five rain names apply.
        String little, moderate, heavy, brain, strongRain, drizzleFall, littleFall, moderateFall, heavyFall, brainFall;
        if (Futrue1HourHelper.isSnow()) {
            little = "小雪";
            moderate = "中雪";
            heavy = "大雪";
            brain = "";
            strongRain = "";
            drizzleFall = null;
            littleFall = null;
            moderateFall = null;
            heavyFall = null;
            brainFall = null;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RainSnowCoordinate coor = list.get(i);
                    // endsWith is called on the literal with the type as argument, so a type
                    // matches when it is a suffix of the literal. An empty type matches the first
                    // branch, and a null type throws. A later entry of the same type overwrites an
                    // earlier amount.
                    if ("毛毛雪".endsWith(coor.getRainType())) {
                        drizzleFall = coor.getRainFall();
                    } else if ("小雪".endsWith(coor.getRainType())) {
                        littleFall = coor.getRainFall();
                    } else if ("中雪".endsWith(coor.getRainType())) {
                        moderateFall = coor.getRainFall();
                    } else if ("大雪".endsWith(coor.getRainType())) {
                        heavyFall = coor.getRainFall();
                    }
                }
            }
        } else {
            little = "小雨";
            moderate = "中雨";
            heavy = "大雨";
            brain = "暴雨";
            strongRain = "强暴雨";
            drizzleFall = null;
            littleFall = null;
            moderateFall = null;
            heavyFall = null;
            brainFall = null;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RainSnowCoordinate coor = list.get(i);
                    if ("毛毛雨".endsWith(coor.getRainType())) {
                        drizzleFall = coor.getRainFall();
                    } else if ("小雨".endsWith(coor.getRainType())) {
                        littleFall = coor.getRainFall();
                    } else if ("中雨".endsWith(coor.getRainType())) {
                        moderateFall = coor.getRainFall();
                    } else if ("大雨".endsWith(coor.getRainType())) {
                        heavyFall = coor.getRainFall();
                    } else if ("暴雨".endsWith(coor.getRainType())) {
                        brainFall = coor.getRainFall();
                    } else if ("强暴雨".endsWith(coor.getRainType())) {
                        brainFall = coor.getRainFall();
                    }
                }
            }
        }
        // A 3dp dash and 3dp gap, shared by every marker line.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{
                PixelUtils.dpToPix(3), PixelUtils.dpToPix(3)}, 0);
        // Each marker is created and added only on first use, with the txtColor of that moment;
        // later calls only replace its text. Left labels are offset -30dp from the left edge and
        // right labels 20dp from the right.
        if (max > 0f) {
            if (valueMarker1 == null) {
                valueMarker1 = new YValueMarker(0.1d, little,
                        new XPositionMetric(PixelUtils.dpToPix(-30),
                                XLayoutStyle.ABSOLUTE_FROM_LEFT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.transparent), txtColor);
                valueMarker1.getTextPaint().setTextSize(PixelUtils.dpToPix(12));
                valueMarker1.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarker1);
            }
            valueMarker1.setText(little);

            // Right labels at 0.1, 1, 2, 3 and 4 show drizzleFall, littleFall, moderateFall,
            // heavyFall and brainFall in that order; a null amount is passed as the text.
            if (valueMarkerR1 == null) {
                valueMarkerR1 = new YValueMarker(0.1d, drizzleFall,
                        new XPositionMetric(PixelUtils.dpToPix(20),
                                XLayoutStyle.ABSOLUTE_FROM_RIGHT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.transparent), txtColor);
                valueMarkerR1.getTextPaint().setTextSize(
                        PixelUtils.dpToPix(12));
                valueMarkerR1.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarkerR1);
            }
            valueMarkerR1.setText(drizzleFall);
        }
        if (max > 0) {
            if (valueMarker2 == null) {
                // Left lines from y = 1 up use level colors. The y = 0.1 line and the right lines
                // at 0.1 to 2 are transparent, so only their text shows.
                valueMarker2 = new YValueMarker(1, moderate, new XPositionMetric(
                        PixelUtils.dpToPix(-30), XLayoutStyle.ABSOLUTE_FROM_LEFT),
                        mySimpleXYPlot.getContext().getResources()
                                .getColor(R.color.m_rain), txtColor);
                valueMarker2.getTextPaint().setTextSize(PixelUtils.dpToPix(12));
                valueMarker2.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarker2);
            }
            valueMarker2.setText(moderate);
            if (valueMarkerR2 == null) {
                valueMarkerR2 = new YValueMarker(1, littleFall,
                        new XPositionMetric(PixelUtils.dpToPix(20),
                                XLayoutStyle.ABSOLUTE_FROM_RIGHT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.transparent), txtColor);
                valueMarkerR2.getTextPaint().setTextSize(
                        PixelUtils.dpToPix(12));
                valueMarkerR2.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarkerR2);
            }
            valueMarkerR2.setText(littleFall);
        }
        if (max > 0) {
            if (valueMarker3 == null) {
                valueMarker3 = new YValueMarker(2, heavy, new XPositionMetric(
                        PixelUtils.dpToPix(-30), XLayoutStyle.ABSOLUTE_FROM_LEFT),
                        mySimpleXYPlot.getContext().getResources()
                                .getColor(R.color.b_rain), txtColor);
                valueMarker3.getTextPaint().setTextSize(PixelUtils.dpToPix(12));
                valueMarker3.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarker3);
            }
            valueMarker3.setText(heavy);
            if (valueMarkerR3 == null) {
                valueMarkerR3 = new YValueMarker(2, moderateFall,
                        new XPositionMetric(PixelUtils.dpToPix(20),
                                XLayoutStyle.ABSOLUTE_FROM_RIGHT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.transparent), txtColor);
                valueMarkerR3.getTextPaint().setTextSize(
                        PixelUtils.dpToPix(12));
                valueMarkerR3.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarkerR3);
            }
            valueMarkerR3.setText(moderateFall);
        }
        // initTempPlot passes only 3 or 6, so the blocks for 0.1, 1 and 2 always run, while this
        // one and the next run only for 6.
        if (max > 3) {
            if (valueMarker4 == null) {
                valueMarker4 = new YValueMarker(3, brain, new XPositionMetric(
                        PixelUtils.dpToPix(-30), XLayoutStyle.ABSOLUTE_FROM_LEFT),
                        mySimpleXYPlot.getContext().getResources()
                                .getColor(R.color.strong_rain), txtColor);
                valueMarker4.getTextPaint().setTextSize(PixelUtils.dpToPix(12));
                valueMarker4.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarker4);
            }
            valueMarker4.setText(brain);
            if (valueMarkerR4 == null) {
                valueMarkerR4 = new YValueMarker(3, heavyFall,
                        new XPositionMetric(PixelUtils.dpToPix(20),
                                XLayoutStyle.ABSOLUTE_FROM_RIGHT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.strong_rain), txtColor);
                valueMarkerR4.getTextPaint().setTextSize(
                        PixelUtils.dpToPix(12));
                valueMarkerR4.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarkerR4);
            }
            valueMarkerR4.setText(heavyFall);
        }
        if (max > 4) {
            if (valueMarker5 == null) {
                valueMarker5 = new YValueMarker(4, strongRain, new XPositionMetric(
                        PixelUtils.dpToPix(-30), XLayoutStyle.ABSOLUTE_FROM_LEFT),
                        mySimpleXYPlot.getContext().getResources()
                                .getColor(R.color.big_strong_rain), txtColor);
                // The top left label uses 10dp text, smaller than the other markers' 12dp.
                valueMarker5.getTextPaint().setTextSize(PixelUtils.dpToPix(10));
                valueMarker5.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarker5);
            }
            valueMarker5.setText(strongRain);
            if (valueMarkerR5 == null) {
                valueMarkerR5 = new YValueMarker(4, brainFall,
                        new XPositionMetric(PixelUtils.dpToPix(20),
                                XLayoutStyle.ABSOLUTE_FROM_RIGHT), mySimpleXYPlot
                        .getContext().getResources()
                        .getColor(R.color.big_strong_rain), txtColor);
                valueMarkerR5.getTextPaint()
                        .setTextSize(PixelUtils.dpToPix(12));
                valueMarkerR5.getLinePaint().setPathEffect(dashPathEffect);
                mySimpleXYPlot.addMarker(valueMarkerR5);
            }
            valueMarkerR5.setText(brainFall);
        }
    }

    /**
     * Subtracts 60 only once: 75 becomes 15, but 130 would still give 70; callers here pass at
     * most 99.
     */
    private int formatIntMinute(int m) {
        return m >= 60 ? m - 60 : m;
    }

    /**
     * Bar renderer that logs each bar index under tag index_r and hands every bar the formatter
     * for the whole series.
     */
    class MyBarRenderer extends BarRenderer<MyBarFormatter> {

        public MyBarRenderer(XYPlot plot) {
            super(plot);
        }

        @Override
        public MyBarFormatter getFormatter(int index, XYSeries series) {
            Log.w("index_r", index + "---");
            return getFormatter(series);
        }
    }

    /**
     * Bar formatter that makes androidplot draw its series with MyBarRenderer, through the
     * renderer class and instance the plot asks the formatter for.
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
     * Maps a raw value onto a compressed y scale where each band of raw values spans about one y
     * unit: 0.1 to 1.5 fills 0.1 to 1.1, 1.5 to 6.9 fills 1 to 2, 6.9 to 14.9 fills 2 to 3, 14.9
     * to 39.9 fills 3 to 4, 39.9 to 49.9 fills 4 to 5, and above that the value rises one unit per
     * about 20.1. Example: 10 gives 3.1 / 8 + 2 ≈ 2.39; 0.1 or less gives 0. Markers at 2, 3 and 4
     * sit on the 6.9, 14.9 and 39.9 edges.
     */
    private float getValue(float n) {
        if (n > 49.9) {// >50
            return (n - 49.9f) / 20.099998f + 5f;
        } else if (n > 39.9) {// >=40~50
            return (n - 39.9f) / 10f + 4f;
        } else if (n > 14.9) {// >=15~40
            return (n - 14.9f) / 25.000002f + 3f;
        } else if (n > 6.9) {// >=7~15
            return (n - 6.9f) / 7.9999995f + 2f;
        } else if (n > 1.5) {// >=1.6~7
            return (n - 1.5f) / 5.4f + 1;
        } else if (n > 0.1) {// 0~1.5
            return (n - 0.1f) / 1.4f + 0.1f;
        } else {
            return 0;
        }
    }
}
