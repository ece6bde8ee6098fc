/*
 * Runs uploads through ImageUploadManager against an HttpServer that takes the host and path of
 * the configured UPLOAD_URL but listens on a free port. The setting is pointed at that port before
 * each test and put back after it. The callback turns each outcome into a string in a list.
 * MainLooperWait runs the main looper until the first outcome arrives, because the callbacks reach
 * it from the upload's own thread. The tests then check both the reply the callback reports and
 * the multipart body the server read.
 */
package com.rentario.xinxin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.testing.MainLooperWait;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Uploads as the registration and publishing screens make them, against a picture store on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploadManagerTest {
    private HttpServer server;
    private String configuredUrl;
    /**
     * Written by the server's handler thread and read by the test thread, hence volatile.
     */
    private volatile String received;
    /**
     * Set by a test before it uploads and read by the handler when it replies.
     */
    private volatile int status = 200;
    private final List<String> outcomes = new ArrayList<String>();

    /**
     * onProgress records nothing, so the list holds only success, failure or timeout and its size
     * counts finished uploads.
     */
    private final ImageUploadCallBack callBack = new ImageUploadCallBack() {
        @Override
        public void onSuccess(String key, String reply) {
            outcomes.add("success " + key + " " + reply);
        }

        @Override
        public void onFailed(String errMsg) {
            outcomes.add("failed " + errMsg);
        }

        @Override
        public void onProgress(String key, int percent) {
        }

        @Override
        public void onTimeOut(String key) {
            outcomes.add("timeout " + key);
        }
    };

    @Before
    public void startStore() throws IOException {
        // Kept so that stopStore can restore the setting for later tests.
        configuredUrl = NetSDKConfig.getNetConfigProperties().getProperty("UPLOAD_URL");
        URL url = new URL(configuredUrl);
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), 0), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buf = new byte[4096];
                // The whole request body is read before replying, so received holds the complete
                // upload.
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                // ISO-8859-1 maps every byte to one character, so the multipart text and the file
                // bytes can be searched as a String without decoding errors.
                received = body.toString("ISO-8859-1");
                byte[] reply = "{\"stored\":true}".getBytes("UTF-8");
                // The reply body is the same for every status; only the status field makes a test
                // succeed or fail.
                exchange.sendResponseHeaders(status, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        // Only the port changes, so the request still reaches the context registered under the
        // configured path.
        NetSDKConfig.getNetConfigProperties().setProperty("UPLOAD_URL", "http://" + url.getHost() + ":"
                + server.getAddress().getPort() + url.getPath());
    }

    @After
    public void stopStore() {
        server.stop(0);
        NetSDKConfig.getNetConfigProperties().setProperty("UPLOAD_URL", configuredUrl);
    }

    /**
     * A temporary file with known ASCII content, so the test can find its bytes in the captured
     * body.
     */
    private String picture() throws IOException {
        File file = File.createTempFile("head", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write("JPEG-PICTURE-BYTES".getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    @Test
    public void postsTheFileWithTokenAndKeyAndReportsTheKey() throws Exception {
        ImageUploadManager.getInst().uploadImage(picture(), "token-1", "1500000000000.jpg", callBack);
        MainLooperWait.untilSize(outcomes, 1);

        assertEquals("success 1500000000000.jpg {\"stored\":true}", outcomes.get(0));
        // A multipart part carries its headers, a blank line, then the value followed by CRLF, so
        // each check ties a field name to its exact value.
        assertTrue(received, received.contains("name=\"token\"\r\n\r\ntoken-1\r\n"));
        assertTrue(received, received.contains("name=\"key\"\r\n\r\n1500000000000.jpg\r\n"));
        assertTrue(received, received.contains("name=\"file\"; filename=\""));
        assertTrue(received, received.contains("\r\n\r\nJPEG-PICTURE-BYTES\r\n"));
    }

    @Test
    public void anErrorStatusIsReportedAsFailure() throws Exception {
        status = 500;
        ImageUploadManager.getInst().uploadImage(picture(), "token-1", "k.jpg", callBack);
        MainLooperWait.untilSize(outcomes, 1);

        // The failure message is expected to begin with the key, here k.jpg.
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("failed k.jpg"));
        // No success or timeout was reported next to the failure when the first outcome arrived.
        assertEquals(1, outcomes.size());
    }
}
