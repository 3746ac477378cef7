// Stand-in for the Kakao API's Kakao Story callback.
package com.kakao.kakaostory.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class StoryResponseCallback<T> extends ApiResponseCallback<T> {
	public abstract void onNotKakaoStoryUser();
}
