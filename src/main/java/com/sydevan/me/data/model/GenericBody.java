/*
 * Request body carrying a single device id, serialized under the JSON key deviceId.
 */
package com.sydevan.me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericBody {
	@SerializedName("deviceId")
	@Expose
	private String deviceId;


	public GenericBody(String deviceId) {
		this.deviceId = deviceId;
	}

}
