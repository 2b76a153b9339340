/*
 * Full-screen detail of one forecast entry, received as a serialized ForcastTableData under
 * KEY_FORCAST_DATA. initview runs first because initdata fills the views it binds: date with lunar
 * date, temperature, weather text and an icon. The icon is requested both over HTTP, through a
 * Volley queue with a disk cache, and from a local path, through AsyncImageLoader, and each result
 * sets the same ImageView. The screen closes with a slide-down animation on the cancel image, the
 * back key or a downward fling on the background. onDestroy stops the Volley queue.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.common.LunarCalendar;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.ForcastTableData;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TestActivity extends Activity implements View.OnClickListener,View.OnTouchListener{
    public final static String KEY_FORCAST_DATA = "KEY_FORCAST_DATA";
    private ImageView DayBackground,day_weather,cacle_img,day_wind_img;
    private TextView weather,temp,wind,time;
    private RequestQueue mQueue;
    private GestureDetector mGestureDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_weather_content);
        initview();
        initdata();
    }
    @Override
	public void onResume() {
		super.onResume();
		//友盟页面统计
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			mQueue.stop();
		}
	}
    private void initdata(){
        // Callers must put a ForcastTableData under KEY_FORCAST_DATA; it is used below without a
        // null check.
        ForcastTableData data = (ForcastTableData)getIntent().getSerializableExtra
                (KEY_FORCAST_DATA);
        showDateTime(data);
        temp.setText(data.getTemp()+"℃");
        weather.setText(data.getWeatherString());
        // The wind text and its icon are hidden on this screen.
        wind.setVisibility(View.GONE);
        day_wind_img.setVisibility(View.GONE);
       AsyncImageLoader asyncImageLoade = new AsyncImageLoader();
		String url = data.getImgUrl();
		// 第三段路径加上 "B" 前缀
		String [] parts =  url.split("/");
		// For an image path a/b/c.png the third segment becomes Bc.png, and the loop below rejoins
		// the parts with / into a/b/Bc.png.
		parts[2] = "B"+parts[2];
		url = "";
		for(int i=0;i < parts.length;i++){
			url += parts[i];
			if(i < parts.length-1){
			   url += "/";
			}
		}
        mQueue = Volley.newRequestQueue(this);
        
    	// The placeholder and the error image are both day_w_bg, so a failed download leaves the
    	// background graphic in place.
    	ImageLoader imageLoad = new ImageLoader(mQueue,new DiskBitmapCache());
    	if(!AppMothod.isEmpty(url)){
    		ImageLoader.ImageListener listener = ImageLoader.getImageListener(day_weather,R.drawable.day_w_bg,R.drawable.day_w_bg);
    		imageLoad.get("http://www.weather-app.example/smart-app/static/"+url, listener);
    	}
		 // The local lookup can return a bitmap at once, which is set just below; otherwise the
		 // callback sets it later.
		 Bitmap cacheBitmap = asyncImageLoade.loadDrawable(PathManager.getWeatherPath(url), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					day_weather.setImageBitmap(imageDrawable);
				}
		});
		if (cacheBitmap != null) {
			day_weather.setImageBitmap(cacheBitmap);
		}
    }

    private void showDateTime(ForcastTableData data){
        Calendar calendar = Calendar.getInstance();
        // The date string carries only day and hour, for example 02日08时; year, month, minutes and
        // seconds come from the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd日HH时");
        try {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(dateFormat.parse(data.getDateTime()));
            calendar.set(Calendar.DAY_OF_MONTH, parsed.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            // A day far behind today is in the next month (a table running past the month's end).
            if (calendar.getTimeInMillis() < System.currentTimeMillis() - 15 * 86400000L) {
                // Example: on the 30th, 02日08时 first lands on the 2nd of this month, 28 days back,
                // so the month moves forward to the 2nd of next month.
                calendar.add(Calendar.MONTH, 1);
            }
        } catch (ParseException e) {
            // On a parse failure the current day and hour are shown instead.
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(dateFormat.format(calendar.getTime())+"  \n农历");
        // Indexes 1 and 2 of the result are used as the lunar month and day.
        long[] lunarTime = LunarCalendar.get(calendar);
        sb.append(LunarCalendar.getChineseMonth(lunarTime[1])+"月"+LunarCalendar.getChinaDate((int)lunarTime[2]));

        time.setText(sb.toString());

    }

    private void initview(){
        day_wind_img = (ImageView) findViewById(R.id.imageView3);
        DayBackground = (ImageView) findViewById(R.id.ll_day_w_bg);
        weather = (TextView)findViewById(R.id.day_weather);
        temp = (TextView)findViewById(R.id.day_temp);
        wind = (TextView)findViewById(R.id.day_wind);
        time = (TextView)findViewById(R.id.day_time);
        day_weather = (ImageView) findViewById(R.id.day_w_q);
        cacle_img = (ImageView)findViewById(R.id.day_w_cancle);
        cacle_img.setOnClickListener(this);
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return TestActivity.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
        DayBackground.setOnTouchListener(this);

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.day_w_cancle:{
	        finish();
	        overridePendingTransition(0,R.anim.slide_down_out);
		}break;

		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Finishes with the slide-down exit, then still passes the key on to the default handling.
       if(keyCode == KeyEvent.KEYCODE_BACK){
           finish();
           overridePendingTransition(0,R.anim.slide_down_out);
       }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are fed to the gesture detector and consumed so the whole gesture arrives.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         // Only a downward fling faster than 50 pixels per second vertically closes the screen,
         // and the end point must be more than 50 pixels below the start. For example, going from
         // y 100 to y 200 gives -100, which passes both checks.
         if(e1.getY() - e2.getY() < 50 && Math.abs(velocityY) > 50){

             if(e1.getY() - e2.getY() < -50){
                 finish();
                 overridePendingTransition(0,R.anim.slide_down_out);
             }
         }
        // false is returned in every case; onTouch ignores the detector's result anyway.
        return false;
    }
}
