package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.esri.android.map.MapView;

import java.util.ArrayList;

/**
 * PopupContainer is the container of all Popup objects which contains one or multiple Popup objects for displaying multiple popup windows.
 */
public class PopupContainer {
    /**
     * Adapter that supplies the popups as pages to the container view's ViewPager.
     */
    private PopupPagerAdapter pagerAdapter;
    PopupContainerView containerView;
    /**
     * Index of the page treated as current; page indexes run from 0 to getPopupCount() - 1.
     */
    int currentIndex;
    /**
     * Kept as the container's own page listener, separate from the registered
     * PopupContainerListeners.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    private Context context;
    /**
     * PopupContainerListeners, held in an ArrayList, so registration order is kept and one
     * listener can appear twice.
     */
    private ArrayList<PopupContainerListener> listeners;

    static {
        fixHelper.fixfunc(new int[]{4198, 4199, 4200, 4201, 4202, 4203, 4204, 4205, 4206, 4207, 4208, 4209});
    }

    /**
     * A listener interface to monitor the change event of Popup.
     *
     */
    public static interface PopupContainerListener {

        /**
         * Notify when a Popup is added to the PopupContainer.
         *
         * @param popup a popup.
         */
        public void onPopupAdded(Popup popup);

        /**
         * Notify when a Popup is removed from PopupContainer.
         *
         * @param popup a popup.
         */
        public void onPopupRemoved(Popup popup);

        /**
         * Notify when all the Popup are removed from the PopupContainer.
         *
         */
        public void onAllPopupsRemoved();

        /**
         * Notify when the current page of PopupContainer changed.
         *
         * @param oldIndex
         * @param newIndex
         */
        public void onCurrentPopupChanged(int oldIndex, int newIndex);
    }

    /**
     * Takes the MapView the contained popups belong to.
     */
    public PopupContainer(MapView map) {

    }

    public native PopupContainerView getPopupContainerView();

    public native void clearPopups();

    /**
     * Add a popup to this container
     *
     * @param popup A popup to add to this container.
     */
    public native void addPopup(Popup popup);

    /**
     * removes the popups from the container
     *
     * @param popup A popup to be removed.
     */
    public native void removePopup(Popup popup);

    /**
     * Gets the current popup index in this container.
     *
     * @return The index of the current popup.
     */
    public native int getCurrentPopupIndex() ;

    /**
     * Gets the number of popups in this container.
     *
     * @return The number of popups.
     */
    public native int getPopupCount();

    /**
     * Gets the current popup in this container.
     *
     * @return The current popup.
     */
    public native Popup getCurrentPopup() ;

    /**
     * Sets the current popup index in the container.
     *
     * @param index Index of the popup in container.
     * @param smoothScroll To use smooth scrolling.
     */
    public native void setCurrentPopup(int index, boolean smoothScroll);


    /**
     * Adds the popupContainerListeners to this container.
     *
     * @param listener A PopupContainerListener.
     */
    public native void addPopupContainerListeners(PopupContainerListener listener);

    /**
     * Removes one registered listener; compare removeAllPopContainerListeners below, which clears
     * them all.
     */
    public native void removePopupContainerListeners(PopupContainerListener listener);

    public native void removeAllPopContainerListeners();

    /**
     * Follows the PagerAdapter contract. getCount bounds the positions. The object from
     * instantiateItem is the key passed back to destroyItem and isViewFromObject.
     */
    private class PopupPagerAdapter extends PagerAdapter {
        private ArrayList<Popup> popups;
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{4356, 4357, 4358, 4359, 4360, 4361, 4362, 4363, 4364});
        }

        public PopupPagerAdapter() {
        }

        public native Popup getPopupAt(int index);

        /**
         * Pages already created by ViewPager are not rebuilt unless the adapter signals a data
         * change.
         */
        public native void refreshPages();

        public native void addPopupItem(Popup popup);

        public native void removePopupItem(Popup popup);

        /**
         * ViewPager calls this only for positions from 0 to getCount() - 1 near the current page.
         */
        @Override
        public native Object instantiateItem(ViewGroup container, int position);

        @Override
        public native void destroyItem(ViewGroup container, int position, Object object);

        /**
         * Must return true exactly when the view belongs to the object instantiateItem returned,
         * or pages show up blank.
         */
        @Override
        public native boolean isViewFromObject(View view, Object object);

        @Override
        public native int getCount();
    }

    /**
     * Page change listener bound to a PopupContainer.
     *
     */
    static class PageSelectionListener extends PopupContainerView.PageChangeListenerAdapter {
        /**
         * Container that receives this adapter's page selections.
         */
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{11528, 11529});
        }

        PageSelectionListener(PopupContainer container) {
            this.container = container;
        }

        /**
         * ViewPager passes the index of the newly selected page.
         */
        @Override
        public native void onPageSelected(int selectedPage);
    }

    /**
     * Runnable fixed to one container and one popup, both given at construction.
     */
    static class EditModePopupRunnable implements Runnable {
        Popup popup;
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{11563, 11564});
        }

        EditModePopupRunnable(PopupContainer container, Popup popup) {
            this.container = container;
            this.popup = popup;
        }

        @Override
        public native void run();

        /**
         * Edit-mode listener created within an EditModePopupRunnable; it keeps that runnable to reach
         * its popup and container.
         */
        static class EditModeListener implements Popup.InternalPopupListener {
            EditModePopupRunnable runnable;

            static {
                fixHelper.fixfunc(new int[]{13220, 13221});
            }

            EditModeListener(EditModePopupRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public native void onChangedEditMode(boolean editMode);
        }
    }

    /**
     * Runnable fixed to one container and one popup, both given at construction.
     */
    static class PopupRunnable implements Runnable {
        Popup popup;
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{11927, 11928});
        }

        PopupRunnable(PopupContainer container, Popup popup) {
            this.container = container;
            this.popup = popup;
        }

        @Override
        public native void run();
    }

    /**
     * Runnable bound only to a container; it carries no popup or index.
     */
    static class ContainerRunnable implements Runnable {
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{12177, 12178});
        }

        ContainerRunnable(PopupContainer container) {
            this.container = container;
        }

        @Override
        public native void run();
    }

    /**
     * Runnable that captures a target page and scroll flag. These match the arguments of
     * setCurrentPopup(int, boolean).
     */
    static class SetCurrentPopupRunnable implements Runnable {
        int position;
        boolean smoothScroll;
        PopupContainer container;

        static {
            fixHelper.fixfunc(new int[]{11821, 11822});
        }

        SetCurrentPopupRunnable(PopupContainer container, int position, boolean smoothScroll) {
            this.container = container;
            this.position = position;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public native void run();
    }
}
