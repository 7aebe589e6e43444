/*
 * Base for screens that submit profile changes. It gives subclasses the stored user id and shared
 * ways to report results: an alert for errors or success, a toast for fatal errors or success, and
 * a busy progress dialog created on request by id.
 */
package com.gartetix.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Toast;

import com.gartetix.util.S;

import java.util.StringTokenizer;

public class BaseUpdateActivity extends Activity {
	
	/**
	 * Dialog ids for onCreateDialog; only DIALOG_BUSY builds a dialog, and every other id yields
	 * null.
	 */
	static final int DIALOG_PAUSED = 0;
	static final int DIALOG_BUSY = 1;
	static final int DIALOG_ERROR = 2;
	static final int DIALOG_WARNING = 3;
	static final int DIALOG_SUCCESS = 4;
	
	public String getFBUserId() {
		return S.get(this, S.S_FBID);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;

    	switch(id) {
    	case DIALOG_BUSY:
    		dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
    		break;
    	default:
            dialog = null;
    	}
    	return dialog;
    }
	
	public void displayError(String error)
	{
		// Put each list item on its own line
		String msg = error.replace("</li>", "+");
		StringBuilder errorMsg = new StringBuilder(256);
		// Example: "<li>a</li><li>b</li>" becomes "<li>a+<li>b+", which splits into "<li>a" and
		// "<li>b", each trimmed and followed by a line break; any "+" already in the text also
		// splits it.
		StringTokenizer st = new StringTokenizer(msg, "+");
		while (st.hasMoreTokens())
	      {
	        errorMsg.append(st.nextToken().trim()).append("<br />");
	      }
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		 builder.setTitle("Error processing request").setMessage(Html.fromHtml(errorMsg.toString())).setPositiveButton("Ok", new DialogInterface.OnClickListener()
		 {
		   @Override
		   public void onClick(DialogInterface dialog, int id)
		    {
		        dialog.dismiss();
		    }
		  });

	    builder.create().show();
	}

	/**
	 * Unlike displayError, this alert is built without any button.
	 */
	public void displaySuccess(String message)
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Success")
	                  .setMessage(Html.fromHtml(message));

	    builder.create().show();
	}
	
	public void displayFatal()
	{
	    Toast.makeText(getApplicationContext(),
	      "There was a fatal error processing your request.\n\nPlease try again", 3000).show();
	}
	
	public void displaySuccessToast()
	{
	    Toast.makeText(getApplicationContext(), "Request processed successfully", 3000).show();
	}	

}
