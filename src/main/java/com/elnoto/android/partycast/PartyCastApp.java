package com.elnoto.android.partycast;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elnoto.android.partycast.support.CrashReporter;

import java.util.HashMap;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri = "http://crash-reports.example/acra/acra_partycast.php?email=reports@crash-reports.example")
public class PartyCastApp extends Application {
	// Maps each tracker type to its Analytics tracker object, one tracker per type.
	
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType,Tracker>();
	
		 
    	
	    /**
	     * Sets up crash reporting and the global tracker when the application starts.
	     */
	    @Override
	public void onCreate()
	{
	    // The following line triggers the initialization of ACRA
	    ACRA.init(this);
	    // ACRA.init runs before everything else here, so failures later in onCreate can still be
	    // reported.
	    super.onCreate();
	    // getInstance returns null until this line has run.
	    instance = this;
	    
	    // Create the global Analytics tracker up front.
	    getTracker(TrackerType.GLOBAL_TRACKER);
		    
	    HashMap<String, String> headerMap = new HashMap<String, String>();
	    headerMap.put("my_app_info", "custom data");
	    // Replaces the report sender after init; every report goes through CrashReporter with
	    // headerMap.
	    ACRA.getErrorReporter().setReportSender(new CrashReporter(headerMap));
	}
	    
	private static PartyCastApp instance;
	    
	public static PartyCastApp getInstance(){
	        return instance;
	}

	/**
	 * Dictionary of our Google Analytics Trackers
	 * @param trackerId The identifier of the desired Tracker
	 * @return Our Google Analytics Tracker object
	 */
	synchronized public Tracker getTracker(TrackerType trackerId) {
		// Each tracker type is created once and then reused; synchronized keeps two threads from
		// creating the same type twice.
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setDryRun(false);
			
			// APP_TRACKER is built from a property ID string; every other type uses the XML
			// configuration.
			Tracker tracker = (trackerId == TrackerType.APP_TRACKER) ? analytics.newTracker("UA-XXXXXXXX-X") : analytics.newTracker(R.xml.global_tracker);
			trackers.put(trackerId, tracker);

		}
		return trackers.get(trackerId);
	}
	
	/**
	 * Returns the key unchanged.
	 */
	public static String identity(String key) {
		return key;
	}
	
	/**
	 * Creates APP_TRACKER on first use if onCreate has not done so.
	 */
	public void sendScreenName(String screenName) {

		// track this to the google analytic
		getTracker(TrackerType.APP_TRACKER).send(new HitBuilders.ExceptionBuilder()
		.setDescription(screenName).setFatal(false).build());
	}
}
