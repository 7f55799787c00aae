/*
 * Receives JPush broadcasts and routes them by action: custom messages go to processCustomMessage,
 * notifications go to processNotify, a tapped notification goes to handleNfOpen, and every other
 * action is only logged. Both processing methods parse the bundle's JSON extra for a msgType and
 * branch on whether MyLifecycleHandler reports the app visible. In the background they park types
 * 1003 and 1006 in WEApplication.unHandleReceives and raise the static launcher badge count;
 * processNotify also saves other types through MessageIo. In the foreground they either start
 * NotificationActivity or park the bundle in this class's static unHandleReceives, depending on
 * the login and conference flags in WEApplication.
 */
package com.obbetia.skyeasy.app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.MessageActivity;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.app.helper.MyLifecycleHandler;
import com.obbetia.skyeasy.utils.AESUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Used only by saveToDataBase to store background notifications.
	 */
	private MessageIo messageIo = new MessageIo();
	/**
	 * Static, so every instance of the receiver shares it; it rises once per background message
	 * whose msgType could be read, is not reset in this class, and is passed to ShortcutBadger as
	 * the badge number.
	 */
	public static int backgroundMsgCounts = 0;

	/**
	 * Keyed by msgType, so a second bundle of the same type replaces the first; only the
	 * foreground paths fill it, while the background paths use WEApplication.unHandleReceives
	 * instead.
	 */
	public static Map<String, Bundle> unHandleReceives = new HashMap<>();
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			processNotify(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			handleNfOpen();
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Builds log text with one "key:..., value:..." line per extra; the notification ID and
	 * connection flag are read with their typed getters, and the JSON extra is expanded into one
	 * line per JSON key.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra adds no line, only an info log.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each line pairs the bundle key with one JSON key and value, so an extra
						// of {"msgType":1003} yields a line ending in "[msgType - 1003]".
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON appends nothing for this key, and the loop carries on with
					// the remaining extras.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 自定义的通知消息处理
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		String messageS = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String msgType = null;
		// 程序在后台
		if (!MyLifecycleHandler.isApplicationVisible()) {
			if (!TextUtils.isEmpty(messageS)) {
				try {
					JSONObject extraJson = new JSONObject(messageS);
					if(extraJson.length()>0){
						// Concatenating with "" turns a number or a string into text, so both 1003
						// and "1003" later equal "1003"; a missing key makes get throw, which
						// leaves msgType null.
						msgType = ""+extraJson.get("msgType");
					}

				} catch (Exception e) {
					e.printStackTrace();				}
			}
			// A null msgType (no extra, empty object, missing key or bad JSON) drops the message
			// without touching the badge.
			if (msgType != null) {
				if(msgType.equals("1003")||msgType.equals("1006")){
					// Only types 1003 and 1006 are kept for later handling; every type still
					// raises the badge count.
					WEApplication.unHandleReceives.put(msgType,bundle);
				}
				
				backgroundMsgCounts++;
				ShortcutBadger.applyCount(context, backgroundMsgCounts);
			}
		}
		// 程序在前台
		else {
			if (!TextUtils.isEmpty(messageS)) {
				try {
					JSONObject extraJson = new JSONObject(messageS);
					if(extraJson.length()>0){
						msgType = ""+extraJson.get("msgType");
					}
					// Foreground messages of any other type are ignored.
					if (msgType != null&&(msgType.equals("1003")||msgType.equals("1006"))) {
						if(WEApplication.isLogin){
							if(!msgType.equals("1003")&&!msgType.equals("1006")&&WEApplication.isConferencing){
								unHandleReceives.put(msgType,bundle);
							}else {
								Intent i = new Intent(context, NotificationActivity.class);
								i.putExtras(bundle);
								// NEW_TASK is needed because the receiver's context is not an
								// activity.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							}
						}else {
							// While no user is logged in, the bundle waits in this class's map.
							unHandleReceives.put(msgType,bundle);
						}
					}
				} catch (JSONException e) {
					System.out.print("JPush"+e);			} catch (Exception e) {
					System.out.print("JPush"+e);
				}
			}

		}
	}

	/**
	 * 收到通知后的消息处理
	 */
	private void processNotify(Context context, Bundle bundle) {
		String messageS = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String msgType = null;
		String dataS = null;
		// 程序在后台
		if (!MyLifecycleHandler.isApplicationVisible()) {
			if (!TextUtils.isEmpty(messageS)) {
				try {
					JSONObject extraJson = new JSONObject(messageS);
						if(extraJson.length()>0){
							msgType = ""+extraJson.get("msgType");
							 // msgType is set before "data" is read, so a missing "data" key
							 // throws after msgType is known; the message is then still handled,
							 // with dataS null.
							 dataS = AESUtil.deBase64(""+extraJson.get("data"));
						}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(msgType!=null){
				// Types 1003 and 1006 are parked without saving; every other type is written to
				// the database with the alert, title and JPush message ID from the bundle.
				if(msgType.equals("1003")||msgType.equals("1006"))
					WEApplication.unHandleReceives.put(msgType,bundle);
				else{
					String alertS = bundle.getString(JPushInterface.EXTRA_ALERT);
					String titleS = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
					String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
					saveToDataBase(msgId, alertS, titleS, dataS, msgType);
				}
				// The badge counts both parked and saved notifications.
				backgroundMsgCounts++;
				ShortcutBadger.applyCount(context, backgroundMsgCounts);
			}
			
		}
		// 程序在前台
		else {
			if (!TextUtils.isEmpty(messageS)) {
				try {
					JSONObject extraJson = new JSONObject(messageS);
					if(extraJson.length()>0){
						if(extraJson.length()>0){
							msgType = ""+extraJson.get("msgType");
						}
						if (msgType != null) {
							if(WEApplication.isLogin){
								// During a conference, types other than 1003 and 1006 are parked
								// instead of shown.
								if(!msgType.equals("1003")&&!msgType.equals("1006") && WEApplication.isConferencing){
									unHandleReceives.put(msgType,bundle);
								}else{
									// Types 1001, 1008 and 2001 are skipped once hasConferenceNoty
									// is set, and 1011 is never shown; any other type sets the
									// flag and opens NotificationActivity. For example, a first
									// 1001 opens the screen, and a later 1001 is ignored while the
									// flag stays true.
									if((msgType.equals("1001")||msgType.equals("1008")||msgType.equals("2001"))&&WEApplication.hasConferenceNoty){

									}else if(msgType.equals("1011")){

									}else {
										WEApplication.hasConferenceNoty = true;
                                         Intent i = new Intent(context, NotificationActivity.class);
										i.putExtras(bundle);
										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(i);
									}
									
								}
							}else {
								unHandleReceives.put(msgType,bundle);
							}
						}
					}
				} catch (JSONException e) {
					System.out.print("JPush"+e);			} catch (Exception e) {
					System.out.print("JPush"+e);
				}
			}

		}
	}

	/**
	 * If MainActivity is in the activity list, MainActivity and MessageActivity are started as one
	 * back stack with MessageActivity on top. An empty list starts the launcher activity; a list
	 * without MainActivity starts nothing.
	 */
	public  void handleNfOpen() {
			boolean cotainsMian = false;
			if(((WEApplication) WEApplication.getContext()).getActivityList()!=null&&((WEApplication) WEApplication.getContext()).getActivityList().size()!=0){
				for(Activity activity:((WEApplication) WEApplication.getContext()).getActivityList()){
					if(activity instanceof MainActivity){
						cotainsMian =true;
					}
				}
				if(cotainsMian){
					// MessageActivity comes last in the array, so it ends up above MainActivity;
					// only the first intent needs NEW_TASK, because all of them are started from
					// the application context.
					Intent targetIntent = new Intent(WEApplication.getContext(), MessageActivity.class);
					Intent mainIntent = new Intent(WEApplication.getContext(), MainActivity.class);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Intent[] intents = {mainIntent, targetIntent};
					WEApplication.getContext().startActivities(intents);
				}
			}else if(((WEApplication) WEApplication.getContext()).getActivityList().size()==0){
					// The launch intent of the app's own package reopens it at its launcher
					// screen.
					Intent launchIntent = WEApplication.getContext().getPackageManager()
							.getLaunchIntentForPackage("com.obbetia.skyeasy");
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
					WEApplication.getContext().startActivity(launchIntent);
				}
	}

	private void saveToDataBase(String msgId, String alertS, String titleS, String dataS, String msgType) {
		Message message = new Message();
		message.setId(msgId);
		message.setAlert(alertS);
		message.setTitle(titleS);
		message.setData(dataS);
		message.setType(msgType);
		// New records start with status 0; uid comes from the "uid" preference and is null when
		// that preference is absent.
		message.setStatus(0);
		message.setUid(WEApplication.getPrefs().getString("uid", null));
		messageIo.InsertMessage(message);
	}

}
