/*
 * Shows the signed-in user's focus points in a list, with the current street address above it, and
 * lets the user open AddAttentionActivity or delete a point. The phone number and password read
 * from AppConfig in onCreate are the credentials for the UserService calls, so they are loaded
 * before initView, initLocation and requestDate run. Both the list fetch and a delete answer
 * through the one userServiceListener. A delete reply whose Result is "1" triggers a fresh fetch,
 * and a fetch reply replaces the contents of the data list that the adapter renders.
 */
package com.melrenia.android.main.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.AddAttentionAdapter;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.service.UserService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetAttentionActivity extends BaseActivity{
	private AddAttentionAdapter adapter;
	private ListView listView;
	private TextView locationText;
	private TextView addBt;
	private String mobileNum = null;
	private String password = null;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place, never reassigned,
	 * so the adapter keeps seeing the same instance.
	 */
	private List<FocusElements> data = new ArrayList<FocusElements>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.set_attention);

        initParentView();
        
        mobileNum = AppConfig.getInistance(getApplicationContext()).getStoreValue(
				"mobileNum");
		password = AppConfig.getInistance(getApplicationContext()).getStoreValue(
				"password");
        // initView runs before requestDate because the fetch callback calls notifyDataSetChanged
        // on the adapter that initView creates.
        initView();    
        initLocation();    
        requestDate();
        AppMothod.doSubmit(getApplicationContext(), 5);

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
	/**
	 * Fetches the focus points for mobileNum; the reply arrives in onFoucusSuccess, which hides
	 * the progress bar shown here.
	 */
	private void requestDate(){
		 UserService.getFocusService(mobileNum, userServiceListener);
		 showPrograssBar();
	}
	 private UserService.UserServiceListener userServiceListener = new UserService.UserServiceListener(){
	
	    @Override
	    public void onSuccess(Map<String, String> map) {
	        // Reply to a delete: the server's Message is toasted, and on Result "1" the list is
	        // fetched again so the removed point disappears.
	        if(map!=null){
	            Toast.makeText(getApplicationContext(), map.get("Message"), Toast.LENGTH_LONG).show();
	        	if("1".equals(map.get("Result"))){ 
	        		requestDate();
	        	}
	        }
	        dismisPrograssBar();
	    }

	    @Override
	    public void onFoucusSuccess(List<FocusElements> list) {
	    	// Clearing first means a null or empty reply leaves an empty list rather than the
	    	// previous rows.
	    	data.clear();
	    	dismisPrograssBar();
	        if(list == null || list.size()<1){
	        	Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_LONG).show();
	        }else{
	        	data.addAll(list);
	        }
	    	adapter.notifyDataSetChanged();
	
	    }
	
	};
    public void initView()
    {
    	setToptitle("设置关注点",this);  
        listView = (ListView)findViewById(R.id.list_view);
        adapter = new AddAttentionAdapter(this, data);
        listView.setAdapter(adapter);
        locationText = (TextView)findViewById(R.id.location_text);
        addBt = (TextView)findViewById(R.id.add_text);
        addBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetAttentionActivity.this,AddAttentionActivity.class);
				startActivity(intent);
				
			}
		});
    }
    /**
	 * 添加关注点
	 * @param v
	 */
	public void addAciton(View v){
		 Intent intent = new Intent(SetAttentionActivity.this,AddAttentionActivity.class);
		 startActivity(intent);
	}
    /**
     * Resolves the device location asynchronously, then turns it into an address; if the address
     * or its component part is missing, the label keeps its layout text.
     */
    private void initLocation(){
		new AsyncLocationLoader().loadLocation(this,new AsyncLocationLoader.LocationCallback() {
	  			@Override
	  			public void locationLoaded(Location location) {
	  				LocationService.requestLocationAddress(location, new LocationService.BaiduAddressListener(){

						@Override
						public void onSuccess(BaiduAddress addr) {
							if(addr == null || addr.getAddressComponent()==null)
								return;
							 BaiduAddress.AddressComponent comp = addr.getAddressComponent();
							 // The parts are joined with no separators: for city A, district B and
							 // street C the label reads 当前位置:ABC.
							 locationText.setText("当前位置:"+comp.getCity()+comp.getDistrict()+comp.getStreet());
						}

					});

	 			}

		 });
	}

	/**
	 * Asks the server to delete point fId with the stored credentials; the result comes back
	 * through onSuccess, which refetches the list on success.
	 */
	public void deleteAction(String fId){
		
		UserService.deleteFocusService(mobileNum, password,fId, userServiceListener);
		showPrograssBar();
		 
	}
}
