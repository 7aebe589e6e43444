/*
 * Screen for editing the user's own title, phone, LinkedIn and Twitter values, prefilled from
 * intent extras. The save button posts the four current field values with the user's id. It then
 * passes the same values to S.put, shows a toast if a response came back and logs a save event.
 * The back button closes the screen; unlike AddActivity, saving leaves it open.
 */
package com.gartetix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gartetix.listeners.EditProfileButtonListener;
import com.gartetix.util.RestClient;
import com.gartetix.util.S;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obrevo.R;

public class EditActivity extends BaseUpdateActivity {
	GoogleAnalyticsTracker tracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		this.tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker, dispatching every 60 seconds
		this.tracker.start("UA-XXXXXXXX-X", 60, getApplicationContext());
		
		// Send a page tracking hit to Google Analytics
		tracker.trackPageView("/mobile/view_self_info");

		super.onCreate(savedInstanceState);
		
		// Empty-string defaults apply only when there are no extras; with extras present, any
		// absent key gives null.
		String title = "";
		String phone = "";
		String linkedin = "";
		String twitter = "";
		
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
		    title = extras.getString("title");
		    phone = extras.getString("phone");
		    linkedin = extras.getString("linkedin");
		    twitter = extras.getString("twitter");
		}  
		
		// The layout is set after the extras are read but before any findViewById, which depends
		// on it.
		setContentView(R.layout.cwm_activity_edit);
		
		TextView tvTitle = (TextView) findViewById(R.id.editTitle);
		tvTitle.setText(title);

		TextView tvPhone = (TextView) findViewById(R.id.editPhone);
		tvPhone.setText(phone);

		TextView tvTwitter = (TextView) findViewById(R.id.editTwitter);
		tvTwitter.setText(twitter);

		TextView tvLinkedin = (TextView) findViewById(R.id.editLinkedin);
		tvLinkedin.setText(linkedin);
		
		Button bBack = (Button) findViewById(R.id.btnBack);
	    bBack.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	EditActivity.this.finish();
	      }
	    });			

        Button bSave = (Button) findViewById(R.id.btnSave);
	    // The initial values are passed into the listener, but onClick reads the fields again at
	    // click time, so the user's edits are what gets sent.
	    EditProfileButtonListener edl = new EditProfileButtonListener(this, title, phone, linkedin, twitter) {
	        @Override
	        public void onClick(View v) {
	        	RestClient client = new RestClient("https://api.example/user/updateinfo.action"); 
	          TextView tvTitle = (TextView)getActivity().findViewById(R.id.editTitle);
	          TextView tvPhone = (TextView)getActivity().findViewById(R.id.editPhone);
	          TextView tvTwitter = (TextView)getActivity().findViewById(R.id.editTwitter);
	          TextView tvLinkedin = (TextView)getActivity().findViewById(R.id.editLinkedin);
	          // An exception anywhere in this block shows the fatal toast and skips whatever steps
	          // come after it, including the local writes and the event.
	          try
	          {
	          	  client.AddParam("cwm_fbid", getUserId());
	              client.AddParam("title", tvTitle.getText().toString());
	              client.AddParam("phone", tvPhone.getText().toString());
	              client.AddParam("linkedin", tvLinkedin.getText().toString());
	              client.AddParam("twitter", tvTwitter.getText().toString());

	              client.Execute(RestClient.RequestMethod.POST);

	              String response = client.getResponse();
		          // The local writes happen only after Execute returns, so a request that throws
		          // skips them; a null response still stores them.
		          S.put(EditActivity.this.getApplicationContext(), "twitter", tvTwitter.getText().toString());
		          S.put(EditActivity.this.getApplicationContext(), "phone", tvPhone.getText().toString());
		          S.put(EditActivity.this.getApplicationContext(), "linkedin", tvLinkedin.getText().toString());
		          S.put(EditActivity.this.getApplicationContext(), "title", tvTitle.getText().toString());

	              if(response != null)
	            	  Toast.makeText(getActivity().getApplicationContext(), "Saved successfully", Toast.LENGTH_SHORT).show();
	              
	              // The save event is logged even when the response is null and no toast was
	              // shown.
	              EditActivity.this.tracker.trackEvent("Save", "Click", "info", 1);
	          }
	          catch (Exception e) { e.printStackTrace(); EditActivity.this.displayFatal(); }
	        }
	      };	
	    bSave.setOnClickListener(edl);
		
	}

}
