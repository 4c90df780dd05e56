package com.tencent.tauth;

/** Stand-in for the QQ SDK's error; the QQ SDK and app are not here. */
public class UiError {
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
