package fr.zenvavan.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the settings for one notification; set the context, title, message, icon and activity
 * before seeNotifications, as it reads them all without checks.
 */
public class Notifications {
	
	// Variable for the DEBUG
	private boolean DEBUG 					= false;
	private String  TAG						= "LKS.Notifications";
	
	
	/**
	 * Class Variable
	 */
	Context 					mContext 			= null;
	private NotificationManager notificationManager = null;
	
	/**
	 * Variable for Notifications
	 */
	private Class 				mActivityClass 		= null;
	private int					mIconResource		= -1;
	private int 				mTitle				= -1;
	/**
	 * Both seeNotifications and the cancel calls use this ID, so showing again with the same ID
	 * replaces the earlier item.
	 */
	private int					mNotificationID		= 10;
	private String				mMessage			= "";
	
	
	/**
	 * Empty Constructor
	 */
	public Notifications() {
		
	}
	
	
	/**
	 * Constructor
	 * @param pContext
	 */
	public Notifications(Context pContext) {
		
		this.mContext = pContext;
		
		// With a null context the manager stays null, and every show or cancel call would then
		// throw a NullPointerException.
		if(mContext != null){
			notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	
	
	/**
	 * Set new context
	 * @param pNewContext
	 */
	public void setContext(Context pNewContext){
		
		this.mContext = pNewContext;
		
		// A null context leaves the previous manager in place.
		if(mContext != null){
			notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	
	
	/**
	 * Method to set the icon for the notification item
	 * resource
	 * @param pIconID 		-->	The ID of the resource image
	 */
	public void setIcon(int pIconID){
		
		this.mIconResource = pIconID;
	}
	
	
	/**
	 * Method to set the title of the Notification item
	 * @param pTitle 		--> the Title string ressource
	 */
	public void setTitle(int pTitle){
		
		this.mTitle = pTitle;
	}
	

	/**
	 * Method to set the message of the Notification item
	 * @param pMessage		--> The message string resource
	 */
	public void setMessage(int pMessage){
		
		// The string is resolved at once, so a context must already be set.
		this.mMessage = mContext.getResources().getString(pMessage);
	}
	
	
	/**
	 * Method to set the message of the Notification item
	 * @param pMessage		--> The message string
	 */
	public void setMessage(String pMessage){
		
		this.mMessage = pMessage;
	}

	
	/**
	 * Method to set the activity that will be launched then the
	 * notification item is clicked
	 * @param pActivity		--> The activity to launched
	 */
	public void setActivityClass(Class pActivity){

		this.mActivityClass = pActivity;
	}
	
	
	/**
	 * Method to set the ID of the notification item
	 * @param pID		--> The ID for the notification item
	 */
	public void setNotificationID(int pID){
	
		this.mNotificationID = pID;
	}
	
	
	/**
	 * Method to set all informations to send a notification item
	 * @param pTitle		--> The Title string resource
	 * @param pMessage		--> The Message string resource
	 * @param pIconID		--> The Icon
	 * @param pActivity		--> The Activity to launched
	 */
	public void setAllInformations(int pTitle, int pMessage, int pIconID, Class pActivity){
		
		this.mIconResource 		= pIconID;
		this.mTitle				= pTitle;
		// As in setMessage, the context must be set before this call.
		this.mMessage			= mContext.getResources().getString(pMessage);
		this.mActivityClass		= pActivity;
	}
	
	
	/**
	 * Method to set all informations to send a notification item
	 * @param pTitle		--> The Title string resource
	 * @param pMessage		--> The Message string
	 * @param pIconID		--> The Icon
	 * @param pActivity		--> The Activity to launched
	 */
	public void setAllInformations(int pTitle, String pMessage, int pIconID, Class pActivity){
		
		this.mIconResource 		= pIconID;
		this.mTitle				= pTitle;
		this.mMessage			= pMessage;
		this.mActivityClass		= pActivity;
	}
	
	
	/**
	 * Method to see notificationItem
	 */
	public void seeNotifications(){
		
		// The title is resolved only here, so its default of -1 must be replaced with a real
		// string resource first.
		Notification notification = new Notification(mIconResource, this.mMessage, System.currentTimeMillis());
		 
		Intent notificationIntent = new Intent(mContext, this.mActivityClass);
		
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		
	    notification.setLatestEventInfo(mContext, mContext.getResources().getString(mTitle), mMessage, contentIntent);
		  
	    notificationManager.notify(mNotificationID, notification);
	}
	
	
	/**
	 * Method to cancel Notification item
	 */
	public void cancelNotitication(){
		
		notificationManager.cancel(mNotificationID);
	}
	
	
	/**
	 * Method to cancel All Notifications items
	 */
	public void cancelAllNotitication(){
		
		notificationManager.cancelAll();
	}
}
