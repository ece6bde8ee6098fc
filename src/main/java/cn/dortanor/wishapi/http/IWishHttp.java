/*
 * Contract that turns one CHttpRequest into a CHttpResponse as its return value.
 */
package cn.dortanor.wishapi.http;

public interface IWishHttp {

	public CHttpResponse execute(CHttpRequest request);
	
}
