/*
 * Lets the user pick a route start and destination, either from AMap keyword POI search results or
 * from a stored history list, and then passes the chosen coordinates to a
 * DestinationFragmentListener. Setup runs in order: onCreateView inflates the root into view, and
 * onViewCreated then binds widgets, builds the text watchers and attaches listeners. A field gains
 * focus and attaches its watcher, which starts an asynchronous search through endSearchResult, and
 * onPoiSearched fills the result list. Tapping a row records the point as start or end, saves it
 * to history if it is new, and the confirm button checks both choices and then calls
 * selectDestination. The flags isTop and isStart are shared by every handler and decide which
 * field and which point list each step uses.
 */
package com.melrenia.android.trafficweather.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melrenia.android.main.R;
import com.melrenia.android.trafficweather.adapter.PoiHistoryAadapter;
import com.melrenia.android.trafficweather.adapter.PoiTextAadapter;
import com.melrenia.android.trafficweather.commnon.AppMethod;
import com.melrenia.android.trafficweather.domain.StoreResult;
import com.melrenia.android.trafficweather.service.BaseService;
import com.melrenia.android.trafficweather.service.DetinationService;

import java.util.ArrayList;
import java.util.List;

public class DestinationFragment extends Fragment implements
		PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, View.OnClickListener {
	private Context context;
	/**
	 * Root view set in onCreateView; initView and both keyboard-hiding blocks read it, so it must
	 * be inflated before onViewCreated runs.
	 */
	public View view = null;
	private ImageView deteleTop, deteleBottom, deteleIcon, searchIcon,
			locationIcon;
	private TextView cleanBt;
	private PoiTextAadapter adapter;
	private PoiHistoryAadapter historyAdapter;
	private ProgressBar progressBar, progressBarTop, progressBarBotm;
	private EditText searchEditTop, searchEditBottom;
	private RelativeLayout myLocationLayout, historyLayout;
	private View viewLineTop, ViewLineBottom;
	private ListView listView, listHistory;
	private List<PoiItem> data = new ArrayList<PoiItem>();
	private List<PoiItem> historyData = new ArrayList<PoiItem>();
	/**
	 * Each list holds a single point once a row is tapped, and stays null until then or after
	 * reset; the swap button exchanges the two lists.
	 */
	private List<NaviLatLng> mEndPoints = null;
	private List<NaviLatLng> mStartPoints = null;
	private NaviLatLng mEndPoint = null;
	private NaviLatLng mStartPoint = null;
	private EditText myLocationEdit;
	private Button resetBt, conformBt;
	private ImageButton upDownBt;
	/**
	 * True while the my-location field stands for the start and the top/bottom search fields stand
	 * for the destination; false after the swap button flips these roles.
	 */
	private boolean isTop = true;
	/**
	 * Whether the next search result tap fills the start (true) or the end (false); set by focus
	 * changes and watchers.
	 */
	private boolean isStart = true;
	private PoiSearch.Query endSearchQuery;
	private InputMethodManager imm;
	/**
	 * Last trimmed query text from any watcher; onPoiSearched writes it into the first result, so
	 * it reflects the latest typing, not necessarily the query that produced the reply.
	 */
	private String searchText;
	private TextWatcher textWatcherLoc, textWatcherTop, textWatcherBot;
    private DestinationFragmentListener destinationFragmentListener;

	private void initTextWatcher() {
		textWatcherLoc = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The my-location field is the start only while isTop is true, so isStart simply
				// follows isTop here.
				searchText = myLocationEdit.getText().toString().trim();
				if (isTop) {
					isStart = true;
				} else {
					isStart = false;
				}
				// Needs at least two non-space characters, so typing "a" or a lone space never
				// searches.
				if (searchText.length() > 1
						&& !myLocationEdit.isSelected()) {
					endSearchResult(searchText);
					deteleIcon.setVisibility(View.VISIBLE);
				}
			}
		};
		textWatcherTop = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				searchText = searchEditTop.getText().toString().trim();
				isStart = true;
				if (searchText.length() > 1 && !searchEditTop.isSelected()) {
					endSearchResult(searchText);
					deteleTop.setVisibility(View.VISIBLE);
				}
			}
		};
		textWatcherBot = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				searchText = searchEditBottom.getText().toString().trim();
				isStart = false;
				if (searchText.length() > 1 && !searchEditBottom.isSelected()) {
					endSearchResult(searchText);
					deteleBottom.setVisibility(View.VISIBLE);
				}
			}
		};
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initTextWatcher();
		initListener();
	}

	/**
	 * 暂停
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Requests the keyboard and then hides it using the fragment root's window token whenever
		// the method manager reports active.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initListener() {
		deteleTop.setOnClickListener(this);
		deteleBottom.setOnClickListener(this);
		resetBt.setOnClickListener(this);

		conformBt.setOnClickListener(this);
		cleanBt.setOnClickListener(this);
		myLocationEdit.setOnClickListener(this);
		myLocationLayout.setOnClickListener(this);
		deteleIcon.setOnClickListener(this);
		upDownBt.setOnClickListener(this);
		// Each watcher is attached on focus and removed on blur, so setText calls on an unfocused
		// field never start a search.
		myLocationEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean isFocus) {
				if (isFocus) {
					locationIcon.setVisibility(View.GONE);
					if (AppMethod.isEmpty(myLocationEdit.getText().toString()
							.trim())) {
						deteleIcon.setVisibility(View.GONE);
					} else {
						deteleIcon.setVisibility(View.VISIBLE);
					}
					searchIcon.setVisibility(View.VISIBLE);
					myLocationEdit.addTextChangedListener(textWatcherLoc);
					if (isTop) {
						isStart = true;
					} else {
						isStart = false;
					}
				} else {
					myLocationEdit.removeTextChangedListener(textWatcherLoc);
					deteleIcon.setVisibility(View.GONE);
					// A blank or unchanged "我的位置" entry is restored to that literal label together
					// with the location icon; any other text is left as typed.
					if ("我的位置".equals(myLocationEdit.getText().toString()
							.trim())
							|| AppMethod.isEmpty(myLocationEdit.getText()
									.toString().trim())) {
						myLocationEdit.setText("我的位置");
						locationIcon.setVisibility(View.VISIBLE);
						searchIcon.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		searchEditTop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean isFocus) {
				if (isFocus) {
					searchEditTop.addTextChangedListener(textWatcherTop);
					if (AppMethod.isEmpty(searchEditTop.getText().toString()
							.trim())) {
						// Set after the watcher is attached, so the watcher fires, but the trimmed
						// text has length 0 and no search starts.
						searchEditTop.setText(" ");
					}
					isStart = true;
					if (AppMethod.isEmpty(searchEditTop.getText().toString())) {
						deteleTop.setVisibility(View.GONE);
					} else {
						deteleTop.setVisibility(View.VISIBLE);
					}
				} else {
					deteleTop.setVisibility(View.GONE);
					searchEditTop.removeTextChangedListener(textWatcherTop);
					if (AppMethod.isEmpty(searchEditTop.getText().toString()
							.trim())) {
						searchEditTop.setHint(" 请输入起点");
					}
				}
			}
		});
		searchEditBottom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean isFocus) {
				if (isFocus) {
					searchEditBottom.addTextChangedListener(textWatcherBot);
					isStart = false;
					if (AppMethod.isEmpty(searchEditBottom.getText().toString()
							.trim())) {
						searchEditBottom.setText(" ");
					}
					if (AppMethod.isEmpty(searchEditBottom.getText().toString())) {
						deteleBottom.setVisibility(View.GONE);
					} else {
						deteleBottom.setVisibility(View.VISIBLE);
					}
				} else {
					deteleBottom.setVisibility(View.GONE);
					searchEditBottom.removeTextChangedListener(textWatcherBot);
					if (AppMethod.isEmpty(searchEditBottom.getText().toString()
							.trim())) {
						searchEditBottom.setHint(" 请输入目的地");
					}
				}
			}
		});
	}

	/**
	 * Depends on view already being inflated; the history query starts here and its callback fills
	 * historyData through storeQueryListener.
	 */
	private void initView() {
		deteleTop = (ImageView) view.findViewById(R.id.search_detele_t);
		deteleBottom = (ImageView) view.findViewById(R.id.search_detele_b);
		progressBar = (ProgressBar) view.findViewById(R.id.widget_pro_star);
		progressBarTop = (ProgressBar) view.findViewById(R.id.widget_pro_top);
		progressBarBotm = (ProgressBar) view
				.findViewById(R.id.widget_pro_bottom);
		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		searchEditTop = (EditText) view.findViewById(R.id.search_edit_top);
		searchEditBottom = (EditText) view.findViewById(R.id.search_edit_bottom);
		myLocationLayout = (RelativeLayout) view.findViewById(R.id.start_layout);
		resetBt = (Button) view.findViewById(R.id.reset_bt);
		conformBt = (Button) view.findViewById(R.id.conform_bt);
		myLocationEdit = (EditText) view.findViewById(R.id.start_edit);
		locationIcon = (ImageView) view.findViewById(R.id.mylocation_icon);
		searchIcon = (ImageView) view.findViewById(R.id.search_icon);
		deteleIcon = (ImageView) view.findViewById(R.id.search_detele);
		upDownBt = (ImageButton) view.findViewById(R.id.up_down_bt);
		viewLineTop = view.findViewById(R.id.seach_line_top);
		ViewLineBottom = view.findViewById(R.id.seach_line_bottom);
		DetinationService.queryStore(getActivity(), storeQueryListener);
		historyLayout = (RelativeLayout) view.findViewById(R.id.history_layout);
		cleanBt = (TextView) view.findViewById(R.id.clean_bt);
		listView = (ListView) view.findViewById(R.id.list_view);
		listHistory = (ListView) view.findViewById(R.id.list_history);
		// The adapters get the same list objects that onPoiSearched and storeQueryListener later
		// mutate, and each mutation is followed by notifyDataSetChanged.
		adapter = new PoiTextAadapter(getActivity(), data);
		listView.setAdapter(adapter);
		historyAdapter = new PoiHistoryAadapter(getActivity(), historyData);
		listHistory.setAdapter(historyAdapter);
		listHistory.setOnItemClickListener(this);
		listView.setOnItemClickListener(this);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.destination_fragment, container,
				false);

		return view;
	}

	/**
	 * Android recreates fragments through the public no-argument constructor; in that case context
	 * and the listener stay null, and the confirm button checks the listener for null.
	 */
	public DestinationFragment() {
	}

	@SuppressLint({"NewApi", "ValidFragment"})
	public DestinationFragment(Context context, DestinationFragmentListener destinationFragmentListener) {
		this.context = context;
		this.destinationFragmentListener = destinationFragmentListener;
	}

	/**
	 * Builds a query for the keyword with empty category and city strings, asking for page 0 of at
	 * most 20 items. Each call creates a new PoiSearch that reports to this fragment, so every
	 * reply replaces the whole result list.
	 */
	public void endSearchResult(String keyword) {
		showProgressDialog();
		endSearchQuery = new PoiSearch.Query(keyword, "", "");
		endSearchQuery.setPageNum(0);
		endSearchQuery.setPageSize(20);
		PoiSearch poiSearch = new PoiSearch(getActivity(), endSearchQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dissmissProgressDialog();
		if (result != null) {
			ArrayList<PoiItem> pois = result.getPois();
			data.clear();
			if (pois != null && pois.size() > 0) {
				pois.get(0).setTypeDes(searchText);
				data.addAll(pois);
				historyLayout.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rCode) {
	}

	/**
	 * progressBar sits with whichever role the my-location field has: start with isTop true gives
	 * progressBar, start with isTop false gives progressBarTop, end with isTop true gives
	 * progressBarBotm, and end with isTop false gives progressBar again.
	 */
	private void showProgressDialog() {
		if (isStart) {
			if (isTop) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBarTop.setVisibility(View.VISIBLE);
			}
		} else {
			if (isTop) {
				progressBarBotm.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	private void dissmissProgressDialog() {
		progressBar.setVisibility(View.GONE);
		progressBarBotm.setVisibility(View.GONE);
		progressBarTop.setVisibility(View.GONE);
	}

	/**
	 * The row comes from the history list or the search list, chosen by the tapped list's id. Its
	 * coordinates become a new one-element start or end list, and its title goes to the field that
	 * currently holds that role.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		PoiItem item = null;
		if (R.id.list_history == adapterView.getId()) {
			item = historyData.get(position);
		} else {
			item = data.get(position);
		}

		if (!isStart) {
			mEndPoint = new NaviLatLng();
			mEndPoint.setLatitude(item.getLatLonPoint().getLatitude());
			mEndPoint.setLongitude(item.getLatLonPoint().getLongitude());
			mEndPoints = new ArrayList<NaviLatLng>();
			mEndPoints.clear();
			mEndPoints.add(mEndPoint);
			if (isTop) {
				searchEditBottom.setText(item.getTitle());
				searchEditTop.setText(item.getTitle());
			} else {
				myLocationEdit.setText(item.getTitle());
			}
		} else {
			mStartPoint = new NaviLatLng();
			mStartPoint.setLatitude(item.getLatLonPoint().getLatitude());
			mStartPoint.setLongitude(item.getLatLonPoint().getLongitude());
			mStartPoints = new ArrayList<NaviLatLng>();
			mStartPoints.clear();
			mStartPoints.add(mStartPoint);
			if (isTop) {
				myLocationEdit.setText(item.getTitle());
			} else {
				searchEditBottom.setText(item.getTitle());
				searchEditTop.setText(item.getTitle());
			}
		}
		// Stores the item only when no history entry has the same snippet. With 3 entries and a
		// match at index 1, the loop breaks at i=1 and nothing is stored; with no match, it stores
		// at i=2. historyData itself is not appended here, so later taps compare against the list
		// as loaded.
		StoreResult storeResult = new StoreResult(item);
		if (historyData != null && historyData.size() > 0) {
			for (int i = 0; i < historyData.size(); i++) {
				if (item.getSnippet().equals(historyData.get(i).getSnippet())) {
					break;
				}
				if (i == historyData.size() - 1) {
					DetinationService.storeResult(getActivity(), storeResult);
				}
			}
		} else {
			DetinationService.storeResult(getActivity(), storeResult);
		}
		// Here view is the tapped row parameter, not the fragment field, so its window token is
		// the one used.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	@Override
	public void onClick(View view) {
	 	switch (view.getId()) {
		case R.id.start_layout:
		case R.id.start_edit:
			locationIcon.setVisibility(View.GONE);
			searchIcon.setVisibility(View.VISIBLE);
			deteleIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.conform_bt:
			// An empty start is accepted only when the top field is hidden and the location field
			// still reads "我的位置"; the listener then receives null for the start list. Otherwise a
			// toast is shown and confirmation stops. The end check below follows the same rule
			// with the bottom field.
			if (mStartPoints == null || mStartPoints.size() < 1) {
				if (searchEditTop.getVisibility() == View.VISIBLE
						|| !"我的位置".equals(myLocationEdit.getText().toString()
						.trim())) {
					Toast.makeText(getActivity(), "请选择起点", Toast.LENGTH_LONG).show();
					return;
				}

			}
			if (mEndPoints == null || mEndPoints.size() < 1) {
				if (searchEditBottom.getVisibility() == View.VISIBLE
						|| !"我的位置".equals(myLocationEdit.getText().toString()
						.trim())) {
					Toast.makeText(getActivity(), "请选择目的地", Toast.LENGTH_LONG).show();
					return;
				}
			}
            if(destinationFragmentListener != null){
                destinationFragmentListener.selectDestination(mStartPoints,
						mEndPoints);
            }

			break;
		case R.id.search_detele:
			// A single space rather than empty text, so a focused watcher sees trimmed length 0
			// and does not search.
			myLocationEdit.setText(" ");
			deteleIcon.setVisibility(View.GONE);
			break;
		case R.id.search_detele_t:
			searchEditTop.setText(" ");
			deteleTop.setVisibility(View.GONE);
			break;
		case R.id.search_detele_b:
			searchEditBottom.setText(" ");
			deteleBottom.setVisibility(View.GONE);
			break;
		case R.id.clean_bt:
			historyLayout.setVisibility(View.GONE);
			// Clears the stored history in the database and hides the panel; historyData and its
			// adapter keep their items in memory.
			BaseService.getDatabaseHelper(getActivity()).cleanStore();
			break;
		case R.id.reset_bt:
			searchEditTop.setText("");
			searchEditBottom.setText("");
			// The location watcher is removed first so that writing the label cannot start a
			// search; isTop is left unchanged.
			myLocationEdit.removeTextChangedListener(textWatcherLoc);
			locationIcon.setVisibility(View.VISIBLE);
			searchIcon.setVisibility(View.INVISIBLE);
			deteleIcon.setVisibility(View.GONE);
			myLocationEdit.setText("我的位置");
			mStartPoints = null;
			mEndPoints = null;
			break;
		case R.id.up_down_bt:
			// The point lists are swapped, and then the fields swap roles. Starting from isTop
			// true, the top field is shown as the start entry, the bottom one is hidden, and isTop
			// becomes false, so the location field now stands for the destination; pressing again
			// reverses this.
			List<NaviLatLng> temp = mStartPoints;
			mStartPoints = mEndPoints;
			mEndPoints = temp;
			if (isTop) {
				searchEditTop.setVisibility(View.VISIBLE);
				if (AppMethod.isEmpty(searchEditTop.getText().toString().trim())) {
					searchEditTop.setText("");
					searchEditTop.setHint(" 请输入起点");
				} else {
					deteleTop.setVisibility(View.GONE);
				}
				searchEditBottom.setVisibility(View.GONE);
				viewLineTop.setVisibility(View.VISIBLE);
				ViewLineBottom.setVisibility(View.GONE);
				isTop = false;
			} else {
				searchEditTop.setVisibility(View.GONE);
				searchEditBottom.setVisibility(View.VISIBLE);
				viewLineTop.setVisibility(View.GONE);
				ViewLineBottom.setVisibility(View.VISIBLE);
				if (AppMethod
						.isEmpty(searchEditBottom.getText().toString().trim())) {
					searchEditBottom.setText("");
					searchEditBottom.setHint(" 请输入目的地");
				} else {
					deteleBottom.setVisibility(View.GONE);
				
				}
				isTop = true;
			}
			deteleIcon.setVisibility(View.GONE);
			// The location icon comes back only when the field still shows the literal label.
			if ("我的位置"
					.equals(myLocationEdit.getText().toString().trim())) {
				searchIcon.setVisibility(View.INVISIBLE);
				locationIcon.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	
	}

	/**
	 * Either list may be null when confirmation passed through the "我的位置" label rule.
	 */
	public interface DestinationFragmentListener {
		void selectDestination(List<NaviLatLng> startPoints,List<NaviLatLng> endPoints);
	}

	/**
	 * Created at construction, so it already exists when initView hands it to queryStore. A null
	 * or empty reply leaves the history untouched; otherwise each StoreResult is converted to a
	 * PoiItem, the list is replaced, and the panel is shown.
	 */
	public DetinationService.StoreQueryListener storeQueryListener = new DetinationService.StoreQueryListener() {

		@Override
		public void onQuerySuccess(List<StoreResult> storeResults) {
			if (storeResults != null && storeResults.size() > 0) {
				historyData.clear();
				for (int i = 0; i < storeResults.size(); i++) {
					historyData.add(storeResults.get(i).toPoiItem());
				}
				historyLayout.setVisibility(View.VISIBLE);
				historyAdapter.notifyDataSetChanged();
			}
		}
	};

}
