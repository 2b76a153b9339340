/*
 * Password-recovery screen. The user types a phone number, requests a verification code, enters a
 * new password twice with the code, and submits. Button taps go through onClick. register()
 * validates the fields in order and then calls UserService.modifyService. Its callback either
 * opens LoginActivity with the number or marks the phone or code field as wrong. Touching the code
 * field or tapping the number-state icon clears those markings, and that icon also gives live
 * feedback on the number as it is typed.
 */
package com.melrenia.android.main.activity;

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

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	private Button regBt;
	private Button codeBt;
	private EditText phoneNum;
	private EditText password;
	private EditText passwordconf;
	private EditText codeEidt;
	private ImageView numState;
	private TextView errText;
	private TextView errCode;
	
	/**
	 * Fetched at the end of initView and used only by onTouchEvent to hide the keyboard.
	 */
	private InputMethodManager manager;
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.modify_layout);
		 initParentView();
	     initView();
	}
	public void initView(){
		 setToptitle("找回密码", this);
		 regBt = (Button) findViewById(R.id.regiter_bt);
		 regBt.setOnClickListener(this);
		 codeBt = (Button) findViewById(R.id.code_bt);
		 codeBt.setOnClickListener(this);
		 phoneNum = (EditText) findViewById(R.id.phone_num);
		 password = (EditText) findViewById(R.id.password_et);
		 passwordconf = (EditText) findViewById(R.id.password_et_conf);
		 codeEidt = (EditText) findViewById(R.id.code_edit);
		 // Touching the code field undoes the error styling that serviceListener applies for
		 // results "7" and "8". Returning false lets the touch still reach the field, so it gains
		 // focus and a cursor normally.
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit first shows the neutral input_state icon. It switches to num_right
				// only when the text is exactly 11 characters and FileUtil.isMobileNO accepts it,
				// so 10 digits keep the neutral icon.
				numState.setVisibility(View.VISIBLE);
				numState.setImageResource(R.drawable.input_state);
				if(phoneNum.getText().toString().length()==11 && FileUtil.isMobileNO(phoneNum.getText().toString())){
					numState.setImageResource(R.drawable.num_right);
				}
			}
		});
		manager = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
	}
	/**
	 * Paired with onPause so that MobclickAgent records each period this screen is in the
	 * foreground.
	 */
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 获取验证码的回调
	 */
	private UserService.CodeServiceListener codeServiceListener = new UserService.CodeServiceListener(){

		// Hides the progress bar shown by the code_bt click and shows the server's Message text; a
		// null map only dismisses the bar.
		@Override
		public void onSuccess(Map<String,String> map) {
			dismisPrograssBar();
			if(map!=null){
				Toast.makeText(getApplicationContext(),map.get("Message"), Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
	 * toast: phone number, then passwords, then code. Only when all pass is the progress bar shown
	 * and the request sent, carrying MD5Util.MD5 of the password instead of the typed text.
	 */
	private void register (){
		String phoneNumS = phoneNum.getText().toString();
		String passwordS = password.getText().toString();
		String passwordconfS = passwordconf.getText().toString();
		String codeS = codeEidt.getText().toString();
		// A number shorter than 11 characters, or one rejected by FileUtil.isMobileNO, fails here.
		// The icon beside the field turns to num_error if something was typed and is hidden if the
		// field is empty.
		if(phoneNumS==null || (phoneNumS.length() < 11 || !FileUtil.isMobileNO(phoneNumS))){
			Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
			if(!AppMothod.isEmpty(phoneNumS)){
				numState.setVisibility(View.VISIBLE);
				numState.setImageResource(R.drawable.num_error);
			}else{
				numState.setVisibility(View.GONE);
			}
			return;
		}
		// An empty password gets the "enter password" toast; otherwise any difference from the
		// confirmation, e.g. "abc" against "abd", gets the mismatch toast.
		if(passwordS == null || passwordS.length() == 0 || !passwordS.equals(passwordconfS)){
			if(AppMothod.isEmpty(passwordS)){
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_LONG).show();
			}
			return;
		}
		if(AppMothod.isEmpty(codeS)){
			Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_LONG).show();
			return;
		}
		showPrograssBar();
		UserService.modifyService(phoneNumS, MD5Util.MD5(passwordS), codeS, serviceListener);
	}
    /**
     * 修改密码的回调
     */
	private UserService.UserServiceListener serviceListener = new UserService.UserServiceListener() {
		
		// The progress bar from register() is dismissed first on every response. A null map gives
		// a null result, which matches none of the branches, so the later map.get calls only run
		// on a non-null map.
		@Override
		public void onSuccess(Map<String,String> map) {
			dismisPrograssBar();
			if(map!=null){
				Toast.makeText(getApplicationContext(),map.get("Message"), Toast.LENGTH_LONG).show();
			}
			String result = map != null ? map.get("Result") : null;
			// Result "1" passes the entered number to LoginActivity as the "phoneNum" extra and
			// finishes this screen, so Back does not return here.
			if("1".equals(result)){
				//修改成功
				AppMothod.doSubmit(getApplicationContext(), 1);
				Intent intent = new Intent(ModifyPasswordActivity.this,LoginActivity.class);
				intent.putExtra("phoneNum", phoneNum.getText().toString());
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_left,
						R.anim.slide_rignt);
			}else if("6".equals(result)
					||"9".equals(result)){
				//手机号码有误
				errText.setVisibility(View.VISIBLE);
				// Results "6" and "9" put the server message under the number field and mark it
				// with the error background and icon. Tapping the icon (num_state in onClick)
				// resets all three.
				errText.setText(map.get("Message"));
				phoneNum.setBackgroundResource(R.drawable.phone_err);
				numState.setImageResource(R.drawable.num_error);
			}else if("7".equals(result)||
					"8".equals(result)){
				//验证码有误
				errCode.setVisibility(View.VISIBLE);
				// Results "7" and "8" mark the code field instead, and the touch listener set in
				// initView clears that marking. Any other result leaves only the toast.
				errCode.setText(map.get("Message"));
				codeEidt.setBackgroundResource(R.drawable.phone_err);
			}
			
		}

		@Override
		public void onFoucusSuccess(List<FocusElements> focusElements) {
			
		}
	};
	/**
	 * 跳转登录
	 */
	public void toLoginAction(){
		// Unlike the success path, this opens LoginActivity without the phone extra and keeps this
		// screen in the back stack.
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.slide_left,
				R.anim.slide_rignt);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regiter_bt:
			register();
			break;
		// Only presence and a length of at least 11 are checked here; register() also applies
		// FileUtil.isMobileNO. The request is sent before the progress bar is shown, and
		// codeServiceListener dismisses the bar.
		case R.id.code_bt:
			if(AppMothod.isEmpty(phoneNum.getText().toString())){
				Toast.makeText(getApplicationContext(), "请先输入手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			if(phoneNum.getText().toString().length()<11){
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				return ;
			}
			UserService.getCodeService(phoneNum.getText().toString(), codeServiceListener);
			showPrograssBar();
			break;
		// The number-state icon doubles as a clear button. It empties the number field and removes
		// every error marking the modify callback put on it.
		case R.id.num_state:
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

	/**
	 * Activity.onTouchEvent only receives touches that no view consumed. A press on blank space
	 * therefore hides the soft keyboard of the focused view before passing the event on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏软键盘
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(   
						ModifyPasswordActivity.this.getCurrentFocus().getWindowToken(),   
			                InputMethodManager.HIDE_NOT_ALWAYS);   
			}
		}
		return super.onTouchEvent(event);
	}
}
