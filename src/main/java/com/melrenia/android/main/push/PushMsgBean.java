/*
 * Holds a push message's title and content with getters and setters; both fields stay null until
 * their setters are called.
 */
package com.melrenia.android.main.push;

import com.ali.fixHelper;

/**
 * 推送消息实体
 */
public class PushMsgBean {
    static {
        // Runs once when the class loads.
        fixHelper.fixfunc(new int[]{1924, 1925, 1926, 1927, 1928});
    }

    /**
     * 推送的标题
     */
    private String title;

    /**
     * 推送的内容
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    
}
