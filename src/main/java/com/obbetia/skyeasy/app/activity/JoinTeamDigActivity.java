/*
 * Runs a dialog-style screen that walks a user through joining a company, or through inviting a
 * phone number, as a small state machine held in `mode`. The launching intent picks the first
 * step: 1 for an invite code, or 3 for a phone number. Every click on negativeButton is routed by
 * `mode`. In step 1 the typed or QR-scanned code goes to getCompany, and the reply either shows
 * the company name and moves to step 5 (joinCompany) or shows a rejection screen at step 2. In
 * step 3 a checked phone number goes to checkPhone, and an unregistered number moves to step 4
 * (sendInviteSms). Each request signs uid, AK and a timestamp, AES-encrypts a JSON payload and
 * handles the reply on the main thread, where callbacks rewrite views and `mode`.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.nzxing.QRScanActivity;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.CompanyResponse;
import com.obbetia.skyeasy.response.StatusResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.DataHelper;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class JoinTeamDigActivity extends Activity implements View.OnClickListener{

	/**
	 * Kept as a field because it is needed for the service lookups in onCreate and for logout in
	 * onClick.
	 */
	protected WEApplication mWeApplication;
	private CommonService mCommonService;
	private LoginService mLoginService;

	private TextView title;
	private TextView message;
	private EditText invitationCode;
	private Button positiveButton;
	private Button negativeButton;
	private Button negativeButtonCenter;
	private Button scanButton;

	// 1: enter invite code, 2: code rejected, 3: enter phone, 4: confirm SMS, 5: confirm join
	private int mode;
	/**
	 * Zero means no company has been resolved yet; only a successful getCompany reply sets it, and
	 * the step 5 click checks it before calling joinCompany.
	 */
	private long companyId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_team_dig);
		mWeApplication = (WEApplication) this.getApplication();
		// The services are fetched before any view exists, so they are ready before a click can
		// start a request.
		mCommonService = mWeApplication.getAppComponent().serviceManager()
				.getCommonService();
		mLoginService = mWeApplication.getAppComponent().serviceManager()
				.getmLoginService();
		// initData must run before initViews, because initViews reads `mode` to set up the screen.
		// A missing "mode" extra gives 0, which no branch in initViews or in the negativeButton
		// click handles.
		initData();
		initViews();
	}

	protected void initData() {
		Intent intent = getIntent();
		mode = intent.getIntExtra("mode", 0);
	}

	private void initViews() {
		title = (TextView) findViewById(R.id.title);
		message = (TextView) findViewById(R.id.message);
		invitationCode = (EditText) findViewById(R.id.invitation_code);
		scanButton = (Button) findViewById(R.id.scan_bt);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		negativeButtonCenter = (Button) findViewById(R.id.negativeButtonCenter);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		negativeButtonCenter.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		// Step 1 only changes the title. Step 3 turns the shared input field into a phone field
		// and hides scanning. Any other starting mode keeps the layout's defaults.
		if (mode == 1) {
			title.setText(R.string.edit_join_team_code);
		} else if (mode == 3) {
			title.setText(R.string.edit_join_number);
			scanButton.setVisibility(View.GONE);
			negativeButton.setText(R.string.invitation_immediately);
			invitationCode.setHint(R.string.please_edit_phone_number);
			invitationCode.setInputType(InputType.TYPE_CLASS_PHONE);
		}

	}

	/**
	 * Saved in step 3 and reused in step 4, because by then the input field is hidden and its text
	 * no longer drives the request.
	 */
	private String phone;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_bt:
			Intent openCameraIntent = new Intent(this, QRScanActivity.class);
			// Request code 0 is never checked; onActivityResult acts on the result code alone.
			startActivityForResult(openCameraIntent, 0);
			break;
		case R.id.negativeButton:
			if (mode == 1) {
				if (TextUtils.isEmpty(invitationCode.getText()))
					ToastUtil.show(getString(R.string.edit_invitation_code));
				else {
					// The UI changes only when the reply arrives, so `mode` stays 1 until then and
					// a second click sends the code again.
					getCompany(invitationCode.getText().toString());
				}
			} else if (mode == 2) {
				// Restores the views the rejection screen hid and returns to step 1 without any
				// request.
				title.setText(R.string.edit_join_team_code);
				invitationCode.setVisibility(View.VISIBLE);
				scanButton.setVisibility(View.VISIBLE);
				message.setVisibility(View.GONE);
				negativeButton.setText(R.string.confirm_immediately);
				mode = 1;
			} else if (mode == 3) {
				// Accepts only exactly 11 characters that start with '1' and pass
				// DataHelper.isNumeric. For example, "12345678901" passes, while "1234567890"
				// fails on length.
				if (TextUtils.isEmpty(invitationCode.getText())
						|| invitationCode.getText().toString().length() != 11
						|| !invitationCode.getText().toString().startsWith("1")
						|| !DataHelper.isNumeric(invitationCode.getText()
								.toString()))
					ToastUtil
							.show(getString(R.string.please_edit_right_phone));
				else {
					phone = invitationCode.getText().toString();
					// The status value 2 is passed straight into the encrypted payload of
					// checkPhone.
					checkPhone(phone, 2);
				}
			} else if (mode == 4) {
				if (TextUtils.isEmpty(invitationCode.getText())
						|| WEApplication.getPrefs()
								.getString("userName", null) == null
						|| WEApplication.getPrefs().getString(
								"CompanyName", null) == null) {

				}
				// Uses the phone saved in step 3, plus the nickname and CompanyName read from
				// prefs at click time.
				sendInviteSms(phone, WEApplication.getPrefs().getString(
						"nickname", null), WEApplication.getPrefs()
						.getString("CompanyName", null));

			} else if (mode == 5) {
				// Without a resolved id the click does nothing, so step 5 can only be reached
				// usefully through a successful getCompany reply.
				if (companyId != 0) {
					joinCompany();
				}
			}

			break;
		case R.id.negativeButtonCenter:
			// Logs the user out through the application object.
			mWeApplication.logout(true);
			break;
		case R.id.positiveButton:
			// Closes the dialog without setting any result.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The scanner's "result" extra replaces the input text, and a
		// null extra leaves the text as it was.
		switch (resultCode) {
		case Activity.RESULT_OK:
			Bundle b = data.getExtras();
			String code = b.getString("result");
			if (code != null)
				invitationCode.setText(code);
			break;
		default:
			break;
		}
	}

	/**
	 * Resolves an invite code to a company. It returns silently, with no UI feedback, when uid or
	 * AK is missing from prefs.
	 */
	public void getCompany(String inviteCode) {
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString(
				"AK", null);
		if (uid == null || AK == null)
			return;
		long time = System.currentTimeMillis();
		// The signature covers only appkey, time, uid and ak; the encrypted payload is not part of
		// signmap.
		Map<String, String> signmap = new HashMap<String, String>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", "" + time);
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		Map<String, Object> cipMap = new HashMap<String, Object>();
		cipMap.put("inviteCode", inviteCode);
		JSONObject cipherJson = new JSONObject(cipMap);
		// If encryption throws, ciphertext stays null and the request is still sent with it.
		String ciphertext = null;
		try {
			ciphertext = AESUtil.getInstance()
					.encrypt(cipherJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = SignUtil.getSign(signmap);
		// The first subscribeOn puts the network call on the io scheduler. retryWhen resubscribes
		// after errors, with RetryWithDelay's arguments giving the retry count and delay.
		// observeOn delivers results on the main thread, which the callbacks need because they
		// touch views.
		mCommonService
				.getCompany("1234567890", time, uid, AK, sign, ciphertext)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {

					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {

					}
				})
				.subscribe(new SampleObserver<CompanyResponse>() {
					@Override
					public void onCompleted() {
						System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Only an ApiException that carries a non-empty code shows the rejection
						// screen. Any other error leaves the dialog as it was once SampleObserver
						// has handled it.
						if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getCode())) {
							title.setText(R.string.wrong);
							invitationCode.setVisibility(View.GONE);
							scanButton.setVisibility(View.GONE);
							message.setVisibility(View.VISIBLE);
							negativeButton.setText(R.string.reedit);
							message.setText(R.string.qrcode_wrong_reedit);
							mode = 2;
						}
					}

					@Override
					public void onNext(CompanyResponse companyResponse) {
						// A reply with code "0", data and a non-null name moves to step 5 and
						// stores the company id. Code "0" with a null name shows the rejection
						// screen. A non-zero code shows it only when msg is non-null, and
						// otherwise nothing changes.
						if (companyResponse.getCode().equals("0")
								&& companyResponse.getData() != null) {
							if (companyResponse.getData().getName() != null) {
								title.setText(R.string.want_to_join);
								invitationCode.setVisibility(View.GONE);
								scanButton.setVisibility(View.GONE);
								message.setVisibility(View.VISIBLE);
								negativeButton.setText(R.string.join_confirm);
								message.setText(companyResponse.getData()
										.getName());
								companyId = companyResponse.getData().getId();
								mode = 5;
							} else {
								title.setText(R.string.wrong);
								invitationCode.setVisibility(View.GONE);
								scanButton.setVisibility(View.GONE);
								message.setVisibility(View.VISIBLE);
								negativeButton.setText(R.string.reedit);
								message.setText(R.string.qrcode_wrong_reedit);
								mode = 2;
							}
						} else {
							if (companyResponse.getMsg() != null) {
								title.setText(R.string.wrong);
								invitationCode.setVisibility(View.GONE);
								scanButton.setVisibility(View.GONE);
								message.setVisibility(View.VISIBLE);
								negativeButton.setText(R.string.reedit);
								message.setText(R.string.qrcode_wrong_reedit);
								mode = 2;
							}
						}
					}
				});

	}

	/**
	 * Asks the server to add the user to the company stored in companyId. It has the same uid/AK
	 * guard and signing steps as getCompany.
	 */
	public void joinCompany() {
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString(
				"AK", null);
		if (uid == null || AK == null)
			return;
		long time = System.currentTimeMillis();
		Map<String, String> signmap = new HashMap<String, String>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", "" + time);
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		Map<String, Object> cipMap = new HashMap<String, Object>();
		// The id goes into the JSON as a number, not a string.
		cipMap.put("companyId", companyId);
		JSONObject cipherJson = new JSONObject(cipMap);
		String ciphertext = null;
		try {
			ciphertext = AESUtil.getInstance()
					.encrypt(cipherJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = SignUtil.getSign(signmap);
		mCommonService
				.joinCompany("1234567890", time, uid, AK, sign, ciphertext)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {

					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {

					}
				}).subscribe(new SampleObserver<BaseResponse>() {
					@Override
					public void onCompleted() {
						System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						// Success needs both code "0" and a non-null msg. A "0" reply with a null
						// msg falls to the else branch and, since msg is null, shows nothing.
						if (baseResponse.getCode().equals("0")
								&& baseResponse.getMsg() != null) {
							ToastUtil.show(getString(R.string.success));
							// commit writes synchronously, so companyType is already stored as 1
							// when the activity finishes.
							WEApplication.getPrefs().edit()
									.putInt("companyType", 1).commit();
							finish();

						} else {
							if (baseResponse.getMsg() != null) {
								ToastUtil.show(baseResponse.getMsg());
							}
						}
					}
				});

	}

	/**
	 * Sends an SMS invite for the phone checked in step 3. Unlike the other requests, it has no
	 * retryWhen, so a failed send is reported once and not repeated.
	 */
	public void sendInviteSms(String phone, String userName, String companyName) {
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString(
				"AK", null);
		if (uid == null || AK == null)
			return;
		long time = System.currentTimeMillis();
		Map<String, String> signmap = new HashMap<String, String>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", "" + time);
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		Map<String, Object> cipMap = new HashMap<String, Object>();
		cipMap.put("phone", phone);
		cipMap.put("userName", userName);
		cipMap.put("companyName", companyName);
		JSONObject cipherJson = new JSONObject(cipMap);
		String ciphertext = null;
		try {
			ciphertext = AESUtil.getInstance()
					.encrypt(cipherJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = SignUtil.getSign(signmap);
		mCommonService
				.sendInviteSms("1234567890", time, uid, AK, sign, ciphertext)
				.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
					@Override
					public void call() {

					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {

					}
				}).subscribe(new SampleObserver<BaseResponse>() {
					@Override
					public void onCompleted() {
						System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						// On success the dialog closes. Otherwise the server's msg, when present,
						// is shown and the dialog stays in step 4, so the user can click again.
						if (baseResponse.getCode().equals("0")
								&& baseResponse.getMsg() != null) {
							ToastUtil.show(getString(R.string.success));
							finish();
						} else {
							if (baseResponse.getMsg() != null) {
								ToastUtil.show(baseResponse.getMsg());
							}
						}
					}
				});

	}

	/**
	 * Asks the login service whether the phone number is already registered, with `status`
	 * forwarded unchanged in the payload.
	 */
	public void checkPhone(String phone, int status) {
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString(
				"AK", null);
		if (uid == null || AK == null)
			return;
		long time = System.currentTimeMillis();
		Map<String, String> signmap = new HashMap<String, String>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", "" + time);
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		Map<String, Object> cipMap = new HashMap<String, Object>();
		cipMap.put("phone", phone);
		cipMap.put("status", status);
		JSONObject cipherJson = new JSONObject(cipMap);
		String ciphertext = null;
		try {
			ciphertext = AESUtil.getInstance()
					.encrypt(cipherJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = SignUtil.getSign(signmap);
		mLoginService
				.checkPhone("1234567890", time, uid, AK, sign, ciphertext)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {

					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {

					}
				})
				.subscribe(new SampleObserver<StatusResponse>() {
					@Override
					public void onCompleted() {
						System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(StatusResponse statusResponse) {
						if (statusResponse.getCode().equals("0")
								&& statusResponse.getData() != null) {
							// A "yes" keeps the user in step 3 with a toast, so they can type
							// another number. A "no" hides the input and moves to step 4. Any
							// other status, or a non-"0" code, changes nothing.
							if (statusResponse.getData().getStatus()
									.equals("yes")) {
								title.setText(R.string.edit_join_number);
								ToastUtil
										.show(getString(R.string.phone_already_register));
							} else if (statusResponse.getData().getStatus()
									.equals("no")) {
								title.setText(R.string.will_send_msg);
								invitationCode.setVisibility(View.GONE);
								message.setVisibility(View.GONE);
								negativeButton.setText(R.string.send_immediately);
								mode = 4;
							}
						}
					}
				});

	}
}
