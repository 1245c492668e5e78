package com.elnoto.android.partycast;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.r;
import com.google.android.gms.analytics.w;
import com.elnoto.android.partycast.support.CrashReporter;

import java.util.HashMap;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri = "http://crash-reports.example/acra/acra_partycast.php?email=reports@crash-reports.example")
public class PartyCastApp extends Application {
	// Maps each tracker type to its Analytics tracker object, one tracker per type.
	
	HashMap<TrackerType, w> trackers = new HashMap<TrackerType,w>();
	
		 
    	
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
	synchronized public w getTracker(TrackerType trackerId) {
		// Each tracker type is created once and then reused; synchronized keeps two threads from
		// creating the same type twice.
		if (!trackers.containsKey(trackerId)) {

			l analytics = l.a((Context) this);
			analytics.a(false);
			
			// APP_TRACKER is built from a property ID string; every other type uses the XML
			// configuration.
			w tracker = (trackerId == TrackerType.APP_TRACKER) ? analytics.a("UA-XXXXXXXX-X") : analytics.a(R.xml.global_tracker);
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
		getTracker(TrackerType.APP_TRACKER).a(new r()
		.a(screenName).a(false).a());
	}
}
