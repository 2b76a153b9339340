/*
 * fastjson TypeReference subclass that captures the generic type Map<String, MepointValue>, so
 * parsing keeps the value type, and it keeps a reference to a Widget4x2Task.
 */
package com.melrenia.android.main.service;

import com.ali.fixHelper;
import com.alibaba.fastjson.TypeReference;
import com.melrenia.android.main.domain.MepointValue;

import java.util.Map;

class MepointValueMapTypeReference extends TypeReference<Map<String, MepointValue>> {
    Widget4x2Task outerTask;
    static {
        fixHelper.fixfunc(new int[]{20391, 1});
    }


    MepointValueMapTypeReference(Widget4x2Task outerTask) {
        this.outerTask = outerTask;
    }


}
