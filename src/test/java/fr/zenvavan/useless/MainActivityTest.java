/*
 * Drives MainActivity under Robolectric and checks what it posts or starts: the notification after
 * setup, and the Intent launched when each menu item is selected. Each sharing test first
 * registers the activities that should resolve through register. It then calls select, which
 * builds a fresh activity, fills a RoboMenu and clicks the item by its title. With
 * checkActivities(true), starting an intent that no registered activity handles fails, so the
 * registered filters decide which path the sharing code takes.
 */
package fr.zenvavan.useless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts MainActivity as the launcher would, then shares through its menu; the other apps are
 * stand-ins registered with Robolectric's package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Every shared text is expected to contain this link, which carries the app's package as the
	 * id query parameter.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=fr.zenvavan.useless";
	
	@Test
	public void startShowsTheNotificationThatOpensMainActivity() {
		
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		
		// The test expects Notifications to use ID 10 when setNotificationID is never called.
		Notification notification = shadowOf((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
		assertEquals("Useless", shadowOf(notification).getContentTitle());
		assertEquals("Useless 1.0", shadowOf(notification).getContentText());
		// The saved intent of the content PendingIntent must target MainActivity, matching the
		// class passed in onCreate.
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
	
	@Test
	public void facebookFallsBackToTheWebSharerWithoutTheApp() throws Exception {
		
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only a handler for https VIEW is registered, so nothing handles SEND. The expected data
		// is the sharer URL with the store link URL-encoded in UTF-8, where for example ':'
		// becomes %3A and '/' becomes %2F.
		register(new ComponentName("org.browser", "org.browser.Browser"), Intent.ACTION_VIEW, null, "https");
		
		Intent started = select("Facebook");
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://m.facebook.com/sharer.php?u=" + URLEncoder.encode(STORE_LINK, "utf-8"), started.getDataString());
	}
	
	@Test
	public void facebookSendsTheLinkToTheApp() throws Exception {
		
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// This time a SEND filter for text/plain exists, so the intent is expected to be pinned to
		// that package with the bare link as EXTRA_TEXT.
		register(new ComponentName("com.facebook.katana", "com.facebook.katana.Share"), Intent.ACTION_SEND, "text/plain", null);
		
		Intent started = select("Facebook");
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("com.facebook.katana", started.getPackage());
		assertEquals(STORE_LINK, started.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void twitterSendsTheVersionAndLinkToItsPostScreen() throws Exception {
		
		// checkActivities is not enabled here, so the start is recorded either way; the assertion
		// on the component is what shows the explicit post screen was chosen.
		ComponentName post = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
		register(post, Intent.ACTION_SEND, "text/plain", null);
		
		Intent started = select("Twitter");
		assertEquals(post, started.getComponent());
		// The expected text is the notification's "Useless 1.0", then a blank line, then the link.
		assertEquals("Useless 1.0\n\n" + STORE_LINK, started.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void twitterStartsNothingWithoutItsPostScreen() {
		
		// Nothing is registered, so no activity start may be recorded at all.
		assertNull(select("Twitter"));
	}
	
	
	/**
	 * Registers an activity of another app for one action
	 */
	private void register(ComponentName pActivity, String pAction, String pType, String pScheme) throws Exception {
		
		IntentFilter filter = new IntentFilter(pAction);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Type and scheme are optional, so one helper covers SEND with a MIME type as well as VIEW
		// with a URL scheme.
		if(pType != null) filter.addDataType(pType);
		if(pScheme != null) filter.addDataScheme(pScheme);
		// The activity must be known to the package manager before a filter can be attached to it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(pActivity);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(pActivity, filter);
	}
	
	
	/**
	 * Launches MainActivity, selects the options menu item with this title and returns the
	 * activity that it started, or null
	 */
	private Intent select(String pTitle) {
		
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Every item is scanned; a title that matches none selects nothing, and the method then
		// returns null.
		for(int i = 0; i < menu.size(); i++){
			if(pTitle.equals(menu.getItem(i).getTitle().toString())){
				activity.onOptionsItemSelected(menu.getItem(i));
			}
		}
		// Takes the first recorded start and consumes it; returns null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
