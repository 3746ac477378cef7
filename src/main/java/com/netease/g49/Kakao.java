package com.netease.g49;

import android.app.Activity;
import android.util.Log;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.GameAPI;
import com.kakao.game.InvitableFriendContext;
import com.kakao.game.RegisteredFriendContext;
import com.kakao.game.response.ExtendedFriendsResponse;
import com.kakao.game.response.InvitationEventResponse;
import com.kakao.game.response.InvitationStatesResponse;
import com.kakao.game.response.model.ExtendedFriendInfo;
import com.kakao.game.response.model.InvitationEvent;
import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.netease.neox.NativeInterface;
import com.nzincorp.zinny.NZMessage;
import com.nzincorp.zinny.NZResult;
import com.nzincorp.zinny.NZResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Kakao {
	private boolean isInit = false;
	private Activity context = null;
	private RegisteredFriendContext registeredFriendContext = null;
	private InvitableFriendContext invitableFriendContext = null;
	private InvitableFriendContext recommendedFriendContext = null;
	private FriendsInfo friendsInfo = null;

	public Kakao(Activity activity){
		context = activity;
		friendsInfo = new FriendsInfo();
	}
	
	public void initialize(){
		if(false == isInit ){
			isInit = true;
		}
	}
	public boolean clear(){
		friendsInfo.clear();
		return true;
	}
	
	public boolean requestRegisteredFriends(int offset, int limit) {
		registeredFriendContext = RegisteredFriendContext.createContext(offset, limit);
		GameAPI.requestRegisteredFriends(new ApiResponseCallback<FriendsResponse>() {
	            @Override
	            public void onSessionClosed(ErrorResult errorResult) {
	            	String msg = "Calling requestRegisteredFriends, session is closed,"+errorResult.toString();
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
	            }

	            @Override
	            public void onNotSignedUp() {
	            	String msg = "Calling requestRegisteredFriends, not signed up.";
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
	            }

	            @Override
	            public void onFailure(ErrorResult errorResult) {
	            	String msg = "Calling requestRegisteredFriends, failure," + errorResult.toString();
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
	            }

	            @Override
	            public void onSuccess(FriendsResponse result) {
	            	if(null != result){
	            		friendsInfo.merge(result);
	            		List<FriendInfo> friendInfoList = result.getFriendInfoList();
	    				int size = friendInfoList.size();
	    				NativeInterface.NativeKakaoRegisteredFriendsResponse(friendInfoList.toArray(new FriendInfo[size]), result.getTotalCount());
	            	} else{
		            	String msg = "Calling requestRegisteredFriends, result is null.";
		    			NativeInterface.NativeKakaoResponseErrorResult( msg );
	            	}
	            	
	            }
		},registeredFriendContext);
		
		return true;
	}
	
	public boolean requestInvitableFriends(int offset,int limit) {
		invitableFriendContext = InvitableFriendContext.createContext( offset, limit );
		GameAPI.requestInvitableFriends(new ApiResponseCallback<FriendsResponse>() {
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            	String msg = "Calling requestInvitableFriends, session is closed,"+errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onNotSignedUp() {
            	String msg = "Calling requestInvitableFriends, not signed up.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            	String msg = "Calling requestInvitableFriends, failure," + errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSuccess(FriendsResponse result) {
            	if(null != result){
            		friendsInfo.merge(result);
					List<FriendInfo> friendInfoList = result.getFriendInfoList();
					int size = friendInfoList.size();
					NativeInterface.NativeKakaoInvitableFriendsResponse(friendInfoList.toArray(new FriendInfo[size]), result.getTotalCount());
            	}
            	else{
	            	String msg = "Calling requestInvitableFriends, result is null.";
	    			NativeInterface.NativeKakaoResponseErrorResult( msg);
            	}
            }
    }, invitableFriendContext);
		
		return true;
	}
	
	public boolean requestSendInviteMessage(String uuid, String template_id, String sender_name, String sender_server,int invitation_event_id) {
		FriendInfo friendInfo = friendsInfo.getFriendInfoByUUID( uuid );
		if(null == friendInfo){
			String errorMsg = "Calling requestSendInviteMessage, friendInfo is null.";
    		NativeInterface.NativeKakaoResponseErrorResult( errorMsg );
    		return false;
		}
		
		TalkMessageBuilder builder = new TalkMessageBuilder();
		builder.addParam( "sender_name", sender_name );
		builder.addParam( "sender_server", sender_server );
		builder.addParam( "invitation_event_id", String.valueOf( invitation_event_id ) );
		GameAPI.requestSendInviteMessage(new TalkResponseCallback<Boolean>() {
            @Override
            public void onNotKakaoTalkUser() {
            	String msg = "Calling requestSendInviteMessage, not kakao talk user.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            	String msg = "Calling requestSendInviteMessage, session is closed,"+errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onNotSignedUp() {
            	String msg = "Calling requestSendInviteMessage, not signed up.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            	String msg = "Calling requestSendInviteMessage, failure," + errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSuccess(Boolean result) {
            	Log.e("Kakao Friends", "++  invite send message result : " + result);
            	if(null == result || false == result){
            		String msg = "Calling requestSendInviteMessage, cb false.";
        			NativeInterface.NativeKakaoResponseErrorResult( msg );
            	}else{
            		NativeInterface.NativeKakaoSendInviteMessageResponse(true);
            	}
            }
         },friendInfo,template_id,builder.build());
		return true;
	}
	
	public boolean requestRecommendedInvitableFriends(int offset, int limit) {
		recommendedFriendContext = InvitableFriendContext.createContext( offset, limit );
		GameAPI.requestRecommendedInvitableFriends(new ApiResponseCallback<ExtendedFriendsResponse>() {
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            	String msg = "Calling requestRecommendedInvitableFriends, session is closed,"+errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onNotSignedUp() {
            	String msg = "Calling requestRecommendedInvitableFriends, not signed up.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            	String msg = "Calling requestRecommendedInvitableFriends, failure," + errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSuccess(ExtendedFriendsResponse result) {
            	if(null != result){
            		friendsInfo.merge(result);
            		List<ExtendedFriendInfo> friendInfoList = result.getExtendedFriendInfoList();
            		int size = friendInfoList.size();
    				NativeInterface.NativeKakaoRecommendedInvitableFriendsResponse(friendInfoList.toArray(new ExtendedFriendInfo[size]), result.getTotalCount());
            	}
            	else{
	            	String msg = "Calling requestRecommendedInvitableFriends, result is null.";
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            	}
            }
		}, recommendedFriendContext);
		
		return true;
	}
	
	public boolean requestSendRecommendedInviteMessage(String uuid, String template_id, String sender_name, String sender_server,int invitation_event_id){
		ExtendedFriendInfo friendInfo = friendsInfo.getExtendedFriendInfoByUUID( uuid );
		if(null == friendInfo){
			String errorMsg = "Calling requestSendRecommendedInviteMessage, friendInfo is null.";
    		NativeInterface.NativeKakaoResponseErrorResult( errorMsg );
    		return false;
		}
		
		TalkMessageBuilder builder = new TalkMessageBuilder();
		builder.addParam( "sender_name", sender_name );
		builder.addParam( "sender_server", sender_server );
		builder.addParam( "invitation_event_id", String.valueOf( invitation_event_id ) );
		GameAPI.requestSendRecommendedInviteMessage(new TalkResponseCallback<Boolean>() {

            @Override
            public void onNotKakaoTalkUser() {
            	String msg = "Calling requestSendRecommendedInviteMessage, not kakao talk user.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            	String msg = "Calling requestSendRecommendedInviteMessage, session is closed,"+errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onNotSignedUp() {
            	String msg = "Calling requestSendRecommendedInviteMessage, not signed up.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            	String msg = "Calling requestSendRecommendedInviteMessage, failure," + errorResult.toString();
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            }

            @Override
            public void onSuccess(Boolean result) {
            	Log.e("Kakao Friends", "++ recommended invite send message result : " + result);
            	if(null == result || false == result){
            		String msg = "Calling requestSendRecommendedInviteMessage, cb false.";
        			NativeInterface.NativeKakaoResponseErrorResult( msg );
            	}else{
            		NativeInterface.NativeKakaoSendRecommendedInviteMessageResponse(true);
            	}
            }
         },friendInfo,template_id,builder.build());
		return true;
	}
	
	public boolean requestMe(){
		GameAPI.requestMe(new MeResponseCallback() {
        @Override
        public void onSessionClosed(ErrorResult errorResult) {
        	String msg = "Calling requestMe, session is closed,"+errorResult.toString();
			NativeInterface.NativeKakaoResponseErrorResult( msg );
        }

        @Override
        public void onNotSignedUp() {
        	String msg = "Calling requestMe, not signed up.";
			NativeInterface.NativeKakaoResponseErrorResult( msg );
        }
        @Override
        public void onFailure(ErrorResult errorResult) {
        	String msg = "Calling requestMe, failure,"+errorResult.toString();
			NativeInterface.NativeKakaoResponseErrorResult( msg );
        }
        @Override
        public void onSuccess(UserProfile result) {
        	if(null != result){
        		NativeInterface.NativeKakaoRequestMe(result.getId(),result.getUUID(),result.getNickname(),result.getThumbnailImagePath());
        	}
        	else{
        		String msg = "Calling requestMe, result is null.";
    			NativeInterface.NativeKakaoResponseErrorResult( msg );
        	}
        }
        });
		
        return true;	
	}
	
	public boolean requestInvitationEvent( int event_id ){
		GameAPI.requestInvitationEvent(new InvitationResponseCallback<InvitationEventResponse>() {
            @Override
            public void onSuccess(InvitationEventResponse result) {
				if(null != result){
					InvitationEvent event = result.getInvitationEvent();
					NativeInterface.NativeKakaoInvitationEventResponse(event.getInvitationUrl());
				}
				else{
					String msg = "Calling requestInvitationEvent, result is null.";
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
				}
            }
        	},event_id);
		
		return true;
	}
	
	public boolean requestInvitationStates( int event_id ){
		GameAPI.requestInvitationStates(new InvitationResponseCallback<InvitationStatesResponse>() {
            @Override
            public void onSuccess(InvitationStatesResponse result) {
            	if(null != result){
            		Log.e("Kakao Friends", "++ requestInvitationStates result : " + result);
            		NativeInterface.NativeKakaoInvitationStatesResponse(result.getTotalCount());
            	}else {
            		String msg = "Calling requestInvitationStates, result is null.";
	    			NativeInterface.NativeKakaoResponseErrorResult( msg );
            	}
            }
        	},event_id);
		
		return true;
	}
	
	//-------------------------NZ SDK INTERFACE------------------------------------------------
	public boolean loadUnreadMessageCount(String messageBoxId) {
		NZMessage.loadUnreadMessageCount(
				messageBoxId,
				new NZResultCallback<Integer>() {
					@Override
					public void onResult(NZResult<Integer> result) {
						if (result.isSuccess()) {
							NativeInterface.NativeNZMessageUnreadMessageCountResponse(result.getContent());
						} else {
							String msg = "Calling loadUnreadMessageCount is failed.";
							NativeInterface.NativeKakaoResponseErrorResult( msg );
						}
					}
				}
		 );
		
		return true;
	}
	//------------------------------------------------------------------------------------------
	private abstract class InvitationResponseCallback<T> extends ApiResponseCallback<T> {
        @Override
        public void onFailure(ErrorResult errorResult) {
        	String msg = "Invitation Response is failed, "+errorResult.toString();
			NativeInterface.NativeKakaoResponseErrorResult( msg );
        }

        @Override
        public void onSessionClosed(ErrorResult errorResult) {
        	String msg = "Invitation Response is failed. Session is Closed, "+errorResult.toString();
			NativeInterface.NativeKakaoResponseErrorResult( msg );
        }

        @Override
        public void onNotSignedUp() {
        	String msg = "Invitation Response is failed. reasion is not signed up";
            NativeInterface.NativeKakaoResponseErrorResult( msg );
        }

    }
	private static class FriendsInfo{
		private final Map<String, FriendInfo> friendInfoMap = new HashMap<String, FriendInfo>();
		private final Map<String, ExtendedFriendInfo> extendedFriendInfoMap = new HashMap<String, ExtendedFriendInfo>();
		public FriendsInfo(){}
		
		public void merge(FriendsResponse response){
			List<FriendInfo> friendInfoList = response.getFriendInfoList();
			for(int i=0; i<friendInfoList.size(); ++i) {
				FriendInfo friend_info = friendInfoList.get(i);
				String uuid = friend_info.getUUID();
				if (uuid.length() > 0)
					friendInfoMap.put(uuid, friend_info);
			}
		}
		
		public void merge(ExtendedFriendsResponse response){
			List<ExtendedFriendInfo> friendInfoList = response.getExtendedFriendInfoList();
			for(int i=0; i<friendInfoList.size(); ++i) {
				ExtendedFriendInfo friend_info = friendInfoList.get(i);
				String uuid = friend_info.getUUID();
				if (uuid.length() > 0)
					extendedFriendInfoMap.put(uuid, friend_info);
			}
		}
		
		public FriendInfo getFriendInfoByUUID(String uuid){
			return friendInfoMap.get(uuid);
		}
		
		public ExtendedFriendInfo getExtendedFriendInfoByUUID(String uuid){
			return extendedFriendInfoMap.get(uuid);
		}
		
		public void clear(){
			friendInfoMap.clear();
			extendedFriendInfoMap.clear();
		}
		
	}
	private class TalkMessageBuilder {
		private Map<String,String> messageParams = new HashMap<String, String>();
		
		// Template arguments are keyed as ${name}
		public TalkMessageBuilder addParam( String name, String value ){
			messageParams.put("${"+name+"}", value );
			return this;
		}
		public Map<String,String> build(){
			return messageParams;
		}
	}
}
