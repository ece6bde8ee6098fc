/*
 * Mutable holder for one server host string and port, set by the constructor or the setters
 * without any validation.
 */
package com.pritenix.netsdk;

public class XinXinServerAddress {
    public String netip;  //ip地址
    public int netport;  //端口

    public XinXinServerAddress(String newnetip, int newnetport) {
        netip = newnetip;
        netport = newnetport;
    }

    public void setNetip(String newnetip) {
        netip = newnetip;
    }

    public void setNetport(int newnetport) {
        netport = newnetport;
    }
}
