/*
 * Shows one chat conversation and sends messages from typed text or from a list of quick messages,
 * in one of two modes chosen by the launching intent. In table or private mode, the history is a
 * snapshot of Table_Screen.chatMessages. Each send is packed as a JSON string into a Message for
 * Table_Screen.handler, and the screen then closes. In buddy mode, the history is the peer's
 * message array in the shared chat list held by appState.gameDataStore. Sends go out as a "PC"
 * event and are appended locally, and incoming updates arrive through the handler that onResume
 * registers with connectionHub.
 */
package com.miraria;

import app.base.BaseActivity;
import utils.ApiKeys;
import app.adapters.ChatInfoAdapter;
import app.adapters.ChatListAdapter;
import app.adapters.StringListAdapter;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.PreferenceManager;

public class Chat_screen extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView quickMessageList;
	TextView headerLabel , statusLabel ;
	StringListAdapter quickMessageAdapter;
	ChatInfoAdapter chatAdapter;
	ListView messageList;
	Button sendButton;
	EditText messageInput;
	public C appState;
	FrameLayout headerBar;
	ImageView backButton;

	/**
	 * onCreate sets these from the "private", "buddyChat" and "isFromTable" extras before
	 * initViews runs, because initViews uses them to pick the status label and the input length
	 * limit.
	 */
	boolean isPrivateChat = false, isBuddyChat = false , isFromTable = false;;
	/**
	 * peerId comes from the "id" extra and is null when that extra is absent, which is why both
	 * send paths check it before adding "UserId".
	 */
	String peerId = "" , tableId ;
	/**
	 * Created in initHandler; in buddy mode onResume hands it to connectionHub so that incoming
	 * events reach handleUiMessage.
	 */
	Handler hh;
	/**
	 * Holds the table or private chat history, copied from Table_Screen.chatMessages once in
	 * onCreate, so later additions there are not shown.
	 */
	ArrayList arrayList = new ArrayList();
	ChatListAdapter jsonMessageAdapter;
	/**
	 * Points at the peer's array inside the shared chat list; refreshJsonAdapter copies it before
	 * giving it to an adapter.
	 */
	JSONArray messageArray = new JSONArray();

	/**
	 * Fetches the shared C instance at construction so appState is set before any lifecycle
	 * callback uses it.
	 */
	public Chat_screen() {
		appState = C.getInstance();
	}

	/**
	 * Text sizes are set in raw pixels from appState.scaleHeight, so they follow the scaled design
	 * units rather than sp.
	 */
	private void initViews() {
		try {

			headerLabel = (TextView) findViewById(R.id.chatHeaderText);
			headerLabel.setTypeface(appState.typeface);
			headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(30));

			statusLabel = (TextView) findViewById(R.id.chatStatusText);
			statusLabel.setTypeface(appState.typeface);
			statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(30));

			if (isBuddyChat || isPrivateChat)
				statusLabel.setText(getResources().getString(R.string.privateChatLabel));
			else
				statusLabel.setText(getResources().getString(R.string.tableChatLabel));

			backButton = (ImageView) findViewById(R.id.chatBackButton);
			ViewUtils.prepareClickable(backButton).setOnClickListener(this);

			headerBar = (FrameLayout) findViewById(R.id.chatHeaderBar);

			messageList = (ListView) findViewById(R.id.chatMessageList);

			messageInput = (EditText) findViewById(R.id.chatMessageInput);
			messageInput.setTypeface(appState.typeface);
			messageInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			messageInput.setPadding(appState.scaleWidth(18), 0, 0, 0);
			messageInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(24));

			// Buddy messages are capped at 140 characters; table and private chat input has no
			// length filter.
			if (isBuddyChat) {
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(140);
				messageInput.setFilters(filterArray);
			}

			quickMessageList = (ListView) findViewById(R.id.chatQuickMessageList);
			quickMessageList.setOnItemClickListener(this);

			sendButton = (Button) findViewById(R.id.chatSendButton);
			ViewUtils.prepareClickable(sendButton).setOnClickListener(this);
			sendButton.setTypeface(appState.typeface);
			sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(26));
			sendButton.setGravity(Gravity.CENTER);

		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
		}
		// Called after the try block, so layout sizing still runs when one of the styling steps
		// above throws.
		applyLayoutParams();
	}

	/**
	 * Every size is a design-unit number converted by scaleWidth or scaleHeight. The back button
	 * uses scaleHeight(75) for both sides, so it stays square whatever the width scale.
	 */
	private void applyLayoutParams() {
		android.widget.LinearLayout.LayoutParams quickMsgHeader = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appState.scaleHeight(75));
		headerBar.setLayoutParams(quickMsgHeader);
		headerBar.setBackgroundColor(getResources().getColor(R.color.chatHeaderColor));

		LayoutParams headerparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		headerparam.leftMargin = appState.scaleWidth(168);
		headerLabel.setLayoutParams(headerparam);

		headerparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		headerparam.leftMargin = appState.scaleWidth(640);
		statusLabel.setLayoutParams(headerparam);

		FrameLayout.LayoutParams backButtonParam = new FrameLayout.LayoutParams(appState.scaleHeight(75), appState.scaleHeight(75), Gravity.RIGHT
				| Gravity.TOP);
		backButton.setLayoutParams(backButtonParam);

		android.widget.LinearLayout.LayoutParams quickMsgListparam = new LinearLayout.LayoutParams(appState.scaleWidth(482),
				LayoutParams.MATCH_PARENT);
		quickMessageList.setLayoutParams(quickMsgListparam);

		LinearLayout chatlistOptiones = (LinearLayout) findViewById(R.id.chatInputBar);
		chatlistOptiones.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appState.scaleHeight(80)));
		chatlistOptiones.setGravity(Gravity.TOP);

		int height = appState.scaleHeight(64);

		// Weight 1 makes the input the stretchable child of the row, beside the send button's
		// fixed scaleWidth(140).
		android.widget.LinearLayout.LayoutParams messageInputparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 1);
		messageInputparam.rightMargin = appState.scaleHeight(10);
		messageInputparam.leftMargin = appState.scaleHeight(10);
		messageInput.setLayoutParams(messageInputparam);

		android.widget.LinearLayout.LayoutParams sendButtonparam = new LinearLayout.LayoutParams(appState.scaleWidth(140), height);
		sendButtonparam.rightMargin = appState.scaleWidth(10);
		sendButton.setLayoutParams(sendButtonparam);
		sendButton.setGravity(Gravity.CENTER);

	}

	/**
	 * Starts Maintenance in a new task, passing i as the "value" extra, with a slide-in-from-left
	 * entry animation.
	 */
	private void openMaintenance(int i) {
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value", i);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Scans the shared chat list for entries whose ApiKeys.USER_ID equals peerId, sets "unread" to
	 * true on them and takes their message array. If several entries match, the last one wins. If
	 * none match, messageArray keeps its previous value, which is the empty array on the first
	 * load. A missing key throws and ends the scan, which is only logged. The adapter refresh is
	 * posted to the UI thread in every case.
	 */
	private void reloadChatMessages() {
		int i = 0;
		try {

			for (i = 0; i < appState.gameDataStore.getChatList().length(); i++) {
				if (appState.gameDataStore.getChatList().getJSONObject(i).getString(ApiKeys.USER_ID).equals(peerId)) {
					appState.gameDataStore.getChatList().getJSONObject(i).put("unread", true);
					messageArray = appState.gameDataStore.getChatList().getJSONObject(i).getJSONArray(appState.keys.chatMessages);
				}

			}

		} catch (Exception e) {
			appState.logException(e);
		}

		try {
			runOnUiThread(() -> {
				refreshJsonAdapter();
			});
		} catch (Exception e) {
			appState.logException(e);
		}
	}

	private void initHandler() {
		// The Handler is built in onCreate, so its callbacks run on the main thread's looper.
		hh = new Handler(message -> {
			return handleUiMessage(message);
		});
	}

	/**
	 * Builds a fresh ChatInfoAdapter over arrayList on each call. The isFinishing check keeps it
	 * from touching views once the activity is closing.
	 */
	private void refreshChatAdapter() {
		if (!isFinishing()) {
			messageList.setAdapter(null);

			chatAdapter = new ChatInfoAdapter(Chat_screen.this, R.layout.chatMessageItem, arrayList);
			messageList.setAdapter(chatAdapter);
			chatAdapter.notifyDataSetChanged();

		}

	}

	private void refreshJsonAdapter() {
		if (!isFinishing()) {
			try {
				// The toString and reparse round trip gives the adapter its own array, so later
				// changes that sendBuddyMessage makes to the shared list do not alter the list
				// being shown.
				JSONArray json = new JSONArray(messageArray.toString());
				messageList.setAdapter(null);

				jsonMessageAdapter = new ChatListAdapter(Chat_screen.this, R.layout.chatMessageItem, json);
				messageList.setAdapter(jsonMessageAdapter);
				jsonMessageAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				appState.logException(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	private boolean handleUiMessage(Message message) {
		// 1072: a buddy chat update arrived
		if (message.what == 1072) {
			reloadChatMessages();
		}
		if (isFromTable) {
			// The message is copied first because the one being dispatched is still in use and
			// cannot be sent again; the copy gives Table_Screen the same what and obj.
			if (Table_Screen.handler != null) {
				Message msg = new Message();
				msg.copyFrom(message);
				Table_Screen.handler.sendMessage(msg);
			}
		}
		return false;
	}

	/**
	 * The payload carries the receiver, the text and "mi", which is -1 for typed text or the
	 * quick-message position. After sending, the message is added to the shared chat list as sent
	 * by "You" and the list is reloaded, so it appears without waiting for the server.
	 */
	private void sendBuddyMessage(String uId, String message, String tableId, int index) {
		JSONObject message1 = new JSONObject();
		try {
			message1.put(appState.keys.receiverId, uId);
			message1.put(appState.keys.messageText, message);
			message1.put("mi", index);
		} catch (JSONException e) {
			appState.logException(e);
			e.printStackTrace();
		}
		EventSender.sendEvent(message1, "PC");
		JSONArray chatList = appState.gameDataStore.getChatList();
		chatList = appState.gameDataStore.addMessage(chatList, uId, "You", message, " ", false);
		appState.gameDataStore.setChatList(chatList);
		reloadChatMessages();

	}

	private void refreshMessageList() {
		try {
			if (!isFinishing()) {
				runOnUiThread(() -> {
					refreshChatAdapter();
				});
			}
		} catch (Exception e) {
			appState.logException(e);
		}
	}

	@Override
	protected void handleBackPressed() {
		// Closes without the slide-out animation that the back button uses.
		finish();
	}

	/**
	 * If building the quick-message adapter fails, the screen closes.
	 */
	public void setupQuickMessages() {
		try {
			if (!isFinishing()) {
				quickMessageAdapter = new StringListAdapter(Chat_screen.this, R.layout.quickMessageItem, appState.quickMessages);
				quickMessageList.setAdapter(quickMessageAdapter);
			}
		} catch (Exception e) {
			appState.logException(e);
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (v == sendButton) {
			// Empty input is ignored, while whitespace-only text is still sent.
			if (!messageInput.getText().toString().isEmpty()) {
				try {
					if (!isBuddyChat) {
						// The JSON holds "msg", "mi" set to -1 to mark typed text, and "UserId" in
						// private mode. It is posted as a string in msg2.obj, and the screen then
						// closes so the table screen can handle it.
						JSONObject message = new JSONObject();
						Message msg2 = new Message();
						// table handler codes: 1068 private chat, 1057 table chat
						if (isPrivateChat) {
							msg2.what = 1068;
							if (peerId != null && !peerId.isEmpty())
								message.put("UserId", peerId);
						} else {
							msg2.what = 1057;
						}
						try {
							appState.logEvent(appState.keys.chatEventName, "", "custom",
									PreferenceManager.getStoredUserId() + "." + PreferenceManager.getUserName(), "", "", "", "", "", "", "");
						} catch (JSONException e) {
							appState.logException(e);
							e.printStackTrace();
						}
						message.put("msg", messageInput.getText().toString());
						message.put("mi", -1);
						msg2.obj = message.toString();
						if (Table_Screen.handler != null)
							Table_Screen.handler.sendMessage(msg2);
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);
					} else {
						// Buddy mode clears the input before sending and stays open, so the
						// conversation continues on this screen.
						String message = messageInput.getText().toString();
						messageInput.setText("");
						sendBuddyMessage(peerId, message, tableId, -1);
					}

				} catch (JSONException e) {
					appState.logException(e);
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash handler is installed only when C.enableCrashHandler is set.
		if (C.enableCrashHandler)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		// The language is applied before the layout is inflated, so the string resources resolve
		// in the stored locale.
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		try {
			setContentView(R.layout.chatScreen);
		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
			finish();
			return;
		}

		isBuddyChat = getIntent().getBooleanExtra("buddyChat", false);

		isFromTable = getIntent().getBooleanExtra("isFromTable", false);
		isPrivateChat = getIntent().getBooleanExtra("private", false);

		peerId = getIntent().getStringExtra("id");
		tableId = getIntent().getStringExtra(ApiKeys.TABLE_ID);

		// The handler and views are created only after the extras are read, because both depend on
		// the mode flags.
		initHandler();
		initViews();
		if (!isBuddyChat) {
			if (Table_Screen.chatMessages != null)
				arrayList.addAll(Table_Screen.chatMessages);
			refreshMessageList();
		} else {
			reloadChatMessages();
		}
		setupQuickMessages();
	}

	@Override
	protected void onDestroy() {
		// Clears view backgrounds and drops the references to the adapters and lists, then calls
		// onTrimMemory with TRIM_MEMORY_COMPLETE, each step in its own try.
		super.onDestroy();

		try {
			messageInput.setBackgroundResource(0);
			sendButton.setBackgroundResource(0);
			backButton.setBackgroundResource(0);
			headerBar.setBackgroundResource(0);
			statusLabel.setBackgroundResource(0);

		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
		}

		try {

			quickMessageList = null;
			chatAdapter = null;
			quickMessageAdapter = null;
			jsonMessageAdapter = null;
			messageList = null;
		} catch (Exception e) {
			appState.logException(e);

		}
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		try {
			if (!isBuddyChat) {
				JSONObject message = new JSONObject();
				Message msg2 = new Message();
				if (isPrivateChat) {
					msg2.what = 1068;

					if (peerId != null && !peerId.isEmpty())
						message.put("UserId", peerId);
				} else {
					msg2.what = 1057;
				}
				try {
					appState.logEvent(appState.keys.chatEventName, "", "quick",
							PreferenceManager.getStoredUserId() + "." + PreferenceManager.getUserName(), "", "", "", "", "", "",
							"");
				} catch (JSONException e) {
					appState.logException(e);
					e.printStackTrace();
				}
				message.put("msg", appState.quickMessages[arg2]);
				message.put("mi", arg2);
				msg2.obj = message.toString();

				Table_Screen.handler.sendMessage(msg2);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			} else if (isBuddyChat) {
				sendBuddyMessage(peerId, appState.quickMessages[arg2], tableId, arg2);
			}

		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Hides the soft keyboard so it does not stay up over the next screen.
		super.onPause();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.setLanguage(this, PreferenceManager.getLanguage());
		appState.connectionHub.currentActivity = this;
		if (isBuddyChat) {
			appState.connectionHub.setUiHandler(hh);
		}
		if (!PreferenceManager.isServerAvailable())
			openMaintenance(1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();

		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			appState.logException(e);
			e.printStackTrace();
		}
	}

}
