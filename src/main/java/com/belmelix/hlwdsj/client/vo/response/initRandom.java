/*
 * Reply body that carries the CA login challenge string to the client.
 */
package com.belmelix.hlwdsj.client.vo.response;

public class initRandom {

	/**
	 * CA登录挑战随机数
	 */
	private String random;

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

}
