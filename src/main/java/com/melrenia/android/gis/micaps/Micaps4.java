/*
 * Parses a text grid file into header fields and a flat float grid. The text is obtained with
 * string(...), which decodes GBK and joins lines with "\n", and is then passed to inputData.
 * inputData reads whitespace-separated tokens: the first 22 fill header fields such as the date,
 * the grid intervals, the bounds, the counts and the contour settings, and all later tokens fill
 * values in order. When the header gives latitudes in ascending order, inputData reverses the grid
 * rows at the end so that row 0 lies at startLat. The parsed fields are kept on the instance,
 * where the getters and inverLatOrder read them.
 */
package com.melrenia.android.gis.micaps;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Micaps4 {
    private boolean disposed;
    /**
     * Header tokens are numbered 1 to 22, so once the token counter reaches 23 every further token
     * is taken as a grid value.
     */
    private int headerCount = 23;

    private int year;


    private float contourEnd = 0;

    private float contourInterval = 0;
    private float contourStart = 0;

    private int day = 0;
    /**
     * These grid bounds and the intervals are defaults that stay in place when the header ends
     * before their tokens.
     */
    private float endLat = -10;
    private float endLng = 150;
    private String errorMsg = "";

    private int hour = 0;
    private int hours = 0;
    /**
     * Set only when token 15 swaps the latitudes; inputData then reverses the grid rows after all
     * values are read.
     */
    private boolean isInvertLat = false;


    private float lineWidth = 0;
    private int lngCount = 0;
    private int latCount = 0;

    private float lngInterval = 0.25f;
    private int month = 0;
    private float smoothFactor = 0;
    private float startLng = 60;
    private float startLat = 60;
    private int type = 0;
    public Micaps4(){

    }

    private Date date;
    private int level;

    private String title;

    /**
     * Row-major grid of lngCount columns by latCount rows, allocated when header token 17 is read.
     */
    private float[] values;
    /**
     * Counts header tokens rather than text lines, so header values may be spread over lines in
     * any way. Returns false only when the first token is not "diamond" or when the grid size is
     * rejected; any other exception is printed and the method still returns true with whatever
     * fields were set by then.
     */
    public boolean inputData(String richText){
        try {
            // Line breaks become "|" so the single-character splitter can cut the text into lines,
            // and "\r" is dropped so CRLF text parses the same way. A "|" already in the text
            // would also end a line.
            richText = richText.replace("\n", "|").replace("\r", "");
            List<String> lines = strSplit(richText, "|");

            // This is the 1-based number of the next header token, not of a text line.
            int lineNumber = 1;
            int valueCounter = 0;
            for (int i = 0; i < lines.size(); i++) {
                String lineStr = lines.get(i);
                if (lineStr!=null && !lineStr.trim().isEmpty())
                {
                    // Runs of spaces shrink but do not always collapse: five spaces become one
                    // after the first replace plus two left over, which the second replace turns
                    // into two spaces. That yields an empty item, which the check below skips.
                    lineStr = lineStr.replace("   ", " ").replace("  ", " ").replace("\r", " ");
                    List<String> items = strSplit(lineStr, " ");
                    // strSplit returns null when the line has no space, so the whole line is then
                    // one item.
                    if (items == null) {
                        items = new ArrayList<String>();
                        items.add(lineStr);
                    }
                    for (int j = 0; j < items.size(); j++) {
                        String item = items.get(j);
                        // Empty items skip both header slots and value cells, so stray separators
                        // never shift the numbering.
                        if (item!=null && !item.trim().isEmpty()) {
                            if (lineNumber < headerCount) {
                                switch (lineNumber)
                                {
                                    case 1:
                                        if (!item.equalsIgnoreCase("diamond")) {
                                            return false;
                                        }
                                        break;
                                    case 2:
                                        type= Integer.parseInt(item);
                                        break;
                                    case 3:
                                        title = item;
                                        break;
                                    case 4:
                                        year = Integer.valueOf(item);
                                        break;
                                    case 5:
                                        month = Integer.valueOf(item);
                                        break;
                                    case 6:
                                        day = Integer.valueOf(item);
                                        break;
                                    case 7:
                                        hour = Integer.valueOf(item);
                                        // Out-of-range month, day and hour are reset to 1, 1 and 0
                                        // before the date is built. A two-digit year is one of 20yy.
                                        if (month > 12) month = 1;
                                        if (day > 31) day = 1;
                                        if (hour > 23) hour = 0;
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.clear();
                                        // Calendar months are zero-based, so month 1 becomes
                                        // January. clear() zeroes the seconds and milliseconds,
                                        // which puts the date exactly on the hour.
                                        calendar.set(year < 100 ? year + 2000 : year, month - 1, day, hour, 0);
                                        date = calendar.getTime();
                                        break;
                                    case 8:
                                        hours = Integer.valueOf(item);
                                        break;
                                    case 9:
                                        if (item.indexOf(".") == -1)
                                        {
                                            level = Integer.valueOf(item);
                                            break;
                                        }
                                        // no level given: this item is already the longitude interval
                                        lineNumber++;
                                    case 10:
                                        lngInterval = Float.parseFloat(item);
                                        // The sign is dropped, so intervals are never negative
                                        // whichever direction the grid runs.
                                        if (lngInterval < 0) lngInterval = 0 - lngInterval;
                                        break;
                                    case 11:
                                        latInterval = Float.parseFloat(item);
                                        if (latInterval < 0) latInterval = 0 - latInterval;
                                        break;
                                    case 12:
                                        startLng = Float.valueOf(item);
                                        break;
                                    case 13:
                                        endLng = Float.valueOf(item);
                                        break;
                                    case 14:
                                        startLat = Float.valueOf(item);
                                        break;
                                    case 15:
                                        endLat = Float.valueOf(item);
                                        // Example: start 10 and end 60 become startLat 60 and
                                        // endLat 10, so startLat is never below endLat after
                                        // parsing.
                                        if (endLat > startLat)
                                        {
                                            endLat = startLat;
                                            startLat = Float.parseFloat(item);
                                            isInvertLat = true;
                                        }
                                        break;
                                    case 16:
                                        lngCount = Integer.valueOf(item);
                                        break;
                                    case 17:
                                        latCount = Integer.valueOf(item);
                                        // The long casts keep the product from overflowing before
                                        // it is compared. The text-length limit rejects a grid
                                        // whose values could not fit in the text, since each value
                                        // needs at least one character; a 1000 by 1000 grid, for
                                        // instance, needs at least a million characters.
                                        if (lngCount < 0 || latCount < 0
                                                || (long) lngCount * latCount > Integer.MAX_VALUE
                                                || (long) lngCount * latCount > richText.length()) {
                                            return false;
                                        }
                                        // The int product cannot overflow because of the check
                                        // above. Zero counts give an empty array, so every data
                                        // token then hits the break below.
                                        values = new float[lngCount * latCount];
                                        break;
                                    case 18:
                                        contourInterval = Float.parseFloat(item);
                                        break;
                                    case 19:
                                        contourStart = Float.valueOf(item);
                                        break;
                                    case 20:
                                        contourEnd = Float.valueOf(item);
                                        break;
                                    case 21:
                                        smoothFactor = Float.valueOf(item);
                                        break;
                                    case 22:
                                        lineWidth = Float.valueOf(item);
                                        break;
                                    default:
                                        break;
                                }
                                lineNumber++;
                            }
                            else
                            {
                                try
                                {
                                    // This break leaves only the current line's token loop. Later
                                    // lines break again at once, so tokens beyond lngCount *
                                    // latCount are ignored.
                                    if (valueCounter >= values.length) break;
                                    if (item == null || item.trim().equals(""))
                                    {
                                        values[valueCounter++] = 9999;
                                        System.out.println("\u05b5:" + item);
                                    }
                                    else
                                    {
                                        // Java evaluates the index before the right-hand side, so
                                        // valueCounter advances even when parsing fails. A
                                        // non-numeric token therefore leaves 0 in its cell, and
                                        // the next value goes to the following cell.
                                        values[valueCounter++] = Float.parseFloat(item);
                                    }
                                }
                                catch (Exception e)
                                {
                                    // When the header ended before token 17, values is still null
                                    // and every data token lands here.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The reversal moves whole rows, so it runs only after every value has been placed.
        if (isInvertLat && values != null)
        {
            inverLatOrder();
        }
        return true;
    }

    /**
     * Builds a new array in which output row i is input row latCount-1-i. For example, with 3 rows
     * of 2, input indexes 4 and 5 move to 0 and 1, and row 1 stays in place. Calling it twice
     * restores the original order.
     */
    public void inverLatOrder()
    {
        float[] fs = new float[values.length];
        for (int i = this.latCount - 1; i >= 0; i--)
        {
            for (int j = 0; j < lngCount; j++)
            {
                int fsIndex = lngCount * i + j;
                int valuesIndex = (latCount - 1 - i) * lngCount + j;
                // Skips cells outside the array when the counts no longer match values.length, for
                // instance after the count or values setters were used.
                if (fsIndex < fs.length&&valuesIndex<fs.length)
                {
                    fs[fsIndex] = values[valuesIndex];
                }
            }
        }

        values = fs;
    }


    /**
     * Returns every piece between separators, including empty ones, or null when the separator is
     * absent. For example, "a||b" split on "|" gives "a", "", "b", and a trailing separator adds a
     * final "". The separator is assumed to be one character long, because the scan resumes at
     * index + 1.
     */
    public static List<String> strSplit(String content, String sc) {
        List<String> list = null;
        if (content.indexOf(sc) >= 0) {
            list = new ArrayList<String>(150);
            int index = -1;
            String pos = null;
            while ((index = content.indexOf(sc)) >= 0) {
                pos = content.substring(0, index);
                list.add(pos);
                content = content.substring(index + 1);
            }
            list.add(content);
        }
        if (list != null) {
            return list;
        }
        return null;
    }

    /**
     * Each line is decoded as GBK. Line breaks are normalised to "\n". The given stream is always closed, and
     * null is returned if reading fails.
     */
    public String string(InputStream is) {
        long start = System.currentTimeMillis();
        String content = null;
        BufferedReader reader = null;

        try {
            StringBuilder sb = new StringBuilder();
            String text = null;

            // An unsupported charset name throws an IOException subclass, which the catch below
            // handles, so null is returned.
            reader = new BufferedReader(new InputStreamReader(is, "GBK"));
            while ((text = reader.readLine()) != null) {
                sb.append(text).append(
                        "\n");
            }
            content = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * Returns null when the path is not an existing regular file or reading fails. Otherwise it
     * produces the same "\n"-joined GBK text as the stream overload, ready for inputData.
     */
    private String string(String filePath) {
        File file = new File(filePath);
        String content = null;
        BufferedReader reader = null;
        BufferedInputStream input = null;
        if (file.exists() && file.isFile()) {
            try {
                StringBuilder sb = new StringBuilder();
                String text = null;
                input = (new BufferedInputStream(new FileInputStream(file)));
                reader = new BufferedReader(new InputStreamReader(input, "gbk"));
                while ((text = reader.readLine()) != null) {
                    sb.append(text).append("\n");
                }
                content = sb.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

    /**
     * Reads one grid file through the path overload, parses it and prints how many grid cells were
     * allocated.
     */
    public static void main(String[] args) {
        Micaps4 micaps4 = new Micaps4();
        String content = micaps4
                .string("/Users/someone/Downloads/201312260500.000");

        long end = System.currentTimeMillis();
        micaps4.inputData(content);

        System.out.println(micaps4.values.length);

    }

    /**
     * @return the endLat
     */
    public float getEndLat() {
        return endLat;
    }

    /**
     * @param endLat the endLat to set
     */
    public void setEndLat(float endLat) {
        this.endLat = endLat;
    }

    /**
     * @return the endLng
     */
    public float getEndLng() {
        return endLng;
    }

    /**
     * @param endLng the endLng to set
     */
    public void setEndLng(float endLng) {
        this.endLng = endLng;
    }


    /**
     * @return the startLng
     */
    public float getStartLng() {
        return startLng;
    }

    /**
     * @param startLng the startLng to set
     */
    public void setStartLng(float startLng) {
        this.startLng = startLng;
    }

    /**
     * @return the startLat
     */
    public float getStartLat() {
        return startLat;
    }

    /**
     * @param startLat the startLat to set
     */
    public void setStartLat(float startLat) {
        this.startLat = startLat;
    }

    /**
     * @return the values
     */
    public float[] getValues() {
        // Returns the field itself. Index row * lngCount + col holds a value, with row 0 at
        // startLat; for example, with lngCount 4, row 2 column 1 is index 9.
        return values;
    }

    /**
     * @return the latInterval
     */
    public float getLatInterval() {
        return latInterval;
    }

    /**
     * @param latInterval the latInterval to set
     */
    public void setLatInterval(float latInterval) {
        this.latInterval = latInterval;
    }

    /**
     * @return the lngCount
     */
    public int getLngCount() {
        return lngCount;
    }

    /**
     * @param lngCount the lngCount to set
     */
    public void setLngCount(int lngCount) {
        // Changing the count does not resize or reorder values, and inverLatOrder uses the new
        // count on the existing array.
        this.lngCount = lngCount;
    }

    /**
     * @return the latCount
     */
    public int getLatCount() {
        return latCount;
    }

    /**
     * @param latCount the latCount to set
     */
    public void setLatCount(int latCount) {
        // As with lngCount, values is left as it is.
        this.latCount = latCount;
    }

    /**
     * Holds the absolute value of header token 11.
     */
    private float latInterval = 0.25f;

    /**
     * @return the lngInterval
     */
    public float getLngInterval() {
        return lngInterval;
    }

    /**
     * @param lngInterval the lngInterval to set
     */
    public void setLngInterval(float lngInterval) {
        this.lngInterval = lngInterval;
    }

    /**
     * @param values the values to set
     */
    public void setValues(float[] values) {
        this.values = values;
    }
}
