/*
 * Registration screen that checks a phone number, a password typed twice and an SMS code on the
 * device, then sends the number, the MD5 hash of the password and the code through
 * UserService.registerService. The code is requested separately with the code button. Both service
 * calls show a progress bar that their listeners dismiss. serviceListener reads the server's
 * Result code: success opens LoginActivity with the number filled in, while codes 6/9 and 7/8 mark
 * the phone or code field as wrong. Those error marks stay until the user taps the number's state
 * icon or touches the code field.
 */
package com.melrenia.android.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.MD5Util;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 用户注册页面
 *
 */
public class RegisterActivity extends  BaseActivity implements View.OnClickListener{
    
    private Button regBt;
    
    private Button codeBt;
    
    private Button jumpBt;
    
    private EditText phoneNum;
    
    private EditText password;
    
    private EditText passwordconf;
    
    private EditText codeEidt;
    
    /**
     * Shown once the number is edited, as the neutral, accepted or rejected icon; tapping it clears
     * the phone field and its error text (see the num_state branch in onClick).
     */
    private ImageView numState;
    
    /**
     * Holds the server message for result codes 6 and 9; tapping numState empties it and makes it
     * invisible.
     */
    private TextView errText;
    
    /**
     * Holds the server message for result codes 7 and 8; it is hidden again as soon as the code
     * field is touched.
     */
    private TextView errCode;
    
