/*
 * Shows a list of alarm messages in a support-library fragment and opens a detail dialog for a
 * tapped item. Views are looked up on the host activity in onActivityCreated. The adapter shares
 * the alarmInfos list, so refreshFragment changes that list in place and then notifies the
 * adapter. When isRequestData is true at that point, alarms are fetched through AlarmService and
 * passed to refreshFragment. setOnClickListener must be called before onActivityCreated for the
 * close button to receive the listener. setOnItemClickListener and refreshFragment need initView
 * to have run first.
 */
package com.melrenia.android.typhoon.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.adapter.AlartAdapter;
import com.melrenia.android.typhoon.domain.AlarmInfo;
import com.melrenia.android.typhoon.service.AlarmService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AlertFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ImageButton closeBt;
	private List<AlarmInfo> alarmInfos;

	private AlartAdapter adapter;

	private View.OnClickListener onClickListener;
	private AlertFragmentListener alertFragmentListener;

	/**
	 * Read only in onActivityCreated, so it must be set before the fragment reaches that point.
	 */
	public boolean isRequestData = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		if(isRequestData)
			showData();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.alert_layout, container, false);
		return view;
	}

	private void initView() {

		// Looked up on the activity rather than on the inflated view, so these ids must be
		// reachable from the activity's view hierarchy.
		listView = (ListView) getActivity().findViewById(R.id.listView1);
		closeBt = (ImageButton) getActivity().findViewById(R.id.close_bt);

		// An existing list is kept, so data from before re-creation is reused by the new adapter.
		if (alarmInfos == null) {
			alarmInfos = new ArrayList<AlarmInfo>();
		}

		adapter = new AlartAdapter(getActivity(), alarmInfos);
		listView.setAdapter(adapter);

		// Uses whatever listener is held at this moment; a later setOnClickListener call does not
		// reach the button.
		closeBt.setOnClickListener(onClickListener);

		// A listener already on the list is kept; otherwise this fragment handles item clicks.
		if (listView.getOnItemClickListener() == null)
			listView.setOnItemClickListener(this);

	}

	public void refreshFragment(List<AlarmInfo> alarmInfos) {
		// The shared list is cleared first so it holds only the new data; a null argument leaves
		// it empty.
		this.alarmInfos.clear();
		if (alarmInfos != null)
			this.alarmInfos.addAll(alarmInfos);
		adapter.notifyDataSetChanged();
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		// listView is null until initView runs, so calling this earlier throws
		// NullPointerException.
		listView.setOnItemClickListener(onItemClickListener);

	}

	private void showData() {

		// 获取预警信息
		AlarmService.getAlarmService(new AlarmService.AlarmServiceListener() {

			@Override
			public void onSuccess(List<AlarmInfo> alarmInfos) {
				// Only a null result shows the toast; an empty list just clears the display.
				if (alarmInfos != null)
					refreshFragment(alarmInfos);
				else
					Toast.makeText(getActivity(), "暂无预警信息 ",
							Toast.LENGTH_LONG).show();
			}
		});

	}
	
	public AlertFragmentListener getAlertFragmentListener() {
		return alertFragmentListener;
	}
	
	public void setAlertFragmentListener(
			AlertFragmentListener alertFragmentListener) {
		this.alertFragmentListener = alertFragmentListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Ignores a position outside the current list, for example after a refresh that left fewer
		// items.
		if (alarmInfos != null && alarmInfos.size() > 0
				&& position < alarmInfos.size()) {
			AlarmInfo alarmInfo = alarmInfos.get(position);
			showAlertDialog(alarmInfo);
		}
	}

	private void showAlertDialog(AlarmInfo alarmInfo) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(alarmInfo.getUnitName());
		builder.setMessage(alarmInfo.getContent());
		InputStream inputStream = null;
		try {
			// The image name is opened from the app assets; on IOException the trace is printed
			// and the dialog still shows, without an icon.
			inputStream = getActivity().getAssets().open(
					alarmInfo.getImgName());
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			builder.setIcon(new BitmapDrawable(getActivity().getResources(),
					bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether decoding succeeded or the open failed after assignment.
			if (inputStream != null)
				try {

					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		builder.setNegativeButton("关闭", null);
		builder.show();
	}

	public interface AlertFragmentListener {

		public void selectFileItem(AlarmInfo alarmInfo);

	}

}
