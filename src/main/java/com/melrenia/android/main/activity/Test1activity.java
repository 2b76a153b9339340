/*
 * Displays the clientid string from the launching intent in an editable text field. It also
 * declares an InvocationHandler for dynamic proxies. For a dispatchTouchEvent call, the handler
 * creates a NullHandle through the stored class and calls its empty doNothing. Every other call is
 * passed to Method.invoke with the stored class as the target.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.melrenia.android.main.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class Test1activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);
		String clientid =getIntent().getStringExtra("clientid"); 
		EditText txt = (EditText)findViewById(R.id.txt);
		txt.setText(clientid);
		
		
		
	}
	
	// 代理处理器
	public class PressGestureDetectorHandler implements InvocationHandler {

		private Class mBase;
		private Method proxyMethod;

		public PressGestureDetectorHandler(Class mBase) {
			try {
				this.mBase = mBase;
				proxyMethod = this.mBase.getDeclaredMethod("doNothing");
			} catch (Exception e) {
			}
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			if (method.getName().equals("dispatchTouchEvent")) {
				NullHandle p = (NullHandle) mBase.newInstance();
				return proxyMethod.invoke(p);
			}
			return method.invoke(mBase,args);
		}

	}

	public static class NullHandle{
		public void doNothing(){
			
		}
	}
	
}
