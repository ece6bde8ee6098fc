/*
 * Plain holder for one HTTP request: the method, url, optional header pairs and a body string.
 */
package cn.dortanor.wishapi.http;

import java.util.List;

public class CHttpRequest {

	public String method;
	
	public String url;
	
	public List<CKeyPaire> heads;
	
	public String param;
	
	/**
	 * Builds JSON-like text. param and heads are added only when non-null, and headers are joined
	 * by commas.
	 */
	@Override
	public String toString() {
		String ret = "{";
		
		ret += "\"method\":\"" + method +"\"";
		
		ret += ", \"url\":\"" + url +"\"";
		
		if (param != null) {
			ret += ", \"param\":\"" + param +"\"";
		}
		
		if (heads != null) {
			ret += ", \"heads\":[";
			
			for (int i = 0; i < heads.size(); i++) {
				if (i != 0) {
					ret += ", ";
				}
				ret += heads.get(i).toString();
			}
			
			ret += "]";
		}
		
		ret += "}";
		
		return ret;
	}

}
