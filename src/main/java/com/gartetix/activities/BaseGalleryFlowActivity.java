/*
 * Base screen for a horizontally scrolling gallery of contact tiles; subclasses supply the layout
 * and a recorder for interactions. onCreate fills the contacts array, then refreshGallery wraps it
 * in a TileAdapter. The adapter binds each Contact's title, name, status and location into a
 * recycled tile and swaps in a downloaded icon bitmap when one arrives. The selection listener
 * updates a page counter and stores the selected index. The animation callbacks turn gallery
 * scrolling off while a bounce animation runs and back on when it ends.
 */
package com.gartetix.activities;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.gartetix.domain.Contact;
import com.gartetix.util.S;
import com.bralavo.anim.FloorBounceAnimation;
import com.bralavo.interfaces.GalleryFlowInterfaces;
import com.bralavo.widget.adapters.UrlImageAdapter;
import com.obrevo.R;

public abstract class BaseGalleryFlowActivity extends Activity implements Animation.AnimationListener {
	Gallery mGalleryFlow;
	/**
	 * Items shown by the gallery; TileAdapter casts each one to Contact, so any other type here
	 * fails when its tile is bound.
	 */
	Object[] contacts;
	/**
	 * Index reselected each time the adapter is replaced; nothing here changes it from 0.
	 */
	int currentPosition = 0;

	/**
	 * The returned layout must contain the galleryflow and tPage views, because both are looked up
	 * by id.
	 */
	protected abstract int getLayoutId();
	protected abstract void record(String origin, String selection, String poll);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

	    mGalleryFlow = (Gallery) findViewById(R.id.galleryflow);
	    mGalleryFlow.setClipChildren(false);
	    
	    // Contacts must be set before refreshGallery, because createAdapter hands this array to
	    // the new adapter.
	    contacts = createItems();
	    
	    refreshGallery();
		mGalleryFlow.setPadding(0, 0, 0, 0);
		mGalleryFlow.setCallbackDuringFling(false);
		mGalleryFlow.setDrawingCacheEnabled(true);
		mGalleryFlow.setScrollbarFadingEnabled(true);
		mGalleryFlow.setScrollBarStyle(Gallery.SCROLLBARS_INSIDE_INSET);
		mGalleryFlow.setSpacing(0);
		mGalleryFlow.setWillNotCacheDrawing(true);
				    
