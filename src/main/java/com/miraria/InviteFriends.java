/*
 * Shows a searchable grid of Facebook friends who can be invited, lets the user tick them, and
 * sends game requests in batches, with a separate text-share path. onCreate binds and sizes the
 * views, then checks the user_friends permission through the Graph API. Only when it is granted
 * are invitable friends fetched into allFriends and filteredFriends. The boolean array selected
 * follows filteredFriends index for index and is used by the rows, select-all, search and invite.
 * Each successful dialog result sends the next batch; after the last one the activity logs
 * analytics and closes.
 */
package com.miraria;

import app.base.BaseActivity;
import ui.ViewUtils;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.github.abdularis.civ.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;



import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.Analytics;
import utils.ApiClient;
import utils.C;
import utils.ConfigStore;
import utils.CrashHandler;
import utils.Logger2;
import utils.PreferenceManager;

public class InviteFriends extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	ImageView backButton;
	TextView titleView;
	TextView emptyView;
	GridView friendsGrid;
	/**
	 * One flag per entry of filteredFriends, same index; it is replaced whenever the list is
	 * rebuilt, so its length follows the current filtered list.
	 */
	boolean [] selected;
	Button inviteButton;
	CheckBox selectAllCheckBox;
	FriendsAdapter friendsAdapter;
	CallbackManager callbackManager;
	Handler handler;
	C config = C.getInstance();
	EditText searchEdit;
	/**
	 * Friends currently shown; holds the same map objects as allFriends, each with "id", "name"
	 * and "image" keys.
	 */
	ArrayList<HashMap<String,String>> filteredFriends = new ArrayList<HashMap<String,String>>();
	/**
	 * Number of entries in batches, set by collectSelectedIds and compared with inviteIndex to
	 * decide whether another dialog is needed.
	 */
	int batchCount;
	int pageIndex = 0;	
	/**
	 * Read from the launching intent's "isFromDashBoard" extra; it chooses which screen's handler
	 * gets message 3003 when the permission is refused.
	 */
	boolean fromDashboard = false;
	FrameLayout shareButton;
	/**
	 * Index into batches of the request now being sent; reset to 0 by collectSelectedIds and
	 * advanced on each successful dialog result.
	 */
	int inviteIndex = 0;
	/**
	 * Comma-joined id strings, one per game request dialog.
	 */
	JSONArray batches = new JSONArray();
	TextView headerText;
	TextView subHeaderText;
	TextView inviteCodeText;
	ApiClient inviteHelper;
	/**
	 * Unfiltered result of the friends request; the search filter always starts from this list.
	 */
	ArrayList<HashMap<String,String>> allFriends = new ArrayList<HashMap<String,String>>();
	
	/**
	 * Asks the Graph API for the current user's permissions; the callback runs
	 * onPermissionsResponse, which decides whether friends are loaded or the screen closes.
	 */
	private void requestPermissions() {
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),  "/"+PreferenceManager.getFacebookId()+"/permissions",  null, HttpMethod.GET, new GraphRequest.Callback() {
			public void onCompleted(GraphResponse response) {
				onPermissionsResponse(response);
			}
		});
		request.executeAsync();
	}
	
	private void bindViews(){

		titleView = findViewById(R.id.tv_title);
		backButton = findViewById(R.id.btn_close);
		friendsGrid = findViewById(R.id.grid_friends);
		inviteButton = findViewById(R.id.btn_invite);
		emptyView = findViewById(R.id.tv_no_friends);
		emptyView.setVisibility(View.GONE);
		
		selectAllCheckBox = findViewById(R.id.cb_select_all);
		searchEdit = findViewById(R.id.et_search);
		// Every text change re-filters from allFriends. Before friends arrive friendsAdapter is
		// null, so the call throws and the exception is reported here instead of crashing.
		searchEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            	try {
            		friendsAdapter.filterFriends(searchEdit.getText().toString()); 
            	} catch (Exception ex) {
					config.reportException(ex);
					
            		ex.printStackTrace();
            	} 
                           
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		
		shareButton = (FrameLayout) findViewById(R.id.fl_share);
		ViewUtils.withClickEffect(shareButton).setOnClickListener(this);
		headerText = findViewById(R.id.tv_share_header);
		subHeaderText = findViewById(R.id.tv_share_sub_header);
		inviteCodeText = findViewById(R.id.tv_invite_amount);
		// If formatNumber throws, the raw inviteAmount is shown as plain text instead.
		try {
			
			inviteCodeText.setText(config.formatNumber(config.inviteAmount));
		} catch (Exception ex) {
			config.reportException(ex);
			inviteCodeText.setText(config.inviteAmount + "");
		}
		headerText.setTypeface(config.typeface);
		headerText.setTextColor(Color.WHITE);
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
		
		subHeaderText.setTypeface(config.typeface);
		subHeaderText.setTextColor(Color.WHITE);
		subHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
		
		inviteCodeText.setTypeface(config.typeface);
		inviteCodeText.setTextColor(Color.WHITE);
		inviteCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(32));
		
		
		inviteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(25));
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(35));
		
		
		selectAllCheckBox.setTypeface(config.typeface);
		inviteButton.setTypeface(config.typeface);
		titleView.setTypeface(config.typeface);
		emptyView.setTypeface(config.typeface);
		
		// Runs after every view above is found, since applyLayoutParams reads and changes their
		// layout params.
		applyLayoutParams();
		
		ViewUtils.withClickEffect(backButton).setOnClickListener(this);
		ViewUtils.withClickEffect(inviteButton).setOnClickListener(this);
		
		selectAllCheckBox.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Fetches invitable friends in one request of up to 5000 entries; the response goes to
	 * onFriendsResponse.
	 */
	private void loadInvitableFriends(){
		String fqlQuery = "me/invitable_friends?access_token="+AccessToken.getCurrentAccessToken().getToken()+"&limit=5000";
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),  fqlQuery, null, HttpMethod.GET, new GraphRequest.Callback() {
			public void onCompleted(GraphResponse response) {
				onFriendsResponse(response);
			}
		});
		request.executeAsync();
	}
	
	private void initHandler() {
		// The callback ignores every message; returning false lets Handler fall through to its own
		// handleMessage.
		handler = new Handler(msg -> {
            return handleMessage(msg);
        });
	}

	/**
	 * Opens the Maintenance screen with the given code in the "value" extra, sliding it in from
	 * the left.
	 */
	private void openMaintenance(int key)
	{
		Intent intent = new Intent(InviteFriends.this, Maintenance.class);
		intent.putExtra("value", key);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	/**
	 * getApplicationInfo throws NameNotFoundException when the package is not installed, which
	 * becomes false here.
	 */
	private boolean isPackageInstalled(String packagename) {
		try {
			getPackageManager().getApplicationInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			config.reportException(e);
			return false;
		}
	}
	
	/**
	 * Adapter over one list of friend maps; row checkboxes read and write the outer selected array
	 * by position, so that array must be at least as long as the list.
	 */
	private class FriendsAdapter extends BaseAdapter{

		ArrayList<HashMap<String,String>> items;
		ViewHolder holder;
		public FriendsAdapter(ArrayList<HashMap<String,String>> list) {
			items = list;
			
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the map, so callers get an Integer index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView==null){

				// Only newly inflated rows are sized and styled; recycled rows keep that setup and
				// are found again through the ViewHolder tag.
				convertView = getLayoutInflater().inflate(R.layout.item_invite_friend, parent, false);
				holder = new ViewHolder();
				holder.rowLayout = convertView.findViewById(R.id.ll_friend_row);
				holder.avatar = convertView.findViewById(R.id.iv_friend_avatar);
				holder.nameText = convertView.findViewById(R.id.tv_friend_name);
				holder.subtitleText = convertView.findViewById(R.id.tv_friend_subtitle);
				holder.checkBox = convertView.findViewById(R.id.cb_friend);

				
				holder.nameText.setTypeface(config.typeface);
				int h = config.scaleHeight(75);
				FrameLayout.LayoutParams paramsss = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
				holder.rowLayout.setLayoutParams(paramsss);
				
				int w = config.scaleWidth(52);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w, w);
				params2.rightMargin = w/2;
				params2.leftMargin = config.scaleWidth(20);
				holder.avatar.setLayoutParams(params2);
				
				int w1 = config.scaleWidth(35);
				// Keeps the checkbox at a 35:30 width-to-height ratio; w1 = 70 gives h1 = 70*30/35
				// = 60, with integer division truncating.
				int h1 = w1*30/35;//35,30

				LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(w1, h1);
				params22.rightMargin = config.scaleWidth(20);
				holder.checkBox.setLayoutParams(params22);
				
				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
				holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
				
				holder.nameText.setTypeface(config.typeface);
				holder.subtitleText.setTypeface(config.typeface);
				holder.subtitleText.setVisibility(View.GONE);
				convertView.setTag(holder);

			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The image URL passes through resolveImageUrl; the default avatar shows while loading
			// and on failure.
			Glide.with(InviteFriends.this)
			.load(config.resolveImageUrl(items.get(position).get("image")))
			.placeholder(R.drawable.default_avatar)
			.error(R.drawable.default_avatar)
			.into(holder.avatar);
			
			holder.nameText.setText(items.get(position).get("name"));

			// The listener is removed before setChecked so that restoring a recycled row's state
			// does not fire the previous row's listener and write into another position of
			// selected.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(selected[position]);
			// The lambda captures this row's position, so toggling writes to the matching index of
			// selected.
			holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setItemChecked(position, buttonView, isChecked));
			
			return convertView;
		}

		/**
		 * Only the array changes; no row is redrawn.
		 */
		private void setItemChecked(int pos, CompoundButton button, boolean isChecked) {
			selected[pos] = isChecked;
		}

		public class ViewHolder{
			CircleImageView avatar;
			TextView nameText, subtitleText;
			LinearLayout rowLayout;
			CheckBox checkBox;
		}
		
		/**
		 * Rebuilds filteredFriends from allFriends by case-insensitive substring match on the
		 * name, with the query trimmed; the query " Ann" matches "Joanna". Every match starts
		 * selected and gets a new adapter. When nothing matches the grid keeps no adapter and
		 * shows nothing. A friend map without "name" throws, which is reported.
		 */
		public void filterFriends(String text){
			
			 try {
				 
	            	
	            	filteredFriends.clear();
	            	friendsGrid.setAdapter(null);
	            	if (text.isEmpty()) {
	            		
	            		// An empty query restores the whole list.
	            		filteredFriends.addAll(allFriends);
		            }
		            else{
		            	
		            	for (int i=0;i<allFriends.size();i++) {
		            		String userName = allFriends.get(i).get("name");

		            		if (userName.toLowerCase().contains(text.toLowerCase().trim())) {
		            		
			            		HashMap<String, String> mm = allFriends.get(i);
			            		filteredFriends.add(mm);
			            		
		            		}
		            	}
		            }
		            
		            if (!filteredFriends.isEmpty()) {
		            	
		            	// selected is replaced only when there is at least one match.
		            	selected = new boolean[filteredFriends.size()];
			        	Arrays.fill(selected, true);
			        	
			        	friendsAdapter = new FriendsAdapter(filteredFriends);
			    		friendsGrid.setAdapter(friendsAdapter);
			    		
					}
		            
	            } catch (Exception e) {
					config.reportException(e);
					
	            }
		}

	}

	/**
	 * Returns false for every message, marking it as not handled.
	 */
	private static boolean handleMessage(Message msg) {
        return false;
    }
	
	/**
	 * Sizes views from scaleWidth and scaleHeight, keeping fixed ratios where a height follows a
	 * width. Several views' existing params are edited in place, which takes effect because this
	 * runs from onCreate before the first layout pass. The casts assume the parent types used in
	 * activity_invite_friends; changing a parent there throws ClassCastException.
	 */
	private void applyLayoutParams(){
			
		int w = config.scaleWidth(76);
		FrameLayout.LayoutParams paramsBtn = new FrameLayout.LayoutParams(w,w);
		paramsBtn.gravity = Gravity.TOP | Gravity.RIGHT;
		
		backButton.setLayoutParams(paramsBtn);
		
		FrameLayout.LayoutParams paramsTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsTitle.gravity = Gravity.CENTER;
		
		titleView.setLayoutParams(paramsTitle);
		
		FrameLayout.LayoutParams paramsGrid = (FrameLayout.LayoutParams) friendsGrid.getLayoutParams();
		paramsGrid.setMargins(config.scaleWidth(20),  config.scaleWidth(20),  config.scaleWidth(20),  config.scaleWidth(20));
		
		int hhhh = config.scaleHeight(90);
		LinearLayout.LayoutParams ttuuiippp = (LinearLayout.LayoutParams) findViewById(R.id.ll_bottom_bar).getLayoutParams();
		ttuuiippp.height = hhhh;
		
		int w0 = config.scaleWidth(230);
		// Keeps the select-all box at 230:60; w0 = 460 gives h0 = 120.
		int h0 = w0*60/230;
		LinearLayout.LayoutParams paramsCheckbox = (LinearLayout.LayoutParams) findViewById(R.id.cb_select_all).getLayoutParams();
		paramsCheckbox.leftMargin = config.scaleWidth(30);
		paramsCheckbox.width = w0;
		paramsCheckbox.height = h0;
		
		selectAllCheckBox.setPadding(config.scaleWidth(75), 0, 0, 0);
		selectAllCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(20));
		selectAllCheckBox.setTypeface(config.typeface);
		
		int w00 = config.scaleWidth(160);
		// Invite button ratio 160:60; w00 = 320 gives h00 = 120.
		int h00 = w00*60/160;
		LinearLayout.LayoutParams params01 = new LinearLayout.LayoutParams(w00, h00);
		params01.rightMargin = config.scaleWidth(20);
		inviteButton.setLayoutParams(params01);
		inviteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));
		
		LinearLayout.LayoutParams params001 = (LinearLayout.LayoutParams) findViewById(R.id.et_search).getLayoutParams();
		
		int w000 = config.scaleWidth(430);
		// Search field ratio 430:68; w000 = 860 gives h000 = 136.
		int h000 = w000*68/430;
		searchEdit.setPadding(config.scaleWidth(40), 0, config.scaleWidth(20), 0);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(28));
		searchEdit.setTypeface(config.typeface);
		params001.width = w000;
		params001.height = h000;
		
		LinearLayout.LayoutParams paramsTittleText = (LinearLayout.LayoutParams) findViewById(R.id.ll_header).getLayoutParams();
		paramsTittleText.height = config.scaleHeight(120);
		paramsTittleText.topMargin = config.scaleHeight(15);
		paramsTittleText.bottomMargin = config.scaleHeight(5);
		
		LinearLayout.LayoutParams devider0 = (LinearLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
		devider0.height = config.scaleHeight(2);
		devider0.leftMargin = config.scaleWidth(25);
		devider0.topMargin = config.scaleHeight(10);
		devider0.rightMargin = config.scaleHeight(25);
		
		FrameLayout.LayoutParams ll1 = (FrameLayout.LayoutParams) shareButton.getLayoutParams();
		// The share button takes a fifth of the screen width.
		ll1.width = config.screenWidth/5;
		ll1.height = config.scaleWidth(78);
		
		LinearLayout.LayoutParams ttuuoo = (LinearLayout.LayoutParams) findViewById(R.id.iv_share_icon).getLayoutParams();
		
		ttuuoo.width = config.scaleWidth(26);
		ttuuoo.height = config.scaleWidth(26);
		ttuuoo.leftMargin = config.scaleWidth(5);
		ttuuoo.rightMargin = config.scaleWidth(3);
		
	}
	
	/**
	 * Back closes the screen with the same slide-out as the close button.
	 */
	@Override
	protected void handleBackPressed() {
		finish();
		overridePendingTransition(0, android.R.anim.slide_out_right);
	}
	
	// Splits the selected friend ids into comma-separated batches for the game request dialog.
	public boolean collectSelectedIds(){
		// Walks filteredFriends and selected by the same index, so selected must be at least as
		// long as filteredFriends. Returns false, leaving batches as the caller set it, when
		// nothing is selected or anything throws.
		try {
			JSONArray arr = new JSONArray();
			if (filteredFriends!=null) {

				for (int i = 0;i<filteredFriends.size();i++){

					if(selected[i]){
						arr.put(filteredFriends.get(i).get("id"));
					}
				}
			}
			int size = arr.length();
			StringBuilder strb = new StringBuilder();
			JSONArray jarr = new JSONArray();
			if(size > 0) {
				for(int i=0; i<size; i++) {
					// A batch is flushed just before appending index i whenever i+1 is a multiple
					// of 50, with its trailing comma removed. With 120 ids, flushes at i = 49 and
					// i = 99 give batches of ids 0–48 and 49–98, and the final put adds ids
					// 99–119.
					if(i>0 && (i+1)%50==0) {
						jarr.put((strb.substring(0, strb.length()-1))+"");
						strb = new StringBuilder();
					}
					try {
						strb.append(arr.getString(i)+",");

					} catch (Exception e) {
						config.reportException(e);

						e.printStackTrace();
					}
				}
				// Whatever remains after the loop becomes the last batch; it holds at least one id
				// because the id at the last index is appended after any flush.
				jarr.put(strb.toString()+"");
				// The dialog chain state is reset here so sendGameRequest walks batches from index
				// 0.
				inviteIndex = 0;
				batchCount = jarr.length();
				batches = jarr;
				return true;
			}
		} catch (Exception e) {
			config.reportException(e);
			
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Sends the user's Facebook id and the recipient array together as one analytics event.
	 */
	public void reportInvites(JSONArray array){
		try {
			JSONObject json = new JSONObject();
			json.put("id", PreferenceManager.getFacebookId());
			json.put("friendsArr", array);
			Analytics.send(json, "IFBF");
		} catch (Exception e) {
			config.reportException(e);
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens a game request dialog for one comma-joined batch of ids; results arrive through
	 * callbackManager, which onActivityResult feeds. Each success moves on by calling this method
	 * again with a new dialog. Cancel or error on any batch closes the screen without sending
	 * later batches.
	 */
	public void sendGameRequest(String fbIds){
		GameRequestDialog dialog = new GameRequestDialog(InviteFriends.this);
		dialog.registerCallback(callbackManager, 
				new FacebookCallback<GameRequestDialog.Result>() {
			public void onSuccess(GameRequestDialog.Result result) {
				// A null result is ignored: nothing further is sent and the screen stays open.
				if( result!= null) {
					try {

						inviteIndex++;
						
						// More batches remain: with batchCount 3, results for batches 0 and 1 lead
						// here and the result for batch 2 falls through to the completion steps.
						if (batchCount>(inviteIndex)) {

							String jarrString = batches.get(inviteIndex).toString();

							sendGameRequest(jarrString);
							
							return;
						} else {
							try {
								Toast.makeText(InviteFriends.this, "Friends are invited successfully!", Toast.LENGTH_LONG).show();
							} catch (Exception e) {
								config.reportException(e);
								
								e.printStackTrace();
							}
						}
						
						// Counts every flag in selected, so the number reported is how many
						// friends were ticked, not how many received the request.
						int count = 0;

						try {
							for (boolean b : selected) {
								if (b) {
									count++;
								}
							}
						} catch (Exception e1) {
							config.reportException(e1);
							
							e1.printStackTrace();
						}

						try {
							JSONObject data = new JSONObject();
							data.put("ivtfc", count);
							Analytics.send(data, "SIVTFF");
							
							config.trackEvent("Invite", "Invite Friends", "Facebook");
							// This local JSONArray named selected shadows the field; the count
							// above was already taken from the field. It holds only the recipients
							// reported by the last dialog.
							JSONArray selected = new JSONArray(result.getRequestRecipients());
							reportInvites(selected);
							try {
								config.logEvent(config.analyticsKeys.invite, "invite_sent", "", "fb", String.valueOf(result.getRequestRecipients().size()), "", "", "", "", "", "");
							} catch (JSONException e) {
								config.reportException(e);
								e.printStackTrace();
							}
							
							// The activity closes only after the analytics calls; if one of them
							// throws, the outer catch reports it and the screen stays open.
							InviteFriends.this.finish();
							InviteFriends.this.overridePendingTransition(0, android.R.anim.slide_out_right);
						} catch (Exception e) {
							config.reportException(e);
							
						}

					}
					catch(Exception e) {
						config.reportException(e);
						
						e.printStackTrace();
					}
				}
			}

			// Cancelling closes the screen with no toast or analytics.
			public void onCancel() {
				finish();
			}

			public void onError(FacebookException e) {
				finish();
				e.printStackTrace();
			}
		});

		// The whole batch string goes to setTo as one value.
		GameRequestContent content = new GameRequestContent.Builder()
		.setMessage("Invited you to play Teen Patti")
		.setTo(fbIds)
		.build();
		dialog.show(content);
	
	}
	
	/**
	 * Forwards results to callbackManager so the game request callbacks registered in
	 * sendGameRequest run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if(callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}
		catch(Exception e) {
			config.reportException(e);
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the raw response body; each entry needs id, name and picture.data.url, and a missing
	 * key throws into the catch, which shows the empty state. On success both lists get the same
	 * maps and selected is all false, so nothing starts ticked.
	 */
	private void onFriendsResponse(GraphResponse response) {
		Logger2.log(Logger2.TAG, "WWWWWWWWWWWWWW FFFFFFFFFFFFFF:: "+response);
		
		try {
			JSONObject myobject = new JSONObject(response.getRawResponse());
			JSONArray _data = myobject.getJSONArray("data");
			// An empty list hides select-all and invite so the user cannot act on no friends.
			if (_data.length()==0) {
				 
				emptyView.setVisibility(View.VISIBLE);
				selectAllCheckBox.setVisibility(View.GONE);
				inviteButton.setVisibility(View.GONE);
			}
			else
			{
				for(int i=0; i<_data.length(); i++) {
					HashMap<String,String> friendMap = new HashMap<String,String>();
					friendMap.put("id", _data.getJSONObject(i).getString("id"));
					friendMap.put("name", _data.getJSONObject(i).getString("name"));
					friendMap.put("image", _data.getJSONObject(i).getJSONObject("picture").getJSONObject("data").getString("url"));
					
					filteredFriends.add(friendMap);
					allFriends.add(friendMap);
				}
				selected = new boolean[filteredFriends.size()];
				friendsAdapter = new FriendsAdapter(filteredFriends);
				friendsGrid.setAdapter(friendsAdapter);
			}
			// inviteHelper.dismiss runs on both the empty and the non-empty path.
			try {
				inviteHelper.dismiss();
			} catch (Exception e) {
				config.reportException(e);
				
				e.printStackTrace();
			}
		}
		catch(Exception e){
			config.reportException(e);
			
			e.printStackTrace();
			try {
				emptyView.setVisibility(View.VISIBLE);
				selectAllCheckBox.setVisibility(View.GONE);
				inviteButton.setVisibility(View.GONE);
				inviteHelper.dismiss();
			} catch (Exception ex) {
				config.reportException(ex);
			}
		}
	}
	
	/**
	 * Looks for the user_friends entry. Granted: calls inviteHelper.show and loads friends. Any
	 * other status closes the screen and sends message 3003 to the Dashboard handler when opened
	 * from it or while GetFreeChips.isActive, otherwise to the Activity_Profile handler. With no
	 * user_friends entry nothing happens and the screen stays open.
	 */
	private void onPermissionsResponse(GraphResponse response) {
		try {
			JSONObject myobject = new JSONObject(response.getRawResponse());
			JSONArray _data = myobject.getJSONArray("data");
			for(int i=0; i<_data.length(); i++) {
				if(_data.getJSONObject(i).getString("permission").equals("user_friends")) {
					if(_data.getJSONObject(i).getString("status").equals("granted")) {
						try {
							
							inviteHelper.show("");
						} catch (Exception e) {
							config.reportException(e);
							
							e.printStackTrace();
						}
						
						loadInvitableFriends();
						return;
					} else {
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);
						if (fromDashboard) {
							Message msg = new Message();
							msg.what = 3003;
							Dashboard.messageHandler.sendMessage(msg);
						} 
						else if (GetFreeChips.isActive) {
							// GetFreeChips.isActive is cleared and finishPending set before the
							// Dashboard handler is notified.
							GetFreeChips.isActive = false;
							GetFreeChips.finishPending = true;
							Message msg = new Message();
							msg.what = 3003;
							Dashboard.messageHandler.sendMessage(msg);

						} 
						else {
							
							Message msg = new Message();
							msg.what = 3003;
							Activity_Profile.messageHandler.sendMessage(msg);
						}
						return;
					}
				}
			}
		}
		catch(Exception e)
		{
			// A failed request or parse takes the same closing route as a refused permission.
			config.reportException(e);
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			if (fromDashboard) {
				Message msg = new Message();
				msg.what = 3003;
				Dashboard.messageHandler.sendMessage(msg);
			} 
			else if (GetFreeChips.isActive) {
				GetFreeChips.isActive = false;
				GetFreeChips.finishPending = true;
				Message msg = new Message();
				msg.what = 3003;
				Dashboard.messageHandler.sendMessage(msg);

			} 
			else {
				
				try {
					if(Activity_Profile.messageHandler != null) {
					Message msg = new Message();
					msg.what = 3003;
					Activity_Profile.messageHandler.sendMessage(msg);
					}
				}
				catch(Exception ex) {
					config.reportException(e);
				}
			}
		}
	}

	/**
	 * callbackManager exists before any dialog registers with it, and inviteHelper is created
	 * before requestPermissions, whose callback uses it. getExtras() is dereferenced directly, so
	 * the launching intent must carry an extras bundle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if( C.crashHandlerEnabled )
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		
		AppUtils.setLanguage(InviteFriends.this,PreferenceManager.getLanguage());
		
		callbackManager = CallbackManager.Factory.create();
		try {
			// If the layout cannot be inflated, the screen closes before any view is looked up.
			setContentView(R.layout.activity_invite_friends);
		}
		catch (Exception e) {
			config.reportException(e);
			e.printStackTrace();
			finish();
			return;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		inviteHelper = new ApiClient(this);
		fromDashboard = this.getIntent().getExtras().getBoolean("isFromDashBoard",false);
		
		bindViews();
		initHandler();
		
		requestPermissions();
	}

	/**
	 * Drops background drawables and the grid and adapter references, then calls onTrimMemory with
	 * TRIM_MEMORY_COMPLETE; each step has its own catch so one failure does not skip the rest.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			backButton.setBackgroundResource(0);
			inviteButton.setBackgroundResource(0);
			selectAllCheckBox.setBackgroundResource(0);
			searchEdit.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			
			friendsGrid = null;
			friendsAdapter = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Language is reapplied on every resume, and the Maintenance screen opens with code 1 whenever
	 * the server is flagged unavailable.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.setLanguage(InviteFriends.this,PreferenceManager.getLanguage());
		if( !PreferenceManager.isServerAvailable() )
		{
			openMaintenance(1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN each time the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			config.reportException(e);
			
			e.printStackTrace();
		}
	}

	/**
	 * Fires only for the select-all box, the one view given this listener. Sets every flag in
	 * selected to the box's state and redraws rows; before friends load selected is null and the
	 * call throws into the catch.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			if(isChecked){
				
				Arrays.fill(selected, true);
				friendsAdapter.notifyDataSetChanged();
			}
			else{
				Arrays.fill(selected, false);
				friendsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			config.reportException(e);
			
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if( view==backButton){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		
		else if( view==shareButton){
			
			// The first time, builds and stores a store link carrying the app package and version
			// as referrer content; later clicks reuse the stored link.
			if (PreferenceManager.getShareLink().isEmpty()) 
				PreferenceManager.setShareLink("https://play.google.com/store/apps/details?id="+getPackageName()+"&referrer=utm_content%3D"+ConfigStore.getInstance().getVersion());
			
			String message = config.shareMessage + PreferenceManager.getShareLink(); 
			
		    // Shares only through the one package checked here; when it is absent, or no activity
		    // handles the intent, a toast is shown.
		    if (isPackageInstalled("com.whatsapp")) {
		    	
		    	Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
			    shareIntent2.setType("text/plain");
			    shareIntent2.setPackage("com.whatsapp");
			    shareIntent2.putExtra(Intent.EXTRA_TEXT, message);
			    try {
			    	
			    	startActivity(shareIntent2);
				} catch (ActivityNotFoundException e) {
					config.reportException(e);
					
					e.printStackTrace();
					Toast.makeText(this, "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
				}
		    }
		    else {
				
				Toast.makeText(this, "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
			}
		    
		}
		else if( view==inviteButton ){
			try {
				for (boolean b : selected) {
					if (b) {
						batches = new JSONArray();
						if (collectSelectedIds()) {
							try {
								sendGameRequest(batches.getString(inviteIndex));
							} catch (Exception e) {
								config.reportException(e);
								
								e.printStackTrace();
							}
						}
						return;
					}
				}
				Toast.makeText(this, "Please select atleast one friend!", Toast.LENGTH_LONG).show();
			}
			catch(Exception e) {
				config.reportException(e);
				
				e.printStackTrace();
			}
		}
	}
}
