/*
 * Carries one home action, built either with a category and product id or with a video address.
 */
package com.sydevan.me.data.model;

/**
 * What a home banner or widget asks the home screen to open: a category, a product of a
 * category, a video and so on.
 */
public class ActionTaskData {

    private String type;
    private int categoryId;
    private int productId;
    private String videoUrl;

    public ActionTaskData(String type, int categoryId, int productId) {
        this.type = type;
        this.categoryId = categoryId;
        this.productId = productId;
    }

    /**
     * Leaves categoryId and productId at 0; the other constructor leaves videoUrl null.
     */
    public ActionTaskData(String type, String videoUrl) {
        this.type = type;
        this.videoUrl = videoUrl;
    }

    public String getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
