/*
 * Shows a modal consent dialog with a disagree button, an agree button and a body whose two linked
 * phrases open the service agreement and privacy policy in WebviewActivity. Button taps are only
 * forwarded to the SelectListener set through setSelectListener. The dialog neither dismisses
 * itself nor records a choice, so the listener decides what follows. onStart sizes the window to
 * full width, centers it and blocks dismissal by both the back key and outside touches.
 */
package com.melrenia.android.main.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.WebviewActivity;

public class PrivacyFragment extends DialogFragment {
    SelectListener sl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fra_privacy,container,false);
        // Removes the dialog's title bar; this has to be requested before the dialog gets its
        // content, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.tv_fp_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sl!=null)
                    sl.disagree();
            }
        });
        view.findViewById(R.id.tv_fp_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sl!=null)
                    sl.agree();
            }
        });
       TextView tv_fp_content=(TextView) view.findViewById(R.id.tv_fp_content);

        SpannableStringBuilder builder= new SpannableStringBuilder();
        builder.append("  请你务必审慎阅读,充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供内容分享等服务，我们需要手机你的设备信息等个人信息。\n 你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击同意接受我们的服务");

        // The offsets index the text above: 77 is the 《 of 《服务协议》 and 83 is just past its 》, and
        // [84, 90) covers 《隐私政策》 the same way. Any change to the wording before or inside them
        // requires recomputing all four.
        SpannableStringBuilder builder1=setSpannableText(builder,77,83,84,90);

        // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_fp_content.setMovementMethod(LinkMovementMethod.getInstance());//注意给有点击事件的控件设置Movement
        tv_fp_content.setHintTextColor(getResources().getColor(android.R.color.transparent));
        tv_fp_content.setText(builder1);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.gravity= Gravity.CENTER;
        layoutParams.width=LayoutParams.MATCH_PARENT;
        layoutParams.height=LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }


    /**
     * Marks the ranges [starto, enddo) and [start, end) of builder with the agreement and privacy
     * links and returns the same builder. Exclusive-exclusive spans do not grow when text is
     * inserted at their edges.
     */
    private SpannableStringBuilder setSpannableText(SpannableStringBuilder builder, int starto, int enddo, int start, int end){
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the in-app web view with the page address and screen title passed as the
                // "url" and "title" extras.
                Intent intent=new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("url","http://agri.weather.example:8088/weather-web/yhxy.action");
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {   //在这里改变颜色
                super.updateDrawState(ds);
                // Link text is drawn without an underline and in a light blue, overriding the
                // default link look.
                ds.setUnderlineText(false);  //设置false代表不要下划线 true带下划线
                ds.setColor(Color.parseColor("#00BFFF"));  //设置字体颜色。
            }
        };  //深蓝色
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("url","http://agri.weather.example:8088/weather-web/ysxy.action");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {   //在这里改变颜色
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  //设置false代表不要下划线 true带下划线
                ds.setColor(Color.parseColor("#00BFFF"));  //设置字体颜色
            }
        };  //深蓝色

        builder.setSpan(clickableSpan, starto, enddo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //这里是Span的范围
        builder.setSpan(clickableSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Receives the button choices; each method runs on every tap of its button, so repeated taps
     * call it again.
     */
    public interface SelectListener {
        void agree();
        void disagree();
    };

    /**
     * 设置监听
     * @param sl
     */
    public void setSelectListener(SelectListener sl){
        this.sl=sl;
    }

}
