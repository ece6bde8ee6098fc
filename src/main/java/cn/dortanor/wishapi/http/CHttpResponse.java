/*
 * Plain holder for an HTTP response. The constructor creates the header map empty, so it starts
 * out non-null.
 */
package cn.dortanor.wishapi.http;

import java.util.HashMap;
import java.util.Map;

public class CHttpResponse {

	public String protocolVersion;

	public int statusCode;
	
	public String statusMsg;
	
	public Map<String, String> headMap;
	
	public String body;
	
	public CHttpResponse(){
		headMap = new HashMap<String, String>();
	}
	

}
