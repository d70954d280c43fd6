package com.selsalin.tank.iab.util;

/** Part of the billing stand-in: a billing call's response code and message. */
public class IabResult {
	int response;
	String message;

	/**
	 * Google's version appends the response's description to the message.
	 */
	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
