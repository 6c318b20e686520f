// Stand-in for the Easemob IM SDK: com.easemob.chat.ImageMessageBody, an image message's content.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    private String thumbnailUrl;
    private boolean sendOriginalImage;

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    /** A received image that is only known by its remote address. */
    public ImageMessageBody(String fileName, String remoteUrl, String thumbnailUrl) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }
}
