/*
 * Sets up the launcher screen. On creation it builds a ShareMyApps helper and posts a notification
 * whose tap target is this same activity. It then offers two options-menu items, and selecting one
 * is routed to that helper. onCreate runs before the menu callbacks, so the helper always exists
 * by the time they use it.
 */
package fr.zenvavan.useless;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.zenvavan.utils.Notifications;
import fr.zenvavan.utils.ShareMyApps;

/**
 * The launcher activity: shows the app's notification, which opens this activity again when
 * tapped, and shares the app's store link from the options menu.
 */
public class MainActivity extends Activity {
	
	/**
	 * Menu items IDs
	 */
	private static final int	MENU_FACEBOOK		= 1;
	/**
	 * The two IDs must differ, because onOptionsItemSelected tells the items apart by them; any
	 * other ID falls through to the superclass.
	 */
	private static final int	MENU_TWITTER		= 2;
	
	/**
	 * Class Variable
	 */
	private ShareMyApps			mShareMyApps		= null;
	
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		
		super.onCreate(pSavedInstanceState);
		
		// Created here and not at the field because it needs the activity as its Context; the menu
		// handler uses it without a null check.
		mShareMyApps	= new ShareMyApps(this);
		
		Notifications notifications = new Notifications(this);
		// Passing MainActivity.class makes a tap on the notification reopen this activity; the
		// test reads this title and text back.
		notifications.setAllInformations(R.string.app_name, R.string.version, android.R.drawable.ic_dialog_info, MainActivity.class);
		notifications.seeNotifications();
	}
	
	
	/**
	 * Method to add the sharing items to the options menu
	 * @param pMenu		--> The options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu pMenu) {
		
		pMenu.add(Menu.NONE, MENU_FACEBOOK, Menu.NONE, R.string.facebook);
		pMenu.add(Menu.NONE, MENU_TWITTER, Menu.NONE, R.string.twitter);
		
		// Returning true lets the menu be displayed.
		return true;
	}
	
	
	/**
	 * Method to share the app with the selected item
	 * @param pItem		--> The selected menu item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem pItem) {
		
		switch(pItem.getItemId()){
			case MENU_FACEBOOK:
				mShareMyApps.shareonFacebook();
				return true;
			case MENU_TWITTER:
				mShareMyApps.shareonTwitter();
				return true;
			default:
				// Unknown IDs, such as items added by the system, get Activity's default handling.
				return super.onOptionsItemSelected(pItem);
		}
	}
}
