/*
 * Implements IWishHttp on top of HttpUtil. GET requests go to HttpUtil.get and any other method
 * goes to HttpUtil.post. Headers are copied into a map first, and the status is set to 200 on both
 * paths.
 */
package cn.dortanor.wishapi.http;

import java.util.HashMap;
import java.util.Map;

public class WishHttp implements IWishHttp {

	@Override
	public CHttpResponse execute(CHttpRequest request) {
		// The match ignores case, so "get" or "Get" also choose GET. A null method throws
		// NullPointerException.
		if (request.method.toUpperCase().equals("GET")) {
			return get(request);
		} else {
			return post(request);
		}
	}

	private static CHttpResponse get(CHttpRequest request){
		CHttpResponse httpRsp = new CHttpResponse();
		
		Map<String, String> headsMap = new HashMap<String, String>();
		if (request.heads != null) {
			for (CKeyPaire kp : request.heads) {
				// When header names repeat, the last value wins, because HashMap.put replaces the
				// earlier one.
				headsMap.put(kp.name, kp.value);
			}
		}
		httpRsp.statusCode = 200;
		httpRsp.body = HttpUtil.get(request.url, headsMap);
		
		return httpRsp;
	}
	
	private static CHttpResponse post(CHttpRequest request){
		CHttpResponse httpRsp = new CHttpResponse();
		
		Map<String, String> headsMap = new HashMap<String, String>();
		if (request.heads != null) {
			for (CKeyPaire kp : request.heads) {
				headsMap.put(kp.name, kp.value);
			}
		}
		
		if (request.param != null) {
			httpRsp.statusCode = 200;
			httpRsp.body = HttpUtil.post(request.url, request.param, headsMap);
		} else {
			// A null param is sent as an empty body.
			httpRsp.statusCode = 200;
			httpRsp.body = HttpUtil.post(request.url,  "", headsMap);
		}
		
		return httpRsp;
	}

}
