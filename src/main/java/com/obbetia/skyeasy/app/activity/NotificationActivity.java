/*
 * Shows a JPush notification as its own screen and acts on its message type. onCreate reads the
 * push extras, takes msgType and data from the JSON extra, stores the message through MessageIo,
 * then fills the views and lets doCommand pick the buttons by type. Closing the screen first calls
 * the application's kickout() or logout() for removal, offline and password-reset pushes when the
 * center button is pressed, and for removal and offline pushes when back is pressed.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.utils.AESUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity implements View.OnClickListener {

	/**
	 * msgType holds one of these codes as a decimal string, so every comparison converts the code
	 * with String.valueOf or string concatenation. The fields are final with constant
	 * initializers, so expressions such as OFFLINE+"" are constants and can serve as switch case
	 * labels.
	 */
	private final int MEET = 1001;
	private final int QUXIANG = 1002;
	private final int OFFLINE = 1003;
	private final int AUDIT_STATUS = 1004;
	private final int MEEET_CANCEL = 1005;
	private final int REMOVE_USER = 1006;
	private final int RESET_PASSWORD = 1007;//重置密码
	private final int AUDIT = 1008;

	private final int NEED_AUDIT_MEET = 2001;


	private TextView title;
	private TextView subject;
	private TextView date;
	private Button positiveButton;
	private Button negativeButton;
	private Button negativeButtonCenter;

	private String titleS;//通知标题
	private String alertS;//通知内容
	private String msgType;
	private String dataS;
	private String messageS;//消息
	private String msgId;

	protected WEApplication mWeApplication;
	private MessageIo messageIo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		mWeApplication = (WEApplication) getApplication();
		messageIo = new MessageIo();
		initDates();
		initViews();
	}

	/**
	 * msgType and dataS are set only when the EXTRA_EXTRA JSON parses and is non-empty, and a
	 * thrown exception leaves any not yet assigned at null, in which case initViews skips
	 * doCommand. The message is saved before initViews swaps in default texts, so the stored title
	 * and alert are the pushed ones.
	 */
	private void initDates(){
		Bundle date = getIntent().getExtras();
		messageS = date.getString(JPushInterface.EXTRA_EXTRA);
		if(!TextUtils.isEmpty(messageS)){
			try {
				JSONObject extraJson=new JSONObject(messageS);
				if(extraJson.length()>0){
					msgType = ""+extraJson.get("msgType");
					dataS = AESUtil.deBase64(""+extraJson.get("data"));
				}
			} catch (JSONException e) {

			}catch (Exception e) {
				e.printStackTrace();
			}

		}
		alertS = date.getString(JPushInterface.EXTRA_ALERT);
		titleS = date.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		msgId = date.getString(JPushInterface.EXTRA_MSG_ID);


		saveToDataBase();
	}

	private void saveToDataBase(){
		Message message = new Message();
		message.setId(msgId);
		message.setAlert(alertS);
		message.setTitle(titleS);
		message.setData(dataS);
		message.setType(msgType);
		// New messages are stored with status 0 and the uid from preferences, which is null when
		// none is saved.
		message.setStatus(0);
		message.setUid(WEApplication.getPrefs().getString("uid", null));
		messageIo.InsertMessage(message);
	}

	private void initViews()
	{

		title = (TextView) findViewById(R.id.title);
		subject = (TextView) findViewById(R.id.subject);
		date = (TextView) findViewById(R.id.date);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		negativeButtonCenter = (Button) findViewById(R.id.negativeButtonCenter);

		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		negativeButtonCenter.setOnClickListener(this);

		// Offline and removal pushes without a title get local texts; for example a 1003 push with
		// an empty title shows the offline_notice and logged_in_elsewhere strings.
		if (String.valueOf(OFFLINE).equals(msgType) && TextUtils.isEmpty(titleS))
		{
			titleS = getString(R.string.offline_notice);
			alertS = getString(R.string.logged_in_elsewhere);
		}
		if (String.valueOf(REMOVE_USER).equals(msgType) && TextUtils.isEmpty(titleS))
		{
			titleS = getString(R.string.remove_notice);
			alertS = getString(R.string.removed_from_the_company);
		}
		title.setText(titleS);
		subject.setText(alertS);
		if(msgType!=null){
			doCommand(msgType);
		}
	}


	/**
	 * Offline, removal and reset types show only the center button, a meeting needing audit shows
	 * the two side buttons, and other types keep the layout's default buttons.
	 */
	private void doCommand(String msgType){
		switch (msgType) {
			case OFFLINE+"":
			case REMOVE_USER+"":
			case RESET_PASSWORD+"":
				 positiveButton.setVisibility(View.INVISIBLE);
             negativeButton.setVisibility(View.INVISIBLE);
             negativeButtonCenter.setVisibility(View.VISIBLE);
				break;
			case AUDIT_STATUS+"":
				// A not-approved alert resets companyType and auditStatus to 0, an approved one
				// sets auditStatus to 1; the not-approved check runs first, so an alert matching
				// both counts as not approved.
				if(alertS.contains(getString(R.string.audit_not_approved))){
					WEApplication.getPrefs().edit().putInt("companyType", 0).putInt("auditStatus", 0).commit();
				}else if(alertS.contains(getString(R.string.audit_approved))){
					WEApplication.getPrefs().edit().putInt("auditStatus", 1).commit();
				}

				break;
			case MEEET_CANCEL+"":
				break;
			case NEED_AUDIT_MEET+"":
				positiveButton.setVisibility(View.VISIBLE);
				negativeButton.setVisibility(View.VISIBLE);
				negativeButtonCenter.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.positiveButton:
				finish();
				break;

			// Only a meeting-needing-audit push opens ConferenceAuditActivity here; every type
			// then closes the screen.
			case R.id.negativeButton:
				if(String.valueOf(NEED_AUDIT_MEET).equals(msgType)){
					Intent intent =new Intent(this, ConferenceAuditActivity.class);
					startActivity(intent);
				}
				finish();
				break;

			case R.id.negativeButtonCenter://被踢出公司
				// Example: a 1006 push calls kickout(), 1003 calls logout(false), 1007 calls
				// logout(true), and any other type only closes.
				if(String.valueOf(REMOVE_USER).equals(msgType)){
					mWeApplication.kickout();
				}//其他设备登录
				else if(String.valueOf(OFFLINE).equals(msgType)){
					mWeApplication.logout(false);
				}else if(String.valueOf(RESET_PASSWORD).equals(msgType)){//重置密码
					mWeApplication.logout(true);
				}
				finish();
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the center button for removal and offline pushes but calls no logout
		// for a reset push; the key event still goes on to the superclass after finish().
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 被踢出公司
			if (String.valueOf(REMOVE_USER).equals(msgType))
			{
				mWeApplication.kickout();
			}
			// 其他设备登录
			else if (String.valueOf(OFFLINE).equals(msgType))
			{
				mWeApplication.logout(false);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WEApplication.hasConferenceNoty = false;
	}
	
}
