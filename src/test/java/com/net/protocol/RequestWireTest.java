/*
 * Builds a login request and checks that it survives the body encoding either way. A body whose
 * bytes are at most JzLibUtil.ZIP_THRESHOLD travels plain, and a larger one is compressed with
 * jzlib and unpacked with unjzlib. parse mirrors the reading side.
 */
package com.net.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.server.util.JzLibUtil;
import com.squareup.wire.Wire;

import org.junit.Test;

import okio.ByteString;

/** A request as NetworkEngine sends it, read back as HttpClientInboundHandler reads a reply. */
public class RequestWireTest {

    private static Request loginRequest(String account) {
        LoginAndRegOnlineReq req = new LoginAndRegOnlineReq.Builder()
                .accountType(0)
                .account(ByteString.encodeUtf8(account))
                .pwd(ByteString.encodeUtf8("secret1"))
                .version(ByteString.encodeUtf8("1.0"))
                .macaddress(ByteString.encodeUtf8("00:11:22:33:44:55"))
                .build();
        return new Request.Builder().setExtension(Protocol.loginAndRegOnlineReq, req).build();
    }

    private static Request parse(byte[] body, boolean zipped) throws Exception {
        // The caller says whether the body is compressed, and the bytes themselves are not
        // inspected.
        byte[] data = zipped ? JzLibUtil.unjzlib(body) : body;
        return new Wire(Protocol.class).parseFrom(data, Request.class);
    }

    @Test
    public void smallBodyTravelsPlainAndKeepsItsExtension() throws Exception {
        Request sent = loginRequest("13800000000");
        byte[] body = sent.toByteArray();
        assertTrue(body.length <= JzLibUtil.ZIP_THRESHOLD);

        Request got = parse(body, false);
        assertEquals("13800000000", got.getExtension(Protocol.loginAndRegOnlineReq).account.utf8());
        assertEquals(sent, got);
    }

    @Test
    public void bodyAboveThresholdIsDeflatedAndReadBack() throws Exception {
        StringBuilder account = new StringBuilder();
        while (account.length() < 3000) account.append("1380000000");
        Request sent = loginRequest(account.toString());
        byte[] body = sent.toByteArray();
        assertTrue(body.length > JzLibUtil.ZIP_THRESHOLD);

        byte[] zipped = JzLibUtil.jzlib(body);
        assertTrue(zipped.length < body.length);
        Request got = parse(zipped, true);
        assertEquals(account.toString(), got.getExtension(Protocol.loginAndRegOnlineReq).account.utf8());
        assertEquals(sent, got);
    }
}
