/*
 * Posts two notifications with distinct IDs through separate Notifications instances. It then
 * checks, against the shadow manager's count, that cancelling one removes only its own ID, while
 * cancelling all clears every notification, including the one another instance posted. The show
 * helper fixes the call order: configure, set the ID, then post.
 */
package fr.zenvavan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import fr.zenvavan.useless.MainActivity;
import fr.zenvavan.useless.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	
	@Test
	public void cancelRemovesOnlyItsOwnIdAndCancelAllTheRest() {
		
		Context context = RuntimeEnvironment.getApplication();
		ShadowNotificationManager manager = shadowOf((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
		Notifications first = show(context, 1);
		Notifications second = show(context, 2);
		assertEquals(2, manager.size());
		
		// ID 2 must remain afterwards, which shows the cancel used ID 1 and did not clear
		// everything.
		first.cancelNotitication();
		assertEquals(1, manager.size());
		assertNotNull(manager.getNotification(2));
		
		second.cancelAllNotitication();
		assertEquals(0, manager.size());
	}
	
	
	private Notifications show(Context pContext, int pID) {
		
		Notifications notifications = new Notifications(pContext);
		notifications.setAllInformations(R.string.app_name, "Message " + pID, android.R.drawable.ic_dialog_info, MainActivity.class);
		// Set before seeNotifications so the post uses this ID; two posts with the same ID would
		// replace each other and leave a count of 1.
		notifications.setNotificationID(pID);
		notifications.seeNotifications();
		return notifications;
	}
}
