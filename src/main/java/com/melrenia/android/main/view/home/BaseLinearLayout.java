/*
 * Abstract LinearLayout base that, from any of its three constructors, inflates the layout a
 * subclass supplies into itself and then calls the subclass's view, event and data hooks in that
 * order. Subclasses report clicks by view id to at most one registered listener.
 */
package com.melrenia.android.main.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 描述： 自定义linearlayout的基类
 */
public abstract class BaseLinearLayout extends LinearLayout implements View.OnClickListener {
    protected View mView;
    protected Context mContext;
    protected OnViewClickListener mListener;

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context mContext) {
        this.mContext = mContext;
        // With this as the root, the layout is attached here and inflate returns this view itself,
        // so findView searches the inflated children.
        mView = inflate(this.mContext, getLayout(), this);
        // This runs while the base constructor is still executing, so subclass field initializers
        // have not yet run when these hooks are called.
        initView();
        initEvent();
        initData();

    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    protected <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException where the caller assigns
        // the result.
        return (T) mView.findViewById(id);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    protected void dispatchViewClickEvent(int viewId) {
        if (mListener != null) {
            mListener.onViewClick(viewId);
        }
    }

    public interface OnViewClickListener {
        void onViewClick(int viewId);
    }

}
