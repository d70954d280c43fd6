package com.selsalin.tank.iab.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the billing stand-in: a purchase, made from the JSON the Play store gives. */
public class Purchase {
	String json;
	String sku;
	String token;

	/**
	 * Google's version also takes the item type and the signature.
	 */
	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.json = json;
		sku = o.getString("productId");
		token = o.optString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return json;
	}
}
