// Stand-in for the Kakao API's posted story: its image and text.
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {
	private final String image;
	private final String content;

	public MyStoryInfo(String image, String content) {
		this.image = image;
		this.content = content;
	}

	@Override
	public String toString() {
		return "MyStoryInfo{image=" + image + ", content=" + content + "}";
	}
}
