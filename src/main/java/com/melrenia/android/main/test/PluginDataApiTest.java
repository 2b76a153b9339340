/*
 * Android tests for plugin data: fetching plugins through PluginDataApi and storing them with the
 * ORMLite helper's plugin DAO, rewriting one stored plugin, listing uninstalled plugins, and
 * calling a SOAP service. Results go to the log, not to assertions. Of these methods, JUnit 3 runs
 * only testApiClipher, whose name starts with "test".
 */
package com.melrenia.android.main.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.PluginDataApi;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.Plugin;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class PluginDataApiTest extends AndroidTestCase {
	
	public void getPlugin(){
		List<Plugin> list;
		list = PluginDataApi.getAllPlugins(getContext(), "", "", "");
		DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
        for(Plugin info : list){
        	Log.w("name",info.getName());
        }
        try {
			helper.getPluginDao().saveOrUpdateAll(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
                

	}
	
	public void install(){
		Long id = 27l;
		DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
		try {
			Plugin info = helper.getPluginDao().queryForId(id);
			info.setStatus(1);
			// The raw SQL sets the status column of row 27 directly in the table.
			helper.getPluginDao().updateRaw("update sm_t_plugin set status=? where id=?", new String[]{String.valueOf(1),String.valueOf(id)});
			// The row is then deleted and re-created from the in-memory object, which already
			// carries status 1.
			helper.getPluginDao().deleteById(id);
			helper.getPluginDao().createOrUpdate(info);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void selectInstall(){
		DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
		try {
			List<Plugin> Plugins = helper.getPluginDao().queryUninstallPlugin();
			for(Plugin info:Plugins){
				Log.w("install","name="+info.getName()+",stauts="+info.getStatus());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void testApiClipher(){
		WebserviceBase base = new WebserviceBase("http://203.0.113.186/dataservice.asmx", 
				"http://weather.example/meteorology/wisdom/");
		base.addParams("longitude", "120.1488");
		base.addParams("latitude", "30.3012");
		SoapObject result = base.requestMethod("FindLocation");
		// A null result is skipped so that only a returned SoapObject is logged.
		if (result != null){
			Log.w("str",result.toString());
		}
	}
}
