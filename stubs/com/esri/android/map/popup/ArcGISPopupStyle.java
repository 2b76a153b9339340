/*
 * Stand-in for the mapping SDK's popup look (named by the tree's PopupScrollView): the style
 * elements a popup view can take, and the interface of views that take them.
 */
package com.esri.android.map.popup;

import java.util.Set;

public class ArcGISPopupStyle {
	public enum STYLE_ELEMENT {
		BACKGROUND_COLOR, TITLE_COLOR, TEXT_COLOR
	}

	public interface IPopupStylable {
		void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element);

		Set<STYLE_ELEMENT> getRegisteredStyle();
	}
}
