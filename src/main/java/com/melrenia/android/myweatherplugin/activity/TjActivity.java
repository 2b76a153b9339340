/*
 * Shows statistics for the alarm list held by `DataHold`. Alarms are grouped by `getCh()` without
 * its first two characters, and each group becomes one entry handed to `TjAdapter`. Two labels
 * show the total count and a split of that total between event types found in `qxs` and all
 * others.
 */
package com.melrenia.android.myweatherplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.DataHold;
import com.melrenia.android.myweatherplugin.adapter.TjAdapter;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjActivity extends Activity {
	TextView tj;
	TextView all;
	RecyclerView rv;
	/**
	 * Keyed by `getCh().substring(2)`; for example, "XY001" files under "001".
	 */
	Map<String, List<AlarmInfo>> map = new HashMap<>();
	TjAdapter adapter = new TjAdapter();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tj);
		initView();
		initData();
	}

	void initView() {
		tj = findViewById(R.id.tv_tj);
		all = findViewById(R.id.tv_tj_all);
		findViewById(R.id.ima_tj_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		rv = findViewById(R.id.rv_tj);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(adapter);
	}
	void initData(){
		// Must run before counting, since `isQx` reads `qxs`.
		initQXList();
		List<AlarmInfo>data = DataHold.getInstance().getData();
		// With no data, the adapter stays empty and both labels keep their layout text.
		if(data==null){
			return;
		}
		for(int i =0;i<data.size();i++){
			AlarmInfo alarmInfo = data.get(i);
			if(map.containsKey(alarmInfo.getCh().substring(2))){
				map.get(alarmInfo.getCh().substring(2)).add(alarmInfo);
			}else{
				List<AlarmInfo>temp = new ArrayList<>();
				temp.add(alarmInfo);
				map.put(alarmInfo.getCh().substring(2),temp);
			}
		}
		List<List<AlarmInfo>>tempData = new ArrayList<>();
		// `HashMap` iteration order is unspecified, so the order of groups in the list is not
		// fixed.
		for (Map.Entry<String,List<AlarmInfo>> stringListEntry : map.entrySet()) {
			tempData.add(stringListEntry.getValue());
		}
		adapter.setdata(tempData);
		all.setText("当前浙江省正在预警："+data.size()+"条");
		int qx = 0;
		int other = 0;
		// Each alarm lands in exactly one bucket, so `qx` plus `other` equals `data.size()`.
		for (int i = 0; i < data.size(); i++) {
			if(isQx(data.get(i).getEventType())){
				qx++;
			}else {
				other++;
			}
		}
		tj.setText("气象预警："+qx+"条  其他预警："+other+"条");
	}
	public List<String> qxs;
	public void initQXList(){
		qxs = new ArrayList<>();
		qxs.add("11B01");
		qxs.add("11B06");
		qxs.add("11B03");
		qxs.add("11B04");
		qxs.add("11B05");
		qxs.add("11B56");
		qxs.add("11B16");
		qxs.add("11B21");
		qxs.add("11B09");
		qxs.add("11B22");
		qxs.add("11B14");
		qxs.add("11B15");
		qxs.add("11B17");
		qxs.add("11B19");
		qxs.add("11B56");
		qxs.add("11B08");
	}

	public boolean isQx(String eventType){
		// Exact string match through `List.contains`; a null event type counts as other.
		return qxs.contains(eventType);
	}
}
