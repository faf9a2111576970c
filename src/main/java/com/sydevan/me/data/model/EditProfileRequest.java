package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The new name sent when the user edits the profile.
 */
public class EditProfileRequest {

    @SerializedName("name")
    private String name;

    public EditProfileRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
