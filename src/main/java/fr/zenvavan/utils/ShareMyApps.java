/*
 * Builds a Play Store link for the running app's package and opens share screens for it. The
 * constructor makes a plain link and a URL-encoded copy. Facebook sharing sends the plain link to
 * the Facebook app and falls back to a browser sharer page with the encoded copy. Twitter sharing
 * starts only a matching installed posting activity and otherwise does nothing.
 */
package fr.zenvavan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.zenvavan.useless.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShareMyApps {
	
	private String myAppLink			= "";	
	private String myAppLinkEncoded		= "";
	
	/*
	 * Global variable
	 */
	private Activity mContext;
	
	/**
	 * Constructor
	 * @param activityContext
	 */
	public ShareMyApps(Activity activityContext) {
		
		this.mContext = activityContext;
		
		//MyApps Link
		myAppLink = "https://play.google.com/store/apps/details?id="+mContext.getApplicationInfo().packageName;
		
		try {
			// The encoded copy is used only as a query parameter in the Facebook sharer URL; if
			// encoding throws, it stays empty.
			myAppLinkEncoded = URLEncoder.encode(myAppLink, "utf-8");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
	}

	/*
	 * This method will share your Apps on Facebook
	 */
	public void shareonFacebook() {
		
		String fullUrl = "https://m.facebook.com/sharer.php?u=" + myAppLinkEncoded;
		
		try{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, myAppLink);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, myAppLink);
			// Limiting the intent to this package makes startActivity throw when that app is
			// missing, which sends control to the browser fallback.
			sharingIntent.setPackage("com.facebook.katana");
			
			mContext.startActivity(sharingIntent);
		}
		catch (Exception e){
		
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(fullUrl));
			
			mContext.startActivity(i);
		}
	}

	/**
	 * This method will share your Apps on Twitter
	 */
	public void shareonTwitter() {
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The shared text is the version string resource, a blank line, then the link.
		shareIntent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.version) +  "\n\n"  + myAppLink);
		
		List<ResolveInfo> activityList = mContext.getPackageManager().queryIntentActivities(shareIntent, 0);
		for(final ResolveInfo app : activityList) {
		    // Matching is by exact activity class name, and the break launches at most one
		    // activity.
		    if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
		        final ActivityInfo activity = app.activityInfo;
		        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		        shareIntent.setComponent(name);
		        mContext.startActivity(shareIntent);
		        break;
		   }
		}
	}
}
