package com.esri.android.map.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * Default layout used to display a popup, with containers for its title, attributes, media and attachments.
 */
public class PopupDefaultLayout extends LinearLayout {
    /**
     * Package-private so Popup.createDefaultLayoutInfo can use these four containers as
     * placeholders.
     */
    FrameLayout titleContainer;
    FrameLayout attributesContainer;
    FrameLayout mediaContainer;
    FrameLayout attachmentsContainer;

    static {
        fixHelper.fixfunc(new int[]{1201, 1});
    }

    public PopupDefaultLayout(Context context) {
        super(context);
    }
}
