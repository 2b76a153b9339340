/*
 * One named numeric pie slice: the title meets Series for display in a legend, and both title and
 * value can be replaced after construction.
 */
package com.melrenia.androidplot.pie;

import com.ali.fixHelper;
import com.melrenia.androidplot.Series;

public class Segment implements Series<Number> {
    private String title;
    /**
     * Any Number subtype is kept exactly as given.
     */
    private Number value;

    static {
        fixHelper.fixfunc(new int[]{215, 216, 217, 218, 219});
    }
    
    public Segment(String title, Number value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Number getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(Number value) {
        this.value = value;
    }
}
