/*
 * Declares the Plugin DAO keyed by Long: listing installed and not-installed plugins, saving a
 * plugin as installed, and fetching one plugin by its code string, each able to throw
 * SQLException.
 */
package com.melrenia.android.main.dao;

import com.melrenia.android.core.dao.MelreniaBaseDao;
import com.melrenia.android.main.domain.Plugin;

import java.sql.SQLException;
import java.util.List;

public interface PluginDao extends MelreniaBaseDao<Plugin, Long> {

    List<Plugin> queryInstallPlugin()
            throws SQLException ;

    List<Plugin> queryUninstallPlugin()
            throws SQLException ;

    void installPlugin(Plugin plugin)
            throws SQLException ;

    Plugin getPluginByCode(String code)
            throws SQLException ;
}
