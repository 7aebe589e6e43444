/*
 * Screen that sends a connection request. The save button posts the stored user id and the handle
 * typed into the handle field, shows a toast when a response comes back, and closes the screen;
 * the back button just closes it. A page view is logged to Google Analytics before the screen is
 * built.
 */
package com.gartetix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gartetix.listeners.EditProfileButtonListener;
import com.gartetix.util.RestClient;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obrevo.R;

public class AddActivity extends BaseUpdateActivity {
	GoogleAnalyticsTracker tracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker, dispatching every 60 seconds
		this.tracker.start("UA-XXXXXXXX-X", 60, getApplicationContext());
		
		// Send a page tracking hit to Google Analytics
		tracker.trackPageView("/mobile/add");
		
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.cwm_add);
		
		Button bBack = (Button) findViewById(R.id.btnBack);
	    bBack.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	AddActivity.this.finish();
	      }
	    });			

        Button bSave = (Button) findViewById(R.id.btnSave);
	    // The listener reads the handle field when it is clicked, so text typed after onCreate is
	    // what gets sent.
	    EditProfileButtonListener edl = new EditProfileButtonListener(this) {
	        @Override
	        public void onClick(View v) {
	        	RestClient client = new RestClient("https://app.example/profile/mobile/sendConnect.jsp"); 
	        	TextView tvHandle = (TextView)getActivity().findViewById(R.id.handle);
	          try
	          {
	          	  client.AddParam("userId", AddActivity.this.getFBUserId());
	              client.AddParam("connect", tvHandle.getText().toString());

	              client.Execute(RestClient.RequestMethod.POST);

	              String response = client.getResponse();
	              // A null response shows no toast, but the screen still finishes; an exception
	              // anywhere in the try block skips finish, keeps the screen open and shows the
	              // fatal-error toast instead.
	              if(response != null)
	            	  Toast.makeText(getActivity().getApplicationContext(), "Request for connection sent successfully", Toast.LENGTH_SHORT).show();
	              AddActivity.this.finish();
	          }
	          catch (Exception e) { e.printStackTrace(); AddActivity.this.displayFatal(); }
	        }
	      };	
	    bSave.setOnClickListener(edl);
	}	
}
