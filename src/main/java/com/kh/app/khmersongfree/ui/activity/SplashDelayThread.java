/*
 * Waits half a second on a background thread, then opens the next screen from the splash activity.
 * The target screen depends on the app's onboarding state and on the data flag given by
 * SplashScreenActivity.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;

import com.kh.app.khmersongfree.AppHolder;
import com.kh.app.khmersongfree.versionglobal.MainVersionGlobalActivity;

final class SplashDelayThread extends Thread 

{
	final boolean dataEnabled;

	final SplashScreenActivity activity;
	
	SplashDelayThread(boolean dataEnabled,SplashScreenActivity activity) {
		super();
		this.dataEnabled = dataEnabled;
		this.activity = activity;
	}

	@Override
	public void run() 

	{  
		try
		{
			// An interrupt only prints its trace; the finally block still opens the next screen.
			sleep(500L);
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Onboarded users get the main screen and the splash is closed; otherwise the data flag decides
			Intent intent;
			// Each branch reads isOnboarded afresh. When the user is not onboarded, data off opens
			// WelcomeActivity and data on opens MainVersionGlobalActivity, and in both cases the
			// splash is left to close itself instead of finishing here.
			if(!AppHolder.getApp().isOnboarded() && !this.dataEnabled)
			{
				intent = new Intent(this.activity, WelcomeActivity.class);
				this.activity.startActivity(intent);
			} else if(!AppHolder.getApp().isOnboarded() && this.dataEnabled) {
				intent = new Intent(this.activity, MainVersionGlobalActivity.class);
				this.activity.startActivity(intent);
			} else if(AppHolder.getApp().isOnboarded() && this.dataEnabled) {
				intent = new Intent(this.activity, MainVersionGlobalActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else if(AppHolder.getApp().isOnboarded() && !this.dataEnabled) {
				intent = new Intent(this.activity, MainVersionGlobalActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else {
				intent = new Intent(this.activity, WelcomeActivity.class);
				this.activity.startActivity(intent);
			}

		}
	}

}
