/*
 * Built with the name only; email stays null until setEmail is called, so a request made without
 * setEmail carries no e-mail value.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The new name (and e-mail, when one is set) sent when the user edits the profile.
 */
public class EditProfileRequest {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public EditProfileRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
