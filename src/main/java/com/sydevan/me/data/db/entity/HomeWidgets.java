/*
 * Describes one home-screen widget: its size, position, JSON payload and texts, plus attached menu
 * items, order history and a pending order. It can be passed through a Parcel, where the Parcel
 * constructor reads the nine parcelled fields in exactly the order writeToParcel writes them.
 * compareTo sorts widgets by position. equals compares jsonData, the menu-item list item by item,
 * pendingOrder and position. clone deep-copies the menu-item list, so a copy's items can change
 * without touching the original.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.MenuItem;

public class HomeWidgets implements Parcelable, Comparable, Cloneable {

    @Expose
    public int width;

    @Expose
    public int height;

    @Expose
    public int position;

    @Expose
    public HomeJsonData jsonData;

    @Expose
    public String title;

    public String subtitle;
    public String deepLink;
    public int visibility;
    public int sortIndex;

    /**
     * These are not written to the parcel, so a widget rebuilt from a Parcel has them null.
     */
    public List<MenuItem> widgets;
    public OrderHistoryList orderHistory;
    public PendingOrderUIDTO pendingOrder;
    /**
     * Columns of t_home_widgets: the widget's place in its layout and the layout's language,
     * menu and country.
     */
    public int sequence;
    public String language;
    public int menuId;
    public String country;

    /**
     * The field order here must match writeToParcel; adding a field on one side only shifts every
     * later read.
     */
    public HomeWidgets(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        position = in.readInt();
        jsonData = in.readParcelable(HomeJsonData.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        deepLink = in.readString();
        visibility = in.readInt();
        sortIndex = in.readInt();

    }

    public static final Creator<HomeWidgets> CREATOR = new Creator<HomeWidgets>() {
        @Override
        public HomeWidgets createFromParcel(Parcel in) {
            return new HomeWidgets(in);
        }

        @Override
        public HomeWidgets[] newArray(int size) {
            return new HomeWidgets[size];
        }
    };

    public HomeWidgets() {

    }
    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(position);
        dest.writeParcelable(jsonData, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(deepLink);
        dest.writeInt(visibility);
        dest.writeInt(sortIndex);
    }

    /**
     * Sorts ascending by position: positions 2 and 5 give 2 - 5 = -3, so position 2 sorts first.
     */
    @Override
    public int compareTo(Object o) {
        return position - ((HomeWidgets) o).position;
    }

    /**
     * Title, size, links and order history take no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeWidgets that = (HomeWidgets) o;

        if (!this.jsonData.equals(that.jsonData))
            return false;
        // A null list equals only another null list; lists of sizes 3 and 4 fail here before any
        // item is compared.
        boolean isEqual = (widgets == null && that.widgets == null) ||
                (widgets != null && that.widgets != null
                        && widgets.size() == that.widgets.size());
        if (isEqual) {
            if (widgets != null) {
                for (int i = 0; i < widgets.size(); i++) {
                    if (!widgets.get(i).equals(that.widgets.get(i))) {
                        isEqual = false;
                        break;
                    }
                }
            }
        }
        if (!isEqual)
            return false;

        isEqual = (pendingOrder == null && that.pendingOrder == null)
                || (pendingOrder != null && that.pendingOrder != null
                && pendingOrder.equals(that.pendingOrder));

        return isEqual && position == that.position;
    }

    /**
     * super.clone copies fields shallowly, so jsonData, orderHistory and pendingOrder stay shared;
     * only the menu-item list is rebuilt from cloned items.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        HomeWidgets clone = (HomeWidgets) super.clone();
        List<MenuItem> items = new ArrayList<>();
        // A null list stays null in the clone rather than becoming empty.
        if (widgets != null) {
            for (int i = 0; i < widgets.size(); i++) {
                items.add((MenuItem) widgets.get(i).clone());
            }
            clone.widgets = items;
        }
        return clone;
    }
}