		setGalleryFlowListeners();
	}

	/**
	 * Rebuilds the adapter from the current contacts and reselects currentPosition; any exception
	 * is only printed, so callers never see a failure.
	 */
	public void refreshGallery() {
		try {
			SpinnerAdapter adapter = createAdapter();
			mGalleryFlow.setAdapter(adapter);
			mGalleryFlow.setSelection(currentPosition, true);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bounce animation of medium length. Passing true makes this activity its listener, so its
	 * start and end toggle gallery scrolling; createShortAnimation never attaches a listener.
	 */
	private Animation createMediumAnimation(boolean setListener) {
		Animation anim = new FloorBounceAnimation(0.3F, 1);
		anim.setDuration(getResources().getInteger(R.integer.config_mediumAnimTime));

		if (setListener)
			anim.setAnimationListener(this);

		return anim;
	}
	
	SpinnerAdapter createAdapter() {
		return new TileAdapter(this, contacts);
	}

	private Animation createShortAnimation() {
		Animation anim = new FloorBounceAnimation(0.3F, 1);
		anim.setDuration(getResources().getInteger(R.integer.config_shortAnimTime));
		return anim;
	}
	
	/**
   	 *  Updates the page counter and stores the selected index when the gallery selection changes
	 */
	void setGalleryFlowListeners() {
		mGalleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					// id comes from TileAdapter.getItemId, which returns the position, so the
					// bounds check keeps the counter in range; for example, id 2 with 5 contacts
					// shows "3 of 5".
					if(contacts != null && id < contacts.length) {
						TextView tPage = (TextView) findViewById(R.id.tPage);
						tPage.setText((id+1) + " of " + contacts.length);
						
						S.put(getApplicationContext(), "CURRENT_ITEM_INDEX", id);
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
	  });
	}

	/**
	 * The cast requires the gallery view in the layout to implement GalleryFlowViewInterface;
	 * otherwise a ClassCastException is thrown here.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		((GalleryFlowInterfaces.GalleryFlowViewInterface) mGalleryFlow).setScrollingEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Scrolling stays off from here until onAnimationEnd runs, and each start is reported to the
	 * subclass through record.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		((GalleryFlowInterfaces.GalleryFlowViewInterface) mGalleryFlow).setScrollingEnabled(false);
		record("Interaction", "BeginDragging", "Carousel");
	}
		
	/**
	 * Placeholder content: a single Contact whose name and title carry a connection message, so
	 * the gallery shows one tile and the counter reads "1 of 1".
	 */
	private Object[] createItems() {
		Contact[] items = new Contact[1];
		items[0] = new Contact();
		items[0].setName("Your internet connection is dead");
		items[0].setTitle("Please refresh again in sometime");

		return items;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

    /**
     * Keeps a tile's child views in its tag, so recycled tiles skip repeated findViewById lookups.
     */
    static class ContentViewHolder {
        TextView title;
        TextView name;
        TextView status;
        TextView location;
        ImageView image;
    }   

	/**
	 * Adapter over the contacts array; it holds the same array reference, so changes to its
	 * elements show on the next bind.
	 */
	static class TileAdapter extends BaseAdapter implements UrlImageAdapter {
		final Context tContext;
		final Object[] tItems;
		
		public TileAdapter(Context context, Object[] items) {
			tContext = context;
			tItems = items;
		}
		
		@Override
		public int getCount() {
			return tItems.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
	    public void unregisterDataSetObserver (DataSetObserver observer)
	    {
	        // Null observers are ignored rather than passed on to the base class.
	        if (observer != null) {
	            super.unregisterDataSetObserver(observer);
	        }
	    }

		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View content;
	        ContentViewHolder holder;

	        // A null convertView means there is no tile to reuse, so one is inflated and given a
	        // new holder; otherwise the holder stored in the recycled view's tag is reused.
	        if (convertView == null) {
	            // Inflate content
	            LayoutInflater inflater = LayoutInflater.from(this.tContext);
	            content = inflater.inflate(R.layout.cwm_tile_content, parent, false);

	            TextView title = (TextView) content.findViewById(R.id.title);
	            TextView name = (TextView) content.findViewById(R.id.name);
	            TextView status = (TextView) content.findViewById(R.id.status);
	            TextView location = (TextView) content.findViewById(R.id.location);

	            ImageView image = (ImageView) content.findViewById(R.id.img);
	            
	            // Create view holder
	            holder = new ContentViewHolder();
	            holder.title = title;
	            holder.name = name;
	            holder.location = location;
	            holder.image = image;
	            holder.status = status;
	            
	            content.setTag(holder);
	        } else {
	            content = convertView;
	            holder = (ContentViewHolder) convertView.getTag();
	        }
	        
			holder.title.setText(((Contact) tItems[position]).getTitle());
			holder.name.setText(((Contact) tItems[position]).getName());
			holder.status.setText(((Contact) tItems[position]).getStatus());
			holder.location.setText(((Contact) tItems[position]).getLocation());
			
			// The image is reset to the default profile picture on every bind, so a recycled tile
			// does not keep the previous contact's bitmap until onImageReady replaces it.
			holder.image.setImageResource(R.drawable.profile_image);	            
	        return content;
	    }
		
		@Override
		public void downloadUrlImages(int position, View itemView,	Request request) {
			// Starts a download of this contact's icon for the given tile.
			request.download(((Contact) tItems[position]).getIcon());
		}
		
		@Override
		public void onImageFail(int position, View itemView, String url, int refId, Exception error) {
			System.out.println("Image download failed: " + position + url);
			System.out.println(error.getMessage());
			error.printStackTrace();
		}
		
		@Override
		public void onImageReady(int position, View itemView, String url, int refId, Bitmap bitmap) {
			// itemView must be a tile built by getView, since its tag is read as a
			// ContentViewHolder.
			ContentViewHolder holder = (ContentViewHolder) itemView.getTag();
			holder.image.setImageBitmap(bitmap);
		}
		
		@Override
		public void onWaitingForImage(int position, View itemView, String url, int refId) {
			System.out.println("Waiting for image: " + position + url);
		}
	}
}
