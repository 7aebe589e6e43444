/*
 * Profile detail screen with a three-segment bar for Twitter, Facebook and LinkedIn; tapping a
 * segment loads that network's profile page into the embedded WebView. Profile values arrive as
 * intent extras. Each segment's icon is colored when a usable value exists and gray otherwise.
 * onAction applies the same test to choose between the profile page and a not-available page,
 * logging a Google Analytics event either way.
 */
package com.gartetix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.widget.tabs.SegmentedButtonGroup;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obrevo.R;

public class DetailsActivity extends Activity implements ActionInterfaces.Item.ActionItem.OnActionListener {
	WebView webView;
	
	private String name;
	private String titleText;
	private String image;
	
	private String facebook;
	private String linkedin;
	private String twitter;
	GoogleAnalyticsTracker tracker;
	
	protected int getLayoutId()
	{
		return R.layout.cwm_details;
	}  

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		this.tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker, dispatching every 60 seconds
		this.tracker.start("UA-XXXXXXXX-X", 60, getApplicationContext());
		
		// Send a page tracking hit to Google Analytics
		tracker.trackPageView("/mobile/view_details");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cwm_details); 

		// These defaults apply only when there are no extras; with extras present, a missing key
		// sets its field to null, which the null checks below handle.
		name = "";
		titleText = "";
		image = "";
		facebook = "";
		linkedin = "";
		twitter = "";
		
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
		    name = extras.getString("name");
		    facebook = extras.getString("facebook");
		    titleText = extras.getString("title");
		    image = extras.getString("image");
		    linkedin = extras.getString("linkedin");
		    twitter = extras.getString("twitter");
		}  
    
		ActionInterfaces.Item.ActionItem twAction = new ActionInterfaces.Item.ActionItem("Twitter")
        .setOnActionListener(this);
		
		if(twitter != null && twitter.length() >= 1)
			twAction.setIcon(R.drawable.twitter);
		else
			twAction.setIcon(R.drawable.twitter_gray);
		
		ActionInterfaces.Item.ActionItem fbAction = new ActionInterfaces.Item.ActionItem("Facebook")
        .setOnActionListener(this);
		
		if(facebook != null && facebook.length() >= 1)
			fbAction.setIcon(R.drawable.facebook);
		else
			fbAction.setIcon(R.drawable.facebook_gray);
		
		ActionInterfaces.Item.ActionItem lnAction = new ActionInterfaces.Item.ActionItem("LinkedIn")
        .setOnActionListener(this);
		
		// The LinkedIn value also counts as missing when it equals one of four bare profile-path
		// prefixes that have no user part.
		if(linkedin != null && linkedin.length() >= 1 && !linkedin.equals("linkedin.com/in/") && !linkedin.equals("linkedin.com/in") && !linkedin.equals("http://linkedin.com/in") && !linkedin.equals("http://www.linkedin.com/in/"))
			lnAction.setIcon(R.drawable.linkedin);
		else
			lnAction.setIcon(R.drawable.linkedin_gray);
    
		// Segments are added in Twitter, Facebook, LinkedIn order, and each action's title is the
		// string onAction matches on.
		SegmentedButtonGroup sb = (SegmentedButtonGroup)findViewById(R.id.segmentedButtons);
        sb.beginLayout()
          .addAction(twAction)
          .addAction(fbAction)
          .addAction(lnAction)
          .endLayout();
        
		webView = (WebView) findViewById(R.id.webView);
	}
	
	@Override
	public void onAction(View view, ActionInterfaces.Item.ActionItem item)
	{
		String title = item.getTitle();

		// An empty or null title becomes NoText, which matches none of the branches below, so such
		// a tap does nothing.
		if (TextUtils.isEmpty(title))
			title = "NoText";


		if(title.equals("Twitter")) {
			if(twitter != null && twitter.length() >= 1) {
				tracker.trackEvent("View_Details_Tab", "Click", "Twitter_Available", 1);
				// A handle such as "@name" loses its leading '@' before it is appended to the
				// profile address; "name" is appended as is.
				if(twitter.charAt(0) == '@')
					webView.loadUrl("http://www.twitter.com/" + twitter.substring(1));
				else
					webView.loadUrl("http://www.twitter.com/" + twitter);
			}
			else {
				tracker.trackEvent("View_Details_Tab", "Click", "Twitter_Not_Available", 1);
				// Each network's not-available page gets its own query value: 0 for Twitter, 1 for
				// Facebook, 2 for LinkedIn.
				webView.loadUrl("http://app.example/profile/nf.jsp?q=0");
			}
		}
		if(title.equals("Facebook")) {
			if(facebook != null && facebook.length() >= 1) {
				tracker.trackEvent("View_Details_Tab", "Click", "Facebook_Available", 1);
				webView.loadUrl("http://www.facebook.com/" + facebook);
			}
			else {
				tracker.trackEvent("View_Details_Tab", "Click", "Facebook_Not_Available", 1);
				webView.loadUrl("http://app.example/profile/nf.jsp?q=1");
			}
					}
		if(title.equals("LinkedIn")) {
			// This is the same test as the icon choice in onCreate, so the icon and the tap result
			// agree only while both are changed together.
			if(linkedin != null && linkedin.length() >= 1 && !linkedin.equals("linkedin.com/in/") && !linkedin.equals("linkedin.com/in") && !linkedin.equals("http://linkedin.com/in") && !linkedin.equals("http://www.linkedin.com/in/")) {
				tracker.trackEvent("View_Details_Tab", "Click", "LinkedIn_Available", 1);
				if(!linkedin.startsWith("http://") && !linkedin.startsWith("https://"))
					webView.loadUrl("http://" + linkedin);
				else
					webView.loadUrl(linkedin);
			}
			else {
				tracker.trackEvent("View_Details_Tab", "Click", "LinkedIn_Not_Available", 1);
				webView.loadUrl("http://app.example/profile/nf.jsp?q=2");
			}
					}

	}

	/**
	 * The accessors only read or replace fields. A setter called after onCreate does not recolor
	 * the icons, but onAction uses the new value on the next tap.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getLinkedin() {
		return linkedin;
	}

	public void setLinkedin(String linkedin) {
		this.linkedin = linkedin;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
}
