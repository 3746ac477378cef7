/*
 * Hands share requests from native code to the unisdk share API and reports the outcome back.
 * shareToFriend turns a social app constant into a numeric share channel and fills a ShareInfo
 * with text, a link, a template id or decoded bitmaps. It then posts the share to the UI thread.
 * Shared images are capped at 1280 pixels on the longer side and thumbnails at 150. As an
 * OnShareListener, the object sends the success flag and the SHARE_ERR_CODE property to native
 * code.
 */
package com.netease.g49;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.netease.neox.NativeInterface;
import com.netease.ntunisdk.base.OnShareListener;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;

public class SocialNtsdk implements OnShareListener
{
	public static final int SOCIAL_YIXIN = 1;
	public static final int SOCIAL_SINA_WEIBO = 2;
	public static final int SOCIAL_WEIXIN = 3;
	public static final int SOCIAL_QQ = 4;
	public static final int SOCIAL_KAKAO_STORY = 5;
	public static final int SOCIAL_KAKAO_FACEBOOK = 6;
	private boolean m_is_init = false;
	private Activity m_context = null;
	private static final int THUMB_SIZE = 150;
    private static final int MAX_SHARE_SIZE = 1280;
	
	public SocialNtsdk(Activity context)
	{
		m_context = context;
	}
	
	public void initialize()
	{
		if (!m_is_init) 
		{
			m_is_init = true;
		}
	}
	
	
    private String getSharePlatform( int app_type )
	{
		if( app_type == SOCIAL_YIXIN )
		{
			return "Yixin";
		}
		else if( app_type == SOCIAL_SINA_WEIBO )
		{
			return "Weibo";
		}
		else if( app_type == SOCIAL_WEIXIN )
		{
			return "Weixin";
		}
		else if( app_type == SOCIAL_QQ )
		{
			return "QQ";
		}
		return null;
	}
	
	/**
	 * The four platforms with a name are checked through the SDK by that name. Both Kakao types
	 * count as present without a check, and any other value returns false.
	 */
	public boolean hasShareApp( int app_type )
	{
		String platform = null;
		if( app_type == SOCIAL_YIXIN )
		{
			platform = "Yixin";
		}
		else if( app_type == SOCIAL_SINA_WEIBO )
		{
			platform = "Weibo";
		}
		else if( app_type == SOCIAL_WEIXIN )
		{
			platform = "Weixin";
		}
		else if( app_type == SOCIAL_QQ )
		{
			platform = "QQ";
		}
		else if( (app_type == SOCIAL_KAKAO_STORY) || (app_type == SOCIAL_KAKAO_FACEBOOK) )
		{
			return true;
		}
		else
		{
			return false;
		}
		return SdkMgr.getInst().ntHasPlatform( platform );
	}
	
	// Maps a social app type to the unisdk share channel; 0 means unsupported
	private int getShareType( int app_type, boolean cycle )
	{
		if( app_type == SOCIAL_YIXIN )
		{
			if( cycle )
			{
				return 104;
			}
			else
			{
				return 103;
			}
		}
		else if( app_type == SOCIAL_SINA_WEIBO )
		{
			return 100;
		}
		else if( app_type == SOCIAL_WEIXIN )
		{
			if( cycle )
			{
				return 102;
			}
			else
			{
				return 101;
			}			
		}
		else if( app_type == SOCIAL_QQ )
		{
			return 105;
		}
		else if( app_type == SOCIAL_KAKAO_STORY )
		{
			return 110;
		}
		else if( app_type == SOCIAL_KAKAO_FACEBOOK )
		{
			return 108;
		}
		return 0;
	}
	
