/*
 * Sub-command codes for login requests; two of the names carry the value 1.
 */
package com.pritenix.netsdk;

public interface LoginSubCommand {
	short REQUEST_AUTH_CODE = 1;
	short REQUEST_LOGIN = 1;
	short REQUEST_REG_ONLINE = 2;
	short REQUEST_REG = 4;
}
