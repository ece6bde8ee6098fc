/*
 * Serializable request holding a tag and a client version string. toString joins them with no
 * separator, so tag 1 and "2.0" give "tag = 1clientVersion = 2.0".
 */
package com.pritenix.netsdk;

import java.io.Serializable;

public class SvrAddrListReq implements Serializable {
	private static final long serialVersionUID = -1887324450929611401L;

	public int tag;
    public String clientVersion;  //版本

    public SvrAddrListReq(int tag, String clientVersion) {
        this.clientVersion = clientVersion;
        this.tag = tag;
    }

    public void setTag(int newtag) {
        this.tag = newtag;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String toString() {
        return "tag = " + tag + "clientVersion = " + clientVersion;
    }
}
