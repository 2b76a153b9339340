/*
 * Downloads a URL into a local cache file and builds HTML ranking pages that can be saved to
 * storage. The download follows redirects. When the final URL differs from the requested one and a
 * file already exists at the local path derived from the final URL, that file is reused. Otherwise
 * the data is written to a ".temp" sibling and renamed to the final path when the copy finishes.
 * The temperature, wind and area-rainfall page builders each wrap rows from a package-private row
 * builder in fixed markup. createHtml writes any such string to "gra/<title>.html". Every row
 * builder numbers rows from 1 in list order and treats a null list as empty.
 */
package com.melrenia.android.myweatherplugin.util;

import android.os.Environment;
import android.util.Log;

import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.myweatherplugin.domain.FileResult;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * FileUtil
 */
public class MainFileUtil extends FileUtil {

	/**
	 * 通过重定向下载的临时路径查询或下载到本地
	 * 
	 * @param httpStr
	 *            下载路径
	 * @param isEncrypt
	 *            是否需要添加加密参数
	 **/
	public static FileResult downloadForCacheByRedirctFileResult(String httpStr, boolean isEncrypt)
			throws IOException {
		// A null URL yields null rather than a FileResult, so callers must handle both a null
		// result and an IOException.
		if (httpStr == null)
			return null;
		InputStream is = null;
		String localPathUrl = null;
		String httpPathUrl = httpStr.trim();
		if (isEncrypt) {
			// The parameters are added before the URL and the local path are derived, so the cache
			// path is computed from the URL that carries them.
			httpPathUrl = FileUtil.addEncryptParams(httpPathUrl);
		}
		URL url = new URL(httpPathUrl);
		localPathUrl = BasePathManager.getLocalPathByUrl(httpPathUrl);
		// The result starts with the path for the requested URL and the flag false. The flag only
		// becomes true when an existing file for a redirect target is reused.
		FileResult fileResult = new FileResult(localPathUrl, false);
		File file = null;
		FileOutputStream fos = null;
		try {
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			// Only the connect phase is bounded, at 15000 ms (15 s).
			conn.setConnectTimeout(15000);
			conn.connect();

			is = conn.getInputStream();
			// Read after getInputStream, so this is the URL the connection ended on after any
			// redirects it followed.
			URL conurl = conn.getURL();

			if (!httpPathUrl.equals(conurl.toString())) {
				localPathUrl = BasePathManager.getLocalPathByUrl(conurl.toString());
				file = new File(localPathUrl);
				if (file.exists()) {
					IOUtils.closeQuietly(is);
					fileResult.setLocalpath(localPathUrl);
					fileResult.setAlwaysExit(true);
					return fileResult;
				}
			}
			if (is == null) {
				throw new RuntimeException("stream is null");
			}
			// The data goes to "<localPathUrl>.temp" first, so the final path only ever holds a
			// finished copy.
			file = new File(localPathUrl + ".temp");
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			// 将下载至temp文件
			fos = new FileOutputStream(file);

			// The copy uses 1 KB chunks and stops when read returns -1 at end of stream.
			byte buf[] = new byte[1024];
			int numread = 0;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
			}
			fos.close();
			is.close();
			// 下载完毕重命名为实际文件
			File localfile = new File(localPathUrl);
			fileResult.setLocalpath(localPathUrl);
			// The outcome of renameTo only decides the log line. The returned FileResult carries
			// the final path either way.
			if (file.renameTo(localfile)) {
				Log.w("reName", "true");
			}
			return fileResult;
		} catch (IOException e) {
			// Only an IOException closes the streams and removes the partial temp file before
			// rethrowing. The "stream is null" RuntimeException bypasses this.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(is);
			// At this point file is null, the redirect target that was already found missing, or
			// the temp file. So only a partial temp file can be removed here.
			if (file != null && file.exists()) {
				file.delete();
			}
			throw e;
		}
	}

	public class Result {
		boolean isExit;
		String path;
	}

	/**
	 * 把指定内容生成html文件
	 * 
	 * @param cotent
	 * @param title
	 * @return the file's path, or null when it could not be written
	 */
	public String createHtml(final String cotent, final String title) {
		// The target is "<root>/gra/<title>.html". Root is external storage when it reports
		// MEDIA_MOUNTED, otherwise the download cache directory. For example, title "rank" gives
		// .../gra/rank.html.
		String picPath;
		final String sdcardState = Environment.getExternalStorageState();
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			picPath = Environment.getExternalStorageDirectory().toString() + File.separator + "gra"
					+ File.separator + title + ".html";
		} else {
			picPath = Environment.getDownloadCacheDirectory().toString() + File.separator + "gra"
					+ File.separator + title + ".html";
		}
		try {
			File file = new File(picPath);
			// A missing file gets its parent directories created first. An existing file is
			// deleted, and the FileOutputStream below creates it again empty.
			if (!file.exists()) {
				File fileParent = new File(file.getParent());
				fileParent.mkdirs();
				file.createNewFile();
			} else {
				file.delete();
			}
			FileOutputStream fileOut = new FileOutputStream(file);
			try {
				// getBytes uses the platform default charset, which is UTF-8 on Android and
				// matches the UTF-8 meta tag in the page builders.
				fileOut.write(cotent.getBytes());
			} finally {
				fileOut.close();
			}
		} catch (Exception e) {
			// The page could not be written, so there is no path to share.
			return null;
		}
		// The path is returned only after the write and close both succeed.
		return picPath;
	}

	/**
	 * Each ranking becomes one row: 1-based rank, city name joined directly to station name, and
	 * value. For example, the second item with city "A", station "B" and value 30 gives the cells
	 * 2, AB, 30.
	 */
	String setTempdata(List<Ranking> cityRankings) {
		StringBuffer content = new StringBuffer();
		String stationName;
		// The null test sits in the loop condition, so a null list produces an empty string, the
		// same as an empty list.
		for (int j = 0; cityRankings != null && j < cityRankings.size(); j++) {
			int count = j + 1;
			stationName = cityRankings.get(j).getCityName() + cityRankings.get(j).getStationName();
			content.append(" <tr >\n" + "      <td >" + count + "</td>\n" + "      <td>"
					+ stationName + "</td>\n" + "      <td>" + cityRankings.get(j).getValue()
					+ "</td>\n" + "    </tr>\n");
		}
		return content.toString();
	}

	/**
	 * Builds a complete page titled stationTypename with rank, station and temperature columns. An
	 * empty list, or one not loaded yet (null), gives a table with only the header row.
	 */
	public String Tempsetcotent(List<Ranking> cityRankings, String stationTypename) {
		StringBuffer cotentstr = new StringBuffer();
		// The head, style and body pieces are appended in this order, and stationTypename is
		// inserted as the page title text.
		String str = "<!DOCTYPE html>\n" + "<html lang=\"en\">\n" + "<head>";
		cotentstr.append(str);
		String str2 = "    <meta charset=\"UTF-8\">\n" + "    <title>" + stationTypename + "</title>\n"
				+ "</head>";
		cotentstr.append(str2);
		String str3 = "<style>\n" + "td {\n" + "   text-align: center;\n" + "  }" + "</style>\n"
				+ "\n";
		cotentstr.append(str3);
		// The header row has rank, station and temperature columns, and the rows from setTempdata
		// follow directly after it inside the same table.
		String str4 = "<body>\n" + "<div class=\"data\" >\n"
				+ "  <table class=\"datalist\" width=\"100%\">\n" + "<tr>\n" + "      <th>排名</th>\n"
				+ "      <th>站点</th>\n" + "      <th>温度</th>\n" + "    </tr>"
				+ setTempdata(cityRankings) + " </table>\n" + "</div>\n" + "</body>\n" + "</html>";
		cotentstr.append(str4);

		return cotentstr.toString();
	}

	/**
	 * Uses the same skeleton as the temperature page but with four columns: rank, station name,
	 * wind force and direction. A null or empty list gives a table with only the header row.
	 */
	public String Windsetcotent(List<Ranking> cityRankings, String stationTypename) {
		StringBuffer cotentstr = new StringBuffer();
		String str = "<!DOCTYPE html>\n" + "<html lang=\"en\">\n" + "<head>";
		cotentstr.append(str);
		String str2 = "    <meta charset=\"UTF-8\">\n" + "    <title>" + stationTypename + "</title>\n"
				+ "</head>";
		cotentstr.append(str2);
		String str3 = "<style>\n" + "td {\n" + "   text-align: center;\n" + "  }" + "</style>\n"
				+ "\n";
		cotentstr.append(str3);
		String str4 = "<body>\n" + "<div class=\"data\" >\n"
				+ "  <table class=\"datalist\" width=\"100%\">\n" + "<tr>\n" + "      <th>排名</th>\n"
				+ "      <th>站名</th>\n" + "      <th>风力</th>\n" + "      <th>风向</th>\n"
				+ "    </tr>" + setWinddata(cityRankings) + " </table>\n" + "</div>\n" + "</body>\n"
				+ "</html>";
		cotentstr.append(str4);

		return cotentstr.toString();
	}

	/**
	 * Unlike setTempdata, this joins city and station with "-" and adds a direction cell. For
	 * example, city "A", station "B", value 5 and direction "N" at index 0 give the cells 1, A-B,
	 * 5, N.
	 */
	String setWinddata(List<Ranking> cityRankings) {
		StringBuffer content = new StringBuffer();
		String stationName;
		for (int j = 0; cityRankings != null && j < cityRankings.size(); j++) {
			int count = j + 1;
			stationName = cityRankings.get(j).getCityName() + "-"
					+ cityRankings.get(j).getStationName();
			content.append(" <tr >\n" + "      <td >" + count + "</td>\n" + "      <td>"
					+ stationName + "</td>\n" + "      <td>" + cityRankings.get(j).getValue()
					+ "</td>\n" + "      <td>" + cityRankings.get(j).getDirection() + "</td>\n"
					+ "    </tr>\n");
		}
		return content.toString();
	}

	/**
	 * Builds a two-tab page. Tab c1, shown first, places the city and county tables side by side
	 * at 50% width each, and tab c2 holds the station table. The inline script swaps the "show"
	 * class between them. Only .show sets display:block and every .content div is hidden by
	 * default, so "noshow" hides a tab. Null lists give header-only tables.
	 */
	public String RainAreasetcotent(List<Ranking> cityRankings,
			List<Ranking> countryRankings, List<Ranking> stationRankings, String stationTypename) {
		StringBuffer cotentstr = new StringBuffer();

		String str = "<!DOCTYPE >\n" + "<html>\n" + "<head>\n" + "  <meta charset=\"UTF-8\">\n"
				+ "  <title>" + stationTypename + "</title>\n" + "  <style type=\"text/css\">\n"
				+ "    .contentwrap {\n" + "      width: 100%;\n" + "      margin: 0 auto;\n"
				+ "      padding: 10px;\n" + "    }\n" + "    ul {\n"
				+ "      list-style: none;\n" + "      margin: 0;\n" + "      padding-left: 20px;\n"
				+ "    }\n" + "    ul.tab {\n" + "      border-bottom: 1px solid #ccc;\n"
				+ "      padding-bottom:1px;\n" + "      height: 30px;\n"
				+ "      line-height: 30px;\n" + "      color: #696969;\n" + "    }\n"
				+ "    ul.tab li {\n" + "      float: left;\n"
				+ "      font-family: \"微软雅黑\";\n" + "      cursor: pointer;\n"
				+ "      padding: 0px;\n" + "    }\n" + "    ul.tab li.li {\n"
				+ "      padding: 0px 25px 0px;\n" + "      font-size: 13px;\n"
				+ "      height: 30px;\n" + "      line-height: 30px;\n"
				+ "      background:#F4F5F9;\n" + "      border-top: 1px solid #C5D0DC;\n"
				+ "      border-left: 1px solid #C5D0DC;\n"
				+ "      border-bottom: 1px solid #C5D0DC;\n" + "\n" + "    }\n"
				+ "    ul.tab li.current {\n" + "      border-bottom: 0px;\n"
				+ "      border-top: 2px solid #7599DE;\n" + "      font-size: 13px;\n"
				+ "      color: #343434;\n" + "      background:#FFFFFF;\n" + "\n" + "    }\n"
				+ "    ul.tab li.li:last-child{\n"
				+ "      border-right: 1px solid #C5D0DC;\n" + "    }\n"
				+ "    .content  div{\n" + "        display: none;\n" + "    }\n"
				+ "    .content .show{\n" + "      display: block;\n" + "    }\n" + "    td{\n"
				+ "      text-align: center;\n" + "    }\n" + "    .show table{\n"
				+ "      float: left;\n" + "    }\n" + "\n" + "  </style>\n" + "</head>\n" + "\n"
				+ "<body>\n" + "<div id=\"contentwrap\"  class=\"contentwrap\">\n"
				+ "  <ul class=\"tab\">\n"
				+ "    <li id=\"li_stage\" class=\"li current\" onclick=\"toStageInfo()\"><span>tab1</span></li>\n"
				+ "    <li id=\"li_class\" class=\"li\" onclick=\"toClaRecordDetail()\"><span>tab2</span></li>\n"
				+ "\n" + "  </ul>\n" + "</div>\n" + "<div class=\"content\">\n"
				+ "   <div id=\"c1\" class=\"show\">\n"
				+ "     <table   width=\"50%\">\n" + "       <tr >\n"
				+ "         <th>排名</th>\n" + "         <th>市</th>\n"
				+ "         <th>面雨量</th>\n" + "       </tr>\n" + setRainCitydata(cityRankings)
				+ "\n" + "     </table>\n" + "     <table   width=\"50%\">\n"
				+ "       <tr >\n" + "         <th>排名</th>\n"
				+ "         <th>县</th>\n" + "         <th>面雨量</th>\n" + "       </tr>\n"
				+ setRainCountrydata(countryRankings) + "\n" + "     </table>\n" + "   </div>\n"
				+ "   <div id=\"c2\" class=\"noshow\">\n" + "     <table width=\"100%\">\n"
				+ "       <tr >\n" + "         <th>排名</th>\n" + "         <th>站名</th>\n"
				+ "         <th>面雨量</th>\n" + "       </tr>\n" + setRainStationdata(stationRankings)
				+ "     </table>\n" + "   </div>\n" + "</div>\n" + "</body>\n" + "<script>\n"
				+ "\n" + "\n" + "  function toStageInfo() {\n"
				+ "    document.getElementById(\"li_stage\").className=\"li current\";\n"
				+ "    document.getElementById(\"li_class\").className=\"li\";\n"
				+ "    document.getElementById(\"c1\").className=\"show\";\n"
				+ "    document.getElementById(\"c2\").className=\"noshow\";\n" + "  }\n"
				+ "  function toClaRecordDetail() {\n"
				+ "    document.getElementById(\"li_stage\").className=\"li\";\n"
				+ "    document.getElementById(\"li_class\").className=\"li current\";\n"
				+ "    document.getElementById(\"c1\").className=\"noshow\";\n"
				+ "    document.getElementById(\"c2\").className=\"show\";\n" + "  }\n" + "</script>\n"
				+ "</html>\n";
		cotentstr.append(str);

		return cotentstr.toString();
	}

	/**
	 * The name cell comes from getStationName, not getCityName. The three rainfall row builders
	 * emit the same markup and differ only in which list they read.
	 */
	String setRainCitydata(List<Ranking> cityRankings) {
		StringBuffer content = new StringBuffer();
		for (int j = 0; cityRankings != null && j < cityRankings.size(); j++) {
			int count = j + 1;
			content.append(" <tr >\n" + "      <td >" + count + "</td>\n" + "      <td>"
					+ cityRankings.get(j).getStationName() + "</td>\n" + "      <td>"
					+ cityRankings.get(j).getValue() + "</td>\n" + "    </tr>\n");

		}
		return content.toString();
	}

	/**
	 * Fills the county table in tab c1, using the same 1-based numbering and station-name cell as
	 * the city rows.
	 */
	String setRainCountrydata(List<Ranking> countryRankings) {
		StringBuffer content = new StringBuffer();
		for (int j = 0; countryRankings != null && j < countryRankings.size(); j++) {
			int count = j + 1;
			content.append(" <tr >\n" + "      <td >" + count + "</td>\n" + "      <td>"
					+ countryRankings.get(j).getStationName() + "</td>\n" + "      <td>"
					+ countryRankings.get(j).getValue() + "</td>\n" + "    </tr>\n");

		}

		return content.toString();
	}

	/**
	 * Fills the single full-width table in tab c2. These rows are appended without the extra
	 * newline the two c1 tables get.
	 */
	String setRainStationdata(List<Ranking> stationRankings) {
		StringBuffer content = new StringBuffer();
		for (int j = 0; stationRankings != null && j < stationRankings.size(); j++) {
			int count = j + 1;
			content.append(" <tr >\n" + "      <td >" + count + "</td>\n" + "      <td>"
					+ stationRankings.get(j).getStationName() + "</td>\n" + "      <td>"
					+ stationRankings.get(j).getValue() + "</td>\n" + "    </tr>\n");

		}
		return content.toString();
	}
}
