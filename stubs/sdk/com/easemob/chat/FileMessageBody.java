// Stand-in for the Easemob IM SDK: com.easemob.chat.FileMessageBody, the base of attachment
// contents. Sending "uploads" the local file to the in-process server: the remote URL is then the
// file's URI on this device, which the receiving side reads back (see EMChatManager.sendMessage).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

    String fileName;
    String localUrl;
    String remoteUrl;
    String secret;

    FileMessageBody() {
    }

    FileMessageBody(File file) {
        this.fileName = file.getName();
        this.localUrl = file.getAbsolutePath();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + fileName + ",local:" + localUrl + ",remote:" + remoteUrl;
    }
}
