// Stand-in for the Zinny game platform's idp account: the idp code and the idp user id.
package com.nzincorp.zinny;

public class NZIdpAccount {
	private final String idpCode;
	private final String idpUserId;

	NZIdpAccount(String idpCode, String idpUserId) {
		this.idpCode = idpCode;
		this.idpUserId = idpUserId;
	}

	public String getIdpCode() {
		return idpCode;
	}

	public String getIdpUserId() {
		return idpUserId;
	}
}
