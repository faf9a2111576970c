/*
 * Models one widget entry of the home response, with scalar settings, titles and lists of
 * CtaAction, Medium and Product, and moves it through a Parcel. Gson fills the annotated fields;
 * the Parcel constructor, readFromParcel and writeToParcel share one field order, with the three
 * lists written as typed lists through each element type's CREATOR. equals compares only a chosen
 * subset of fields and uses the two private helpers for media and the product button title, while
 * hashCode draws on its own list of fields.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class HomeJsonData implements Parcelable {


    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("sequence")
    @Expose
    private int sequence;
    @SerializedName("widgetType")
    @Expose
    private String widgetType;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("ctaAction")
    @Expose
    private List<CtaAction> ctaAction = null;
    @SerializedName("media")
    @Expose
    private List<Medium> media = null;
    @SerializedName("products")
    @Expose
    private List<Product> products = null;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("productButtonTitle")
    @Expose
    private String productButtonTitle;
    /**
     * The JSON key pButtonTitle is stored as endButtonTitle.
     */
    @SerializedName("pButtonTitle")
    @Expose
    private String endButtonTitle;
    @SerializedName("title_icon")
    private String titleIcon;

    /**
     * Empty constructor for Gson or for readFromParcel to fill; int fields start at 0 and lists at
     * null.
     */
    public HomeJsonData() {}

    public HomeJsonData(Parcel in) {
        id = in.readInt();
        language = in.readString();
        sequence = in.readInt();
        widgetType = in.readString();
        status = in.readInt();
        title = in.readString();
        // Each list is rebuilt with its element's CREATOR and comes back null if it was written as
        // null.
        ctaAction = in.createTypedArrayList(CtaAction.CREATOR);
        media = in.createTypedArrayList(Medium.CREATOR);
        products = in.createTypedArrayList(Product.CREATOR);
        content = in.readString();
        productButtonTitle = in.readString();
        endButtonTitle = in.readString();
        titleIcon = in.readString();
    }

    /**
     * Overwrites every field of an existing instance from the Parcel, in the same order as the
     * Parcel constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        language = in.readString();
        sequence = in.readInt();
        widgetType = in.readString();
        status = in.readInt();
        title = in.readString();
        ctaAction = in.createTypedArrayList(CtaAction.CREATOR);
        media = in.createTypedArrayList(Medium.CREATOR);
        products = in.createTypedArrayList(Product.CREATOR);
        content = in.readString();
        productButtonTitle = in.readString();
        endButtonTitle = in.readString();
        titleIcon = in.readString();
    }

    /**
     * Two null lists match and a single null does not; otherwise the lists must have equal size
     * and match pairwise by Medium.equals, which checks mediaUrl, mediaType and extension. When
     * both media at a position carry an action, the action ids must also match, so one medium each
     * with action ids 3 and 4 differ, while a null action on either side skips that check.
     */
    private boolean areMediaSame(List<Medium> media1, List<Medium> media2){
        if(media1 == null && media2 == null)
            return true;
        else if(media1== null || media2 == null)
            return false;
        else if(media1.size()!= media2.size())
            return false;
        for(int i= 0; i<media1.size(); i++){
            if(!media1.get(i).equals(media2.get(i)))
                return false;
            if(media1.get(i).getAction()!= null && media2.get(i).getAction() != null && media1.get(i).getAction().getId() != media2.get(i).getAction().getId())
                return false;
        }
        return true;
    }
    /**
     * Null-safe string equality: two nulls match, one null does not, otherwise String.equals
     * decides.
     */
    private boolean productTitleSame(String s1, String s2){
        if(s1 == null && s2 == null)
            return true;
        else if(s1 == null || s2 == null)
            return false;
        else
            return s1.equals(s2);
    }
    /**
     * Two widgets are equal when id, sequence, content, productButtonTitle, media (through
     * areMediaSame), ctaAction (through List.equals on each element), status and widgetType match;
     * language, title, products, endButtonTitle and titleIcon are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeJsonData that = (HomeJsonData) o;
        return id == that.id &&
                sequence == that.sequence && Objects.equals(content, that.getContent()) && productTitleSame(productButtonTitle, that.getProductButtonTitle())
                && areMediaSame(media, that.getMedia()) && Objects.equals(ctaAction, that.getCtaAction()) &&
                status == that.status && Objects.equals(widgetType, that.widgetType);
    }

    /**
     * Hashes id, language, sequence, widgetType, status, title, ctaAction, media, products and
     * content through Objects.hash, which accepts null fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, language, sequence, widgetType, status, title, ctaAction, media, products, content);
    }

    public static final Creator<HomeJsonData> CREATOR = new Creator<HomeJsonData>() {
        @Override
        public HomeJsonData createFromParcel(Parcel in) {
            return new HomeJsonData(in);
        }

        @Override
        public HomeJsonData[] newArray(int size) {
            return new HomeJsonData[size];
        }
    };

    public String getContent() {
        return content;
    }

    public List<CtaAction> getCtaAction() {
        return ctaAction;
    }

    public String getEndButtonTitle() {
        return endButtonTitle;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public String getProductButtonTitle() {
        return productButtonTitle;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtaAction(List<CtaAction> ctaAction) {
        this.ctaAction = ctaAction;
    }

    public void setEndButtonTitle(String endButtonTitle) {
        this.endButtonTitle = endButtonTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public void setProductButtonTitle(String productButtonTitle) {
        this.productButtonTitle = productButtonTitle;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order used by both the Parcel constructor and
     * readFromParcel; each typed list stores a length, or a null marker, followed by its elements.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(language);
        dest.writeInt(sequence);
        dest.writeString(widgetType);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeTypedList(ctaAction);
        dest.writeTypedList(media);
        dest.writeTypedList(products);
        dest.writeString(content);
        dest.writeString(productButtonTitle);
        dest.writeString(endButtonTitle);
        dest.writeString(titleIcon);
    }
}
