/*
 * Bundles a header with a Request body as a plain holder; getCmd and getSubcmd read straight
 * through to the header's fields.
 */
package com.pritenix.netsdk.msg;

import com.net.protocol.Request;

public class XinXinMessage {

    private XinXinHeader header;
    private Request data;


    /**
     * Leaves header null, so getCmd and getSubcmd throw NullPointerException until setHeader is
     * called.
     */
    public XinXinMessage() {
    }

    public XinXinMessage(XinXinHeader header) {
        this.header = header;
    }

    public XinXinMessage(XinXinHeader header, Request data) {
        this.header = header;
        this.data = data;
    }

    public Request getData() {
        return data;
    }

    public void setData(Request data) {
        this.data = data;
    }

    public XinXinHeader getHeader() {
        return header;
    }

    public void setHeader(XinXinHeader header) {
        this.header = header;
    }

    public int getCmd() {
        return header.commandId;
    }

    public short getSubcmd() {
        return header.subCmd;
    }

    /**
     * A null header or data prints as "null"; a set header is printed through
     * XinXinHeader.toString.
     */
    @Override
    public String toString() {
        return "Message [header=" + header + ", data="
                + data + "]";
    }
}