	public boolean shareToFriend(int app_type, final String title, final String message, final String image_path,  boolean cycle) 
	{
		int share_type = getShareType( app_type, cycle );
		
		// A return of false means the app type has no channel and nothing was sent.
		if( share_type == 0 )
		{
			return false;
		}
		final ShareInfo shareInfo = new ShareInfo();
		shareInfo.setShareChannel( share_type );
		// Channel 110 is the Kakao Story channel. It sends the message with a template id, which
		// is "68" when no image path is given. Any other value passed as the path is used as an
		// image.
		if (share_type == 110) 
		{
			shareInfo.setText( message );
			if( image_path == null )
			{
				shareInfo.setTemplateId( "68" );
			}
			else
			{
				// A numeric value is a template id rather than an image path
				if( image_path.matches("-?\\d+") )
				{
					shareInfo.setTemplateId( image_path );
				}
				else
				{
					shareInfo.setImage(image_path);
				}
			}

		} 
		else
		{
			shareInfo.setText( message );
			// A message starting with "http" is shared as a link. Here the image only supplies a
			// thumbnail, and only channel 108 gets an explicit type.
			if( message.startsWith("http") )
			{
				if (share_type == 108) 
				{
					shareInfo.setType( "TYPE_LINK" );
				}
				shareInfo.setTitle(title);
				shareInfo.setLink(message);
				if( image_path != null )
				{
					Bitmap bmp = BitmapFactory.decodeFile( image_path );
					Bitmap thumb_bmp = getThumbBitmap( bmp );
					shareInfo.setShareThumb( thumb_bmp );
				}
			}
			else
			{
				if (share_type == 108) 
				{
					shareInfo.setType( "TYPE_IMAGE" );
				}
				shareInfo.setTitle(title);
				if( image_path != null )
				{
					Bitmap bmp = BitmapFactory.decodeFile( image_path );
					// The thumbnail must be taken before checkShareBitmap, because that call
					// recycles the source when it downscales it.
					Bitmap thumb_bmp = getThumbBitmap( bmp );
					bmp = checkShareBitmap( bmp );
					shareInfo.setShareBitmap( bmp );
					shareInfo.setShareThumb( thumb_bmp );					
				}				
			}

		}
		// ntShare runs on the UI thread, so true only means the share was queued. The result comes
		// later through onShareFinished.
		m_context.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				SdkMgr.getInst().ntShare( shareInfo );				
			}
		});					
		return true;
	}
	
    private Bitmap checkShareBitmap(Bitmap source) 
    {
        if (source != null) 
        {
            Bitmap retval;
            int w = source.getWidth();
            int h = source.getHeight();
            // A 2560x1440 image gives r = 1280/2560 = 0.5, so it becomes 1280x720. Images that
            // already fit return the same object unchanged.
            float r = 1.0f * MAX_SHARE_SIZE / Math.max(w, h);
            if (r < 1.0f) 
            {
                retval = Bitmap.createScaledBitmap(source, (int)(w * r), (int)(h * r), false);
                source.recycle();
            } 
            else 
            {
                retval = source;
            }
            return retval;
        }
        return source;
    }
    
    private Bitmap getThumbBitmap(Bitmap source)
    {
    	if (source != null) 
    	{
    		Bitmap retval;
    		int w = source.getWidth();
    		int h = source.getHeight();

    		// A 600x300 image gives r = 0.25, so the thumbnail is 150x75. The source is not
    		// recycled here because the caller still uses it.
    		float r = 1.0f * THUMB_SIZE / Math.max(w, h);
    		if (r < 1.0f) 
    		{
    			retval = Bitmap.createScaledBitmap(source, (int)(w * r), (int)(h * r), true);
    		} 
    		else 
    		{
    			retval = source;
    		}
    		return retval;
    	}
    	return source;
    }
	
	

    @Override
    public void onShareFinished(boolean success)
    {
    	// The error code defaults to 0 when the SDK has not set the property.
    	int code = SdkMgr.getInst().getPropInt( "SHARE_ERR_CODE", 0 );
    	if( success )
    	{
    		Log.e("sk", "onShareFinished succ " + code );
    	}
    	else
    	{
    		Log.e("sk", "onShareFinished fail " + code );
    	}
    	NativeInterface.NativeOnShareFinished( success, code );
	}
}