    /**
     * 手机软键盘
     */
    private InputMethodManager manager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before initView, which looks up every widget with findViewById.
	setContentView(R.layout.register_layout);
	initParentView();
	initView();
    }
    
    public void initView(){
	setToptitle("用户注册", this);
	regBt = (Button) findViewById(R.id.regiter_bt);
	regBt.setOnClickListener(this);
	codeBt = (Button) findViewById(R.id.code_bt);
	codeBt.setOnClickListener(this);
	jumpBt = (Button) findViewById(R.id.jump_bt);
	jumpBt.setOnClickListener(this);
	phoneNum = (EditText) findViewById(R.id.phone_num);
	password = (EditText) findViewById(R.id.password_et);
	passwordconf = (EditText) findViewById(R.id.password_et_conf);
	codeEidt = (EditText) findViewById(R.id.code_edit);
	// Touching the code field clears an earlier code error (codes 7 or 8 from serviceListener).
	// Returning false leaves the touch unconsumed, so the field still takes focus and places the
	// cursor.
	codeEidt.setOnTouchListener(new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			errCode.setVisibility(View.GONE);
			codeEidt.setBackgroundResource(R.drawable.edit_bg);
			return false;
		}
	});
	numState = (ImageView) findViewById(R.id.num_state);
	errText = (TextView) findViewById(R.id.error_text);
	errCode = (TextView) findViewById(R.id.error_code);
	
	numState.setOnClickListener(this);
	phoneNum.addTextChangedListener(new TextWatcher() {
	    
	    @Override
	    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	    }
	    
	    @Override
	    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	    }
	    
	    @Override
	    public void afterTextChanged(Editable arg0) {
		// Every edit first resets the icon to the neutral state, so a number that was accepted and
		// then edited loses the accepted icon. Only exactly 11 characters that pass
		// FileUtil.isMobileNO get num_right; 10 or 12 digits stay neutral. The phone error text
		// and red background are left as they are.
		numState.setVisibility(View.VISIBLE);
		numState.setImageResource(R.drawable.input_state);
		if(phoneNum.getText().toString().length()==11){
		    if(FileUtil.isMobileNO(phoneNum.getText().toString())){
			numState.setImageResource(R.drawable.num_right);
		    }
		}
	    }
	});
	// 实例化获得输入法
	manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    
    
    @Override
    public void onResume() {
	super.onResume();
	// Analytics session tracking through MobclickAgent; the onResume and onPause calls stay
	// paired.
	MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
    }
    
    /**
     * 注册监听
     */
    private UserService.UserServiceListener serviceListener = new UserService.UserServiceListener() {
	
	@Override
	public void onSuccess(Map<String, String> result) {
	    dismisPrograssBar();
	    // result may be null; reuslt then keeps "0", which matches no branch below, so only the
	    // progress bar is dismissed.
	    if(result!=null){
		Toast.makeText(getApplicationContext(), result.get("Message"), Toast.LENGTH_LONG).show();
	    }
	    String reuslt = "0";
	    if(result!=null){
		reuslt = result.get("Result");
	    }
	    // Code "1" is success: the entered number goes to LoginActivity as the phoneNum extra, and
	    // this screen is finished so Back does not return to it.
	    if("1".equals(reuslt)){
		AppMothod.doSubmit(getApplicationContext(), 1);
		Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
		intent.putExtra("phoneNum", phoneNum.getText().toString());
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_left,R.anim.slide_rignt);
	    } else 
	    	if("6".equals(reuslt) || "9".equals(reuslt)){
		errText.setVisibility(View.VISIBLE);
		errText.setText(result.get("Message"));
		phoneNum.setBackgroundResource(R.drawable.phone_err);
		numState.setImageResource(R.drawable.num_error);
	    } else if("7".equals(reuslt) || "8".equals(reuslt)){
	    	errCode.setVisibility(View.VISIBLE);
	    	errCode.setText(result.get("Message"));
	    	codeEidt.setBackgroundResource(R.drawable.phone_err);
	    }
	}

	@Override
	public void onFoucusSuccess(List<FocusElements> list) {
		
	}
    };
    
    /**
     * 验证码监听
     */
    private UserService.CodeServiceListener codeServiceListener = new UserService.CodeServiceListener() {
	
	@Override
	public void onSuccess(Map<String, String> result) {
	    dismisPrograssBar();
	    if(result!=null){
		Toast.makeText(getApplicationContext(), result.get("Message"), Toast.LENGTH_LONG).show();
	    }
	}
    };
    
    /**
     * 注册
     */
    private void register(){
	// The checks run in the order phone, password, code; the first failure shows a toast and
	// returns without calling the service.
	String numStr = phoneNum.getText().toString();
	String pwdStr = password.getText().toString();
	String pwdConfStr = passwordconf.getText().toString();
	String code = codeEidt.getText().toString();
	
	// Example: "1380013800" has 10 digits and fails on length. A non-empty bad number shows the
	// error icon; an empty field hides the icon.
	if(numStr==null || numStr.length() < 11 || !FileUtil.isMobileNO(numStr)){
	    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
	    if(!AppMothod.isEmpty(numStr)){
		numState.setVisibility(View.VISIBLE);
		numState.setImageResource(R.drawable.num_error);
	    }else{
		numState.setVisibility(View.GONE);
	    }
	    
	    return;
	}
	// An empty first field is reported as missing; two fields that differ as a mismatch.
	if(pwdStr==null || pwdStr.length()==0 || !pwdStr.equals(pwdConfStr)){
	    if(AppMothod.isEmpty(pwdStr)){
		Toast.makeText(getApplicationContext(), "请输入密码",
			       Toast.LENGTH_LONG).show();
	    }else{
		Toast.makeText(getApplicationContext(), "两次密码不一致",
			       Toast.LENGTH_LONG).show();
	    }
	    
	    return;
	}
	if(AppMothod.isEmpty(code)){
	    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_LONG).show();
	    return;
	}
	// serviceListener.onSuccess dismisses this progress bar. The service receives only the MD5
	// hash of the password, never the typed text.
	showPrograssBar();
	UserService.registerService(numStr, MD5Util.MD5(pwdStr), code, serviceListener);
    }
    
    /**
     * 前往登录页面
     */
    public void toLoginAction(){
	// No phoneNum extra is added here, unlike the success path in serviceListener.
	Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
	startActivity(intent);
	finish();
	overridePendingTransition(R.anim.slide_left,R.anim.slide_rignt);
    }
    
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.regiter_bt://注册
	    register();
	    break;
	case R.id.code_bt://验证码
		// The code request checks only that the number is non-empty and at least 11 characters
		// long. Unlike register it does not call isMobileNO, so a 12-character entry is sent as it
		// is.
		if(AppMothod.isEmpty(phoneNum.getText().toString())){
		    Toast.makeText(getApplicationContext(), "请先输入手机号码", Toast.LENGTH_LONG).show();
		    return;
		}
		if(phoneNum.getText().toString().length()<11){
		    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		    return;
		}
		UserService.getCodeService(phoneNum.getText().toString(), codeServiceListener);
		showPrograssBar();
	    break;
	case R.id.jump_bt://返回
		toLoginAction();
	    break;
	case R.id.num_state:
		// setText("") fires the text watcher, which makes numState visible again, so hiding it has
		// to come after this call.
		phoneNum.setText("");
		numState.setVisibility(View.GONE);
		errText.setText("");
		errText.setVisibility(View.INVISIBLE);
		phoneNum.setBackgroundResource(R.drawable.edit_bg);
	    break;
	default:
	    break;
	}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    // An ACTION_DOWN that reaches the activity, meaning no child view consumed it, hides the
	    // soft keyboard when a focused view has a window token. The event is still passed to
	    // super.
	    if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
		manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	    break;
	}
	return super.onTouchEvent(event);
    }
}
