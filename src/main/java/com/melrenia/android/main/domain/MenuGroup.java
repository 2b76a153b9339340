package com.melrenia.android.main.domain;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 菜单组
 * <p>
 * One entry of a product menu, read from a menu XML file: every element is a MenuGroup, its
 * attributes are the fields below (names matched without regard to case) and its child
 * elements are its sub menus, in document order. For example
 * <pre>
 * &lt;menu name="root"&gt;
 *   &lt;group name="降水" code="rain" type="aws/rain1" subtype="binary1" datatype="rain"&gt;
 *     &lt;group name="1小时" code="rain" type="aws/rain1"/&gt;
 *   &lt;/group&gt;
 * &lt;/menu&gt;
 * </pre>
 * type and subtype name the product path on the data server, datatype the kind of data files
 * listed for it; the other fields drive the point detail (lineMethod, msgMethod, msgType,
 * method), the ranking (rankingUrl, rankingUrlNew, showRank) and what is shown first.
 */
public class MenuGroup {

	/**
	 * 数据类型，两种二进制数据之一
	 */
	public enum DataType {
		binary1, binary2
	}

	private String name;
	private String code;
	private String type;
	private String subtype;
	private String url;
	private String datatype;
	private String lineMethod;
	private String msgMethod;
	private String msgType;
	private String method;
	private int fileItemOrder;
	private String canShow;
	private String charUrl;
	private String firstShow;
	private String hasDataHZ;
	private String infoUrl;
	private String rankingUrl;
	private String rankingUrlNew;
	private String showRank;
	private List<MenuGroup> subMenuGroups;

	public MenuGroup() {
	}

	public MenuGroup(String type, String url) {
		this.type = type;
		this.url = url;
	}

	/**
	 * Reads a menu XML file and returns its root element's group, the sub menus nested below it;
	 * null when the stream is null, empty or not well-formed XML.
	 */
	public static MenuGroup getMenuGroup(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}
		MenuGroup root = null;
		List<MenuGroup> stack = new ArrayList<MenuGroup>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					MenuGroup group = new MenuGroup();
					group.readAttributes(parser);
					if (stack.isEmpty()) {
						root = group;
					} else {
						MenuGroup parent = stack.get(stack.size() - 1);
						if (parent.subMenuGroups == null) {
							parent.subMenuGroups = new ArrayList<MenuGroup>();
						}
						parent.subMenuGroups.add(group);
					}
					stack.add(group);
				} else if (eventType == XmlPullParser.END_TAG) {
					stack.remove(stack.size() - 1);
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return root;
	}

	private void readAttributes(XmlPullParser parser) {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String key = parser.getAttributeName(i).toLowerCase();
			String value = parser.getAttributeValue(i);
			if ("name".equals(key)) {
				name = value;
			} else if ("code".equals(key)) {
				code = value;
			} else if ("type".equals(key)) {
				type = value;
			} else if ("subtype".equals(key)) {
				subtype = value;
			} else if ("url".equals(key)) {
				url = value;
			} else if ("datatype".equals(key)) {
				datatype = value;
			} else if ("linemethod".equals(key)) {
				lineMethod = value;
			} else if ("msgmethod".equals(key)) {
				msgMethod = value;
			} else if ("msgtype".equals(key)) {
				msgType = value;
			} else if ("method".equals(key)) {
				method = value;
			} else if ("fileitemorder".equals(key)) {
				try {
					fileItemOrder = Integer.parseInt(value.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if ("canshow".equals(key)) {
				canShow = value;
			} else if ("charurl".equals(key)) {
				charUrl = value;
			} else if ("firstshow".equals(key)) {
				firstShow = value;
			} else if ("hasdatahz".equals(key)) {
				hasDataHZ = value;
			} else if ("infourl".equals(key)) {
				infoUrl = value;
			} else if ("rankingurl".equals(key)) {
				rankingUrl = value;
			} else if ("rankingurlnew".equals(key)) {
				rankingUrlNew = value;
			} else if ("showrank".equals(key)) {
				showRank = value;
			}
		}
	}

	/**
	 * 菜单名称
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 菜单代码
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 产品类型（数据路径）
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 产品子类型
	 */
	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	/**
	 * 数据服务地址，为空时用默认地址
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 数据文件类型
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * The same value as getDatatype.
	 */
	public String getDataType() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/**
	 * 曲线接口
	 */
	public String getLineMethod() {
		return lineMethod;
	}

	public void setLineMethod(String lineMethod) {
		this.lineMethod = lineMethod;
	}

	/**
	 * 单点信息接口
	 */
	public String getMsgMethod() {
		return msgMethod;
	}

	public void setMsgMethod(String msgMethod) {
		this.msgMethod = msgMethod;
	}

	/**
	 * 单点信息类型
	 */
	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * 文件列表接口
	 */
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * 时次顺序
	 */
	public int getFileItemOrder() {
		return fileItemOrder;
	}

	public void setFileItemOrder(int fileItemOrder) {
		this.fileItemOrder = fileItemOrder;
	}

	/**
	 * "0" 时不显示
	 */
	public String getCanShow() {
		return canShow;
	}

	public void setCanShow(String canShow) {
		this.canShow = canShow;
	}

	/**
	 * 图表地址
	 */
	public String getCharUrl() {
		return charUrl;
	}

	public void setCharUrl(String charUrl) {
		this.charUrl = charUrl;
	}

	/**
	 * 首先显示，"table" 时先显示表格
	 */
	public String getFirstShow() {
		return firstShow;
	}

	public void setFirstShow(String firstShow) {
		this.firstShow = firstShow;
	}

	/**
	 * "1" 时另有 HZ 数据（方法名加 HZ）
	 */
	public String getHasDataHZ() {
		return hasDataHZ;
	}

	public void setHasDataHZ(String hasDataHZ) {
		this.hasDataHZ = hasDataHZ;
	}

	/**
	 * 信息地址
	 */
	public String getInfoUrl() {
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	/**
	 * 排行地址
	 */
	public String getRankingUrl() {
		return rankingUrl;
	}

	public void setRankingUrl(String rankingUrl) {
		this.rankingUrl = rankingUrl;
	}

	/**
	 * 新排行地址
	 */
	public String getRankingUrlNew() {
		return rankingUrlNew;
	}

	public void setRankingUrlNew(String rankingUrlNew) {
		this.rankingUrlNew = rankingUrlNew;
	}

	/**
	 * "1" 时显示排行
	 */
	public String getShowRank() {
		return showRank;
	}

	public void setShowRank(String showRank) {
		this.showRank = showRank;
	}

	/**
	 * 子菜单，没有时为 null
	 */
	public List<MenuGroup> getSubMenuGroups() {
		return subMenuGroups;
	}

	public void setSubMenuGroups(List<MenuGroup> subMenuGroups) {
		this.subMenuGroups = subMenuGroups;
	}

}
