/*
 * Declares plugin persistence keyed by Long: listing installed and uninstalled plugins, saving one
 * plugin, and finding one by its code. Every method reports database failures as SQLException.
 */
package com.melrenia.android.typhoon.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.Plugin;

import java.sql.SQLException;
import java.util.List;

public interface PluginDao extends MelreniaBaseDao<Plugin, Long> {
	public List<Plugin> queryInstallPlugin() throws SQLException;
	
	public List<Plugin> queryUninstallPlugin() throws SQLException;
	
	public void installPlugin(Plugin plugin) throws SQLException;
	
	public Plugin getPluginByCode(String code) throws SQLException;
}
