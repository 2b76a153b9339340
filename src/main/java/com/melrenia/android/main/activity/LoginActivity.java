/*
 * Runs a phone-and-password login screen with a captcha image and a location fetch. onCreate draws
 * the first captcha, fills in any phone number passed in, and starts a background location lookup
 * that only caches its result. A login tap runs doLogin, which validates the input and sends the
 * request through UserService.loginService with serviceListener as the callback. If no location is
 * cached yet, doLogin fetches one first and the address callback calls doLogin again. The fields
 * index, radomStr, initLocation, address and passwordMd5 carry state between these calls.
 */
package com.melrenia.android.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.MD5Util;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.common.RadomCode;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.push.PushHelper;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.service.UserService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit, passwdEdit,codeEdit;
	private Button registerBt, loginBt;
	private ImageView radomImg;
	private LinearLayout codeLayout;
	private RadomCode instance;
	/**
	 * radomStr holds the text of the captcha currently shown, upper-cased so the check in doLogin
	 * ignores case; address holds the looked-up address with commas turned into underscores.
	 */
	private String radomStr, address;
	private InputMethodManager manager;
	/**
	 * Set on every doLogin call, but saved to AppConfig only after the server reports success.
	 */
	private String passwordMd5;
	/**
	 * Stays null until the first location callback; doLogin uses it to choose between sending the
	 * request and fetching a location first.
	 */
	private Location initLocation;
	// number of failed login attempts; the captcha is required from the third one on
	private int index=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_layout);
		initParentView();
		initView();
		// isCommit is false, so this lookup only caches the location and address and never
		// triggers a login.
		initLocation(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void initView() {
		this.setToptitle("用户登录", this);
		loginBt = (Button) this.findViewById(R.id.login_bt);
		radomImg = (ImageView) this.findViewById(R.id.radom_img);
		phoneEdit = (EditText) this.findViewById(R.id.phone_num);
		passwdEdit = (EditText) this.findViewById(R.id.password_et);
		codeEdit=(EditText) this.findViewById(R.id.radom_code);
		registerBt = (Button) this.findViewById(R.id.register_bt);
		codeLayout=(LinearLayout) this.findViewById(R.id.code_layout);
		loginBt.setOnClickListener(this);
		registerBt.setOnClickListener(this);
		radomImg.setOnClickListener(this);
		instance = RadomCode.getInstance();
		// INVISIBLE rather than GONE, so the row still keeps its space and can be measured below.
		codeLayout.setVisibility(View.INVISIBLE);
		// Layout has not run yet in onCreate, so the row is measured with UNSPECIFIED specs to get
		// a usable size. The image gets a third of that width minus 15: a row measuring 600 gives
		// 185.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		codeLayout.measure(w, h);
		int width =codeLayout.getMeasuredWidth();
		int height = codeLayout.getMeasuredHeight();
		instance.setWH(width/3-15, height);
		Bitmap img = instance.createBitmap();
		radomStr = instance.getBitmapStr().toUpperCase();
		radomImg.setImageBitmap(img);
		// Pre-fills the phone field from the "phoneNum" extra given by the launching activity.
		String phoneNum = getIntent().getStringExtra("phoneNum");
		phoneEdit.setText(phoneNum);
		manager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	/**
	 * Called once the login request finishes; it always clears the progress bar and re-enables the
	 * button that doLogin disabled.
	 */
	private UserService.UserServiceListener serviceListener = new UserService.UserServiceListener() {

		@Override
		public void onSuccess(Map<String, String> result) {
			LoginActivity.this.dismisPrograssBar();
			loginBt.setClickable(true);
			if (result != null) {
				Toast.makeText(LoginActivity.this.getApplicationContext(),
						result.get("Message"), Toast.LENGTH_LONG).show();
				// A Result of "1" means success; the server's Message is shown on both success and
				// failure.
				if ("1".equals(result.get("Result"))) {
					index=0;
					codeLayout.setVisibility(View.INVISIBLE);
					AppConfig
							.getInistance(LoginActivity.this)
							.saveStr("mobileNum",
									phoneEdit.getText().toString());
					AppConfig.getInistance(LoginActivity.this).saveStr(
							"password", passwordMd5);
					LoginActivity.this.finish();
					LoginActivity.this.overridePendingTransition(
							R.anim.slide_left, R.anim.slide_rignt);
				}else{
					// Each rejected login adds one to the counter and draws a new captcha; from
					// the third rejection on, the captcha row is shown.
					index++;
					if(index>=3){
						codeLayout.setVisibility(View.VISIBLE);
					}
					Bitmap img = instance.createBitmap();
					radomStr = instance.getBitmapStr().toUpperCase();
					radomImg.setImageBitmap(img);
				}
			} else {
				Toast.makeText(LoginActivity.this.getApplicationContext(),
						"登录出错", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFoucusSuccess(List<FocusElements> list) {

		}

	};

	private void doLogin() {
		String phone = phoneEdit.getText().toString();
		String passwd = passwdEdit.getText().toString();
		// The password is hashed twice with MD5; only this double hash is sent and stored.
		passwordMd5 = MD5Util.MD5(MD5Util.MD5(passwd));
		// The phone must have at least 11 characters and pass FileUtil.isMobileNO.
		if (phone != null && phone.length() >= 11 && FileUtil.isMobileNO(phone)) {
			if (AppMothod.isEmpty(passwd)) {
				Toast.makeText(LoginActivity.this.getApplicationContext(),
						"请输入密码", Toast.LENGTH_LONG).show();
				return;
			}
			if(index>=3&&AppMothod.isEmpty(codeEdit.getText().toString())){
				Toast.makeText(LoginActivity.this.getApplicationContext(),
						"请输入验证码", Toast.LENGTH_LONG).show();
				return;
			}
			// A wrong captcha draws a fresh image and returns without contacting the server, so
			// the failure counter does not go up.
			if (index>=3&&(radomStr == null
					|| !radomStr.equals( codeEdit.getText().toString().toUpperCase()))) {
					Bitmap img = instance.createBitmap();
					radomStr = instance.getBitmapStr().toUpperCase();
					radomImg.setImageBitmap(img);
					Toast.makeText(LoginActivity.this.getApplicationContext(),
							"验证码错误", Toast.LENGTH_LONG).show();
					return;
			}
			// The push client id is sent along with the login.
			String cid = PushHelper.getClientId();
			// With no location yet, initLocation(true) fetches one and its address callback calls
			// doLogin again, which re-reads every field.
			if(initLocation==null){
				initLocation(true);
			}else{
				UserService.loginService(phone, passwordMd5, cid,
						initLocation.getLongitude(), initLocation.getLatitude(),
						address, serviceListener);
				LoginActivity.this.showPrograssBar();
				// Disabled until serviceListener.onSuccess runs, so repeated taps cannot send
				// duplicate requests.
				loginBt.setClickable(false);
			}
		} else {
			Toast.makeText(LoginActivity.this.getApplicationContext(),
					"请输入正确的手机号码", Toast.LENGTH_LONG).show();

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the keyboard on touch-down events that reach the activity, then passes the event
		// on to the superclass.
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			if (null != this.getCurrentFocus()) {
				if (null != this.getCurrentFocus().getWindowToken()) {
					manager.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Shows the progress bar until a location arrives, then chains an address lookup for that
	 * location.
	 */
	private void initLocation(final boolean isCommit) {
		showPrograssBar();
		new AsyncLocationLoader().loadLocation(LoginActivity.this,
				new AsyncLocationLoader.LocationCallback() {
					@Override
					public void locationLoaded(Location loc) {
						LoginActivity.this.dismisPrograssBar();
						initLocation = loc;
						LocationService.requestLocationAddress(initLocation,
								new LocationService.AddressListener() {

									@Override
									public void onSuccess(String add) {
										if (add != null)
											address = add.replace(",", "_");
										// The retry only runs for calls that came from doLogin and
										// only when a location was obtained.
										if (initLocation != null && isCommit) {
											doLogin();
										}
									}
								});
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_bt:
			doLogin();
			break;
		case R.id.register_bt:
			// The register button opens ModifyPasswordActivity and closes this screen.
			this.startActivity(new Intent(this, ModifyPasswordActivity.class));
			this.finish();
			break;
		case R.id.radom_img:
			// Tapping the image replaces the captcha with a new one.
			Bitmap img = instance.createBitmap();
			radomStr = instance.getBitmapStr().toUpperCase();
			radomImg.setImageBitmap(img);
			break;
		default:
			break;
		}
	}
}
