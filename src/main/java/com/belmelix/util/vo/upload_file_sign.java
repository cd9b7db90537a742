/*
 * Pairs a uuid with its signData string; both stay null until set, and the setters apply no
 * checks.
 */
package com.belmelix.util.vo;

public class upload_file_sign {
	private String uuid;
	private String signData;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSignData() {
		return signData;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	} 
	

}
