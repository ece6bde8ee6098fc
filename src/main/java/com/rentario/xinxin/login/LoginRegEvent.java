/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.rentario.xinxin.login;

public class LoginRegEvent {
	
}
