/*
 * A list adapter for followed locations, where each row shows an optional remark and an address.
 * Tapping the title toggles the row's edit panel. The edit button opens EditAttentionActivity with
 * the row's FocusElements. The delete button asks for confirmation and then passes the element id
 * to the host SetAttentionActivity. Rows are recycled through a ViewHolder kept in the view tag,
 * and every bind re-attaches all listeners, so a recycled row acts on its current element.
 */
package com.melrenia.android.main.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.EditAttentionActivity;
import com.melrenia.android.main.activity.SetAttentionActivity;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.view.WiperSwitch;

import java.util.ArrayList;
import java.util.List;

public class AddAttentionAdapter extends BaseAdapter {

	private Context context;
	private List<FocusElements> list = new ArrayList<FocusElements>();

	public AddAttentionAdapter(Context _context, List<FocusElements> datas) {
		context = _context;
		// The caller's list replaces the empty default and is held by reference, so later changes
		// to it show after notifyDataSetChanged.
		list = datas;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holderView;
		if (convertView == null) {
			LayoutInflater layoutCompliance = LayoutInflater.from(context);
			convertView = layoutCompliance.inflate(R.layout.attention_item,
					null);
			// A holder is built only when a row is inflated; recycled rows fetch theirs from the
			// tag.
			holderView = new ViewHolder();
			holderView.editBt = (Button) convertView.findViewById(R.id.edit_bt);
			holderView.deleteBt = (Button) convertView
					.findViewById(R.id.delete_bt);
			holderView.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holderView.wSwitch = (WiperSwitch) convertView
					.findViewById(R.id.switch_attention);
			holderView.editLayout = (LinearLayout) convertView
					.findViewById(R.id.edit_layout);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}
		final FocusElements elements = list.get(position);
		String title = elements.getAddress();
		// With a remark the title is remark:address, so remark Home and address Main St give
		// Home:Main St; without a remark only the address shows.
		if (elements.getRemark() != null)
			title = elements.getRemark() + ":" + title;
		holderView.wSwitch
				.SetOnChangedListener(new WiperSwitch.OnChangedListener() {
					@Override
					public void OnChanged(WiperSwitch wSwitch, boolean checkState) {
					}
				});
		holderView.titleText.setText(title);
		// Each bind makes a listener for this row's own panel, but the panel's visibility is not
		// reset, so a recycled row keeps whatever state its previous item left.
		holderView.titleText.setOnClickListener(new VisiblityListener(
				holderView.editLayout));
		holderView.editBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EditAttentionActivity.class);
				intent.putExtra("elements", elements);
				context.startActivity(intent);
			}
		});
		holderView.deleteBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context)
						.setMessage("是否确定删除")
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
									}
								})
						.setPositiveButton("是 ",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// The id is turned into a string by concatenation; nothing
										// is removed from the list here, and that is left to the
										// host activity.
										deleteFocus("" + elements.getId());
										dialog.dismiss();
									}
								}).create().show();
			}
		});
		return convertView;
	}

	/**
	 * The adapter's context must be a SetAttentionActivity; any other host makes this cast throw
	 * ClassCastException when a deletion is confirmed.
	 */
	private void deleteFocus(String stationId) {
		((SetAttentionActivity)context).deleteAction(stationId);
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		Button editBt; //编辑按钮
		Button deleteBt; //删除按钮
		TextView titleText;
		WiperSwitch wSwitch;
		LinearLayout editLayout;
	}

	/**
	 * Toggles between VISIBLE and GONE. A panel that is INVISIBLE counts as shown and is set to
	 * GONE.
	 */
	class VisiblityListener implements View.OnClickListener {
		LinearLayout layout;

		public VisiblityListener(LinearLayout ll) {
			layout = ll;
		}

		@Override
		public void onClick(View arg0) {
			if (layout.getVisibility() == View.GONE) {
				layout.setVisibility(View.VISIBLE);
			} else {
				layout.setVisibility(View.GONE);
			}
		}
	}
}
