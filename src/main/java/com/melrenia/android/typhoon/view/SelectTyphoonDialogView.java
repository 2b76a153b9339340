/*
 * A dialog that lets the user pick a year, loads that year's typhoons through SelectTyphoonService
 * and lists them. When a row is clicked, it passes the typhoon's number to a registered listener
 * and dismisses itself. onCreate builds the views, fills the spinner with the current year and the
 * 49 before it, and starts the first load. Each later spinner selection starts another load. Every
 * load shows the progress bar, and its callback replaces the contents of the typhoonBeans list
 * that backs the adapter.
 */
package com.melrenia.android.typhoon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.adapter.TyphoonBeanAdapter;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.service.SelectTyphoonService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTyphoonDialogView extends Dialog implements OnItemClickListener {
    private Spinner spinner;
    private ListView listView;
    private ProgressBar progressBar;
    private ArrayAdapter<String> adapter;
    private String[] years;
    /**
     * The same list instance is given to the adapter. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged reflects new contents.
     */
    private List<TyphoonBean> typhoonBeans;
    private String year;
    private TyphoonBeanAdapter typhoonBeanAdapter;
    private SelectTyphoonDialogViewListener selectTyphoonDialogViewListener;

    public SelectTyphoonDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_typhoon_layout);

        // initView must run first, because initYeas starts a load that uses progressBar,
        // typhoonBeans and typhoonBeanAdapter.
        initView();
        initYeas();
        initListener();
    }

    private void initView() {
        spinner = (Spinner) this.findViewById(R.id.spinner1);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        listView = (ListView) this.findViewById(R.id.listView1);

        // The list is created only once, so the adapter and later callbacks share the same
        // instance.
        if (typhoonBeans == null) {
            typhoonBeans = new ArrayList<TyphoonBean>();
        }
        typhoonBeanAdapter = new TyphoonBeanAdapter(getContext(), typhoonBeans);
        listView.setAdapter(typhoonBeanAdapter);
        listView.setOnItemClickListener(this);
    }

    private void initYeas() {
        // This gives 50 entries, newest first. If the current year is Y, index 0 holds Y and index
        // 49 holds Y-49.
        years = new String[50];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 50; i++) {
            years[i] = String.valueOf(year - i);
        }
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // This loads the current year directly, because the selection listener is attached only
        // later in initListener.
        this.getTyphoonYear(String.valueOf(year));
    }

    private void initListener() {
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (years != null && years.length > 0) {
                    // The position indexes years directly, because the spinner adapter was built
                    // from this same array.
                    String year = years[position];
                    SelectTyphoonDialogView.this.getTyphoonYear(year);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getTyphoonYear(String year) {
        progressBar.setVisibility(View.VISIBLE);
        // The callback clears and refills the list. A null or empty result leaves it empty, and
        // the progress bar is hidden in both cases.
        SelectTyphoonService.getTyhoonYears(year, new SelectTyphoonService.SelectTyphoonListener() {

            @Override
            public void selectTyphoons(List<TyphoonBean> typhoonBeans) {
                SelectTyphoonDialogView.this.typhoonBeans.clear();
                if (typhoonBeans != null && typhoonBeans.size() > 0) {
                    SelectTyphoonDialogView.this.typhoonBeans.addAll(typhoonBeans);
                }
                progressBar.setVisibility(View.GONE);
                typhoonBeanAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position maps into typhoonBeans because the list adapter wraps this list. The guard
        // ignores clicks when the list is empty.
        if (typhoonBeans != null && typhoonBeans.size() > 0) {
            TyphoonBean typhoonBean = typhoonBeans.get(position);
            if (selectTyphoonDialogViewListener != null) {
                // Only the typhoon number is passed on. The dialog is dismissed even if no
                // listener is set.
                selectTyphoonDialogViewListener.onSelectTyphoon(typhoonBean.getNo());
            }
            this.dismiss();
        }
    }

    public void setSelectTyphoonDialogViewListener(
            SelectTyphoonDialogViewListener selectTyphoonDialogViewListener) {
        this.selectTyphoonDialogViewListener = selectTyphoonDialogViewListener;
    }


    /**
     * Callback that receives the chosen TyphoonBean's number.
     */
    public interface SelectTyphoonDialogViewListener {
        public void onSelectTyphoon(String no);
    }

}
