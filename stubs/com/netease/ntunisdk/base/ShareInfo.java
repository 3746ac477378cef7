// Stand-in for the UniSDK host's share request: holds what the callers set and get.
package com.netease.ntunisdk.base;

import android.graphics.Bitmap;

/**
 * Plain holder; toString prints bitmaps only as width x height, null when unset, so a 64 by 32
 * thumb shows 64x32.
 */
public class ShareInfo {
	private int shareChannel;
	private String type, title, text, link, image, templateId;
	private Bitmap shareThumb, shareBitmap;

	public int getShareChannel() { return shareChannel; }
	public void setShareChannel(int shareChannel) { this.shareChannel = shareChannel; }
	public void setType(String type) { this.type = type; }
	public void setTitle(String title) { this.title = title; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public void setLink(String link) { this.link = link; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getTemplateId() { return templateId; }
	public void setTemplateId(String templateId) { this.templateId = templateId; }
	public void setShareThumb(Bitmap shareThumb) { this.shareThumb = shareThumb; }
	public void setShareBitmap(Bitmap shareBitmap) { this.shareBitmap = shareBitmap; }

	private static String size(Bitmap bitmap) {
		return bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Override
	public String toString() {
		return "ShareInfo{channel=" + shareChannel + ", type=" + type + ", title=" + title + ", text=" + text
				+ ", link=" + link + ", image=" + image + ", templateId=" + templateId
				+ ", thumb=" + size(shareThumb) + ", bitmap=" + size(shareBitmap) + "}";
	}
}
