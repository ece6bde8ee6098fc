// Stand-in for the EaseMob chat SDK's file-carrying message bodies (picture, voice): the local
// file, and the address and secret under which the chat server keeps it once the message is sent.
package com.easemob.chat;

import java.io.File;
import java.util.UUID;

public abstract class FileMessageBody extends MessageBody {

    private final File localFile;
    private String remoteUrl;
    private String secret;

    protected FileMessageBody(File localFile) {
        this.localFile = localFile;
    }

    public String getFileName() {
        return localFile.getName();
    }

    public String getLocalUrl() {
        return localFile.getAbsolutePath();
    }

    public synchronized String getRemoteUrl() {
        return remoteUrl;
    }

    public synchronized String getSecret() {
        return secret;
    }

    /** The in-process server keeps the file where it lies, so its address is the file's URI. */
    synchronized void upload() {
        if (remoteUrl == null) {
            remoteUrl = localFile.toURI().toString();
            secret = UUID.randomUUID().toString();
        }
    }
}
