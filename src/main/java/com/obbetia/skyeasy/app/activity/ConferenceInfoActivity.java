/*
 * Shows one conference's details and lets the user act on it according to the "mode" extra: sign
 * in, decline, approve, edit, add members, end or cancel. initData reads the mode and meeting id
 * and asks the injected presenter to load the meeting. setUpData, the contract callback that
 * receives a Conference, fills the text views and picks the visible action buttons from mode,
 * audit status and the meeting's start and end times. It also adds a member tag list. Sign-in
 * either calls the presenter directly or, for QR types, opens the scanner, whose JSON result
 * arrives in onActivityResult; signed, hideAttend and changeStatus adjust the screen afterwards.
 */
package com.obbetia.skyeasy.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.MemberTagAdapter;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerConferenceInfoComponent;
import com.obbetia.skyeasy.di.module.ConferenceInfoModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.presenter.ConferenceInfoPresenter;
import com.obbetia.skyeasy.nzxing.QRScanActivity;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.DateStyle;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.PermissionUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.UiUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceInfoActivity extends WEActivity<ConferenceInfoPresenter> implements ConferenceInfoContract.View {
	@BindView(R.id.sub)
	TextView sub;
	@BindView(R.id.adr)
	TextView adr;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.user)
	TextView user;
	@BindView(R.id.content)
	TextView content;
	@BindView(R.id.subtitle)
	TextView subtitle;
	@BindView(R.id.signMode)
	TextView signMode;
	@BindView(R.id.add_members)
	Button addmembers;
	@BindView(R.id.sign)
	Button sign;
	@BindView(R.id.pass)
	Button pass;
	@BindView(R.id.edit)
	Button edit;
	@BindView(R.id.end)
	Button end;
	@BindView(R.id.notattend)
	Button notattend;
	@BindView(R.id.cancel)
	Button cancel;
	@BindView(R.id.content_main)
	LinearLayout mlinearLayout;

	/**
	 * Set by setUpData and null until then, which is why the click and dialog handlers check it
	 * before use.
	 */
	private Conference conference;
	private String mode;
	/**
	 * 参会人View
	 */
	private View mJoinMemberView;
	/**
	 * 参会人流式布局
	 */
	private TagCloudLayout mJoinMemberTab;
	/**
	 * 流式布局adapter
	 */
	private MemberTagAdapter mJoinMemberAdapter;

	/**
	 * Members of the loaded conference; changeStatus edits these entries in place and refreshes
	 * the tag adapter.
	 */
	private List<Member> members;

	/**
	 * Copied from the conference only when it has members; otherwise it keeps 0 and sign() stops
	 * with the not-audited message.
	 */
	private int auditStatus;

	/**
	 * Meeting id from the last scanned QR code, held as text for comparison with the conference
	 * id.
	 */
	private String meetingId;

	/**
	 * Member names that sign() searches for the stored nickname, to decide whether this user may
	 * sign.
	 */
	private List<String> nameList;

	/**
	 * Builds the Dagger component from the app component and a module wrapping this view, then
	 * injects this activity, which sets mPresenter through ConferenceInfoActivity_MembersInjector.
	 */
	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerConferenceInfoComponent //如找不到该类,请编译一下项目
				.builder()
				.appComponent(appComponent)
				.conferenceInfoModule(new ConferenceInfoModule(this))
				.build()
				.inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View initView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_conference_info, null, false);
	}

	@Override
	protected void initData() {
		// "invited" is the only mode that shows the sign button here; the other buttons wait for
		// setUpData because they depend on the loaded meeting.
		mode = getIntent().getStringExtra("mode");
		if (mode != null && mode.equals("invited")) {
			sign.setVisibility(View.VISIBLE);
		}

		// Without the extra the id is -1, and that value goes to the presenter unchanged.
		mPresenter.getMeetingById(getIntent().getIntExtra("meetingId", -1));
	}

	@Override
	public void setUpData(Conference mConference) {
		conference = mConference;

		if (conference != null) {

			// Both instants take the calendar day from sdate and only the clock part from stime or
			// etime, e.g. sdate's day plus 09:30:00 for the start and the same day plus 11:00:00
			// for the end.
			Date sDate = DateUtil.StringToDate(DateUtil.StringToString(conference.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS));
			Date eDate = DateUtil.StringToDate(DateUtil.StringToString(conference.getSdate(), DateStyle.YYYY_MM_DD) + " " + DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS));

			// Decline is offered only if the user hasn't declined (attend 2), the meeting hasn't
			// ended and they haven't signed; adding members also needs editable "1" and the
			// applicant being the inviter.
			if (mode != null && mode.equals("invited")) {
				if (conference.getAttend() != 2 && !eDate.before(new Date()) && !conference.getSignIn().equals("1")) {
					notattend.setVisibility(View.VISIBLE);
					if (conference.getEditable().equals("1") && conference.getApplyUserId().equals(conference.getInviter())) {
						addmembers.setVisibility(View.VISIBLE);
					} else {
						addmembers.setVisibility(View.GONE);
					}
				}
			} else if (mode != null && mode.equals("audit")) {
				// In audit mode only a pending meeting (status 0) gets the approve button.
				if (conference.getAuditStatus() == 0) {
					pass.setVisibility(View.VISIBLE);
				}
			} else if (mode == null || !mode.equals("msg")) {
				cancel.setVisibility(View.VISIBLE);
				if (conference.getAuditStatus() == 1) {
					if (sDate.before(new Date()) && eDate.after(new Date())) {
						end.setVisibility(View.VISIBLE);
					}
					if (sDate.after(new Date())) {
						edit.setVisibility(View.VISIBLE);
					}
				}
				if (conference.getAuditStatus() == 0) {
					edit.setVisibility(View.VISIBLE);
				}
			}

			adr.setText(conference.getRoomName());
			sub.setText(conference.getSubject());
			if (CommonUtil.isChinaLanguage(this)) {
				date.setText(DateUtil.StringToString(conference.getSdate(), DateStyle.MM_DD_CN) + " " + DateUtil.getWeek(conference.getSdate()).getChineseName());
			} else {
				date.setText(DateUtil.StringToString(conference.getSdate(), DateStyle.MM_DD_EN) + " " + DateUtil.getWeek(conference.getSdate()).getName());
			}
			time.setText(DateUtil.StringToString(conference.getStime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM) + "-" + DateUtil.StringToString(conference.getEtime(), DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM));
			user.setText(conference.getUserName());
			content.setText(conference.getContent());
			subtitle.setText(conference.getContext());
			// Sign types 0, 1 and 2 pick a label; any other value leaves the layout's text.
			if (conference.getSignType() == 0) {
				signMode.setText(R.string.pt_sign);
			} else if (conference.getSignType() == 1) {
				signMode.setText(R.string.static_sign);
			} else if (conference.getSignType() == 2) {
				signMode.setText(R.string.dynamic_sign);
			}

			// An existing sign-in switches the button to its signed state at once.
			if (conference.getSignIn().equals("1")) {
				signed();
			}

			members = conference.getMember();
			if (members != null && members.size() != 0) {

				//参会人

				mJoinMemberAdapter = new MemberTagAdapter(this, members);
				mJoinMemberView = LayoutInflater.from(this).inflate(R.layout.conference_member_list, null, false);
				mJoinMemberTab = (TagCloudLayout) mJoinMemberView.findViewById(R.id.container);
				mJoinMemberTab.setAdapter(mJoinMemberAdapter);
				// Inserted at child index 17 of the content layout, so the member list sits at
				// that fixed place among the detail rows; the layout must already hold at least 17
				// children.
				mlinearLayout.addView(mJoinMemberView, 17);

				nameList = new ArrayList<>();
				for (Member member : members) {
					nameList.add(member.getName());
				}

				auditStatus = conference.getAuditStatus();
			}
		}
	}

	/**
	 * Checks run in order and stop at the first failure. The user must have accepted (attend 1),
	 * the meeting must be approved, and checkSignTime must pass. Last, the stored nickname must be
	 * among the member names.
	 */
	@OnClick(R.id.sign)
	public void sign() {
		if (conference != null && conference.getAttend() != 1) {
			ToastUtil.show(getString(R.string.attend_meet_before));
		} else if (auditStatus != 1) {
			ToastUtil.show(getString(R.string.conference_not_audited));
		} else if (conference != null && !checkSignTime()) {
		} else {
			String name = WEApplication.getPrefs().getString("nickname", "");
			// An empty stored nickname ends here without any message.
			if (TextUtils.isEmpty(name)) {
			} else if (nameList != null && nameList.contains(name)) {
				// Type 0 signs at once; types 1 and 2 need the camera and open the scanner with
				// request codes 1 and 2, which onActivityResult tells apart.
				if (conference.getSignType() == 0) {
					mPresenter.sign(conference.getId(), null, 0);
				} else if (conference.getSignType() == 1) {
					PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
						@Override
						public void onRequestPermissionSuccess() {//权限申请通过
							Intent intent = new Intent(ConferenceInfoActivity.this, QRScanActivity.class);
							startActivityForResult(intent, 1);
						}

						@Override
						public void onRequestPermissionFailure() {//权限申请失败
							ToastUtil.show("请到手机系统设置打开摄像头权限");
						}
					}, new RxPermissions(this), mPresenter.mErrorHandler);
				} else if (conference.getSignType() == 2) {
					PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
						@Override
						public void onRequestPermissionSuccess() {//权限申请通过
							Intent intent = new Intent(ConferenceInfoActivity.this, QRScanActivity.class);
							startActivityForResult(intent, 2);
						}

						@Override
						public void onRequestPermissionFailure() {//权限申请失败
							ToastUtil.show(getString(R.string.open_the_camera_right));
						}
					}, new RxPermissions(this), mPresenter.mErrorHandler);
				}
			} else {
				ToastUtil.show(getString(R.string.cant_sign));
			}
		}
	}

	@SuppressLint("WrongConstant")
	private boolean checkSignTime() {
		// Sign-in is allowed from 15 minutes before to 15 minutes after the start. At 09:50 with a
		// 10:00 start the bounds are 09:35 and 10:05, and 10:00 lies between them, so it returns
		// true. At 10:20 the lower bound is 10:05 and the start is before it, so it shows a toast
		// and returns false.
		boolean rcode = true;
		Calendar calendar = Calendar.getInstance();
		Calendar earlyCalender = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 15);
		earlyCalender.add(Calendar.MINUTE, -15);
		Date startDate = DateUtil.buildDate(conference.getSdate(), conference.getStime());
		if (startDate.after(calendar.getTime()) || startDate.before(earlyCalender.getTime())) {
			rcode = false;
			ToastUtil.show(getString(R.string.not_sign_time));
		}
		return rcode;
	}

	@OnClick(R.id.edit)
	public void edit() {
		// Needs the APPOINT permission; the same edit screen also serves addmembers, told apart by
		// "add" being "no" here and "yes" there.
		if (WEApplication.checkPermissionShowText("MEETING_APP:APPOINT", this)) {
			Intent intent = new Intent(this, ConferenceEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("conference", conference);
			bundle.putString("add", "no");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@OnClick(R.id.cancel)
	public void cancel() {
		if (WEApplication.checkPermissionShowText("MEETING_APP:DELETE", this)) {
			UiUtils.showDialogWithMethod(getString(R.string.cancel_meet), this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (conference != null) {
						mPresenter.cancel(conference.getId());
						dialog.dismiss();
						// Result code 1 tells the calling screen the meeting was cancelled; it is
						// set right after the request is handed to the presenter.
						setResult(1);
					}
				}
			});
		}
	}

	@OnClick(R.id.end)
	public void end() {
		UiUtils.showDialogWithMethod(getString(R.string.end_meet), this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (conference != null) {
					mPresenter.end(conference.getId());
					dialog.dismiss();
				}
			}
		});
	}

	@OnClick(R.id.notattend)
	public void notattend() {
		UiUtils.showDialogWithMethod(getString(R.string.can_not_attend), this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (conference != null) {
					// Attend value 2 means declining, the same value setUpData and changeStatus
					// check.
					mPresenter.attend(conference.getId(), 2, null);
					dialog.dismiss();
				}
			}
		});
	}

	@OnClick(R.id.add_members)
	public void addmembers() {

		if (WEApplication.checkPermissionShowText("MEETING_APP:APPOINT", this)) {

			Intent intent = new Intent(this, ConferenceEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("conference", conference);
			bundle.putString("add", "yes");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@OnClick(R.id.pass)
	public void pass() {
		UiUtils.showDialogWithMethod(getString(R.string.confirm_audit), this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (conference != null) {
					List<Integer> ids = new ArrayList<Integer>();
					ids.add(conference.getId());
					// The audit call takes a list of ids; this one-item list approves only this
					// meeting, with status 1.
					mPresenter.audit(ids, 1);
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful scans are handled, so a cancelled scan does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					Bundle bundle = data.getExtras();
					String result = bundle.getString("result");
					if (result != null) {
						JSONObject extraJson;
						try {
							extraJson = new JSONObject(result);
							// An empty JSON object is ignored without a message.
							if (extraJson.length() > 0) {
								// The scanned id becomes text, so it matches the conference id
								// whether the JSON holds a number or a string; a missing key
								// throws and ends in the wrong-code toast.
								meetingId = extraJson.get("meetingId") + "";
								if (meetingId != null && meetingId.equals(conference.getId() + "")) {
									mPresenter.sign(conference.getId(), null, 1);
								} else {
									ToastUtil.show(getString(R.string.qrcode_wrong));
								}
							}
						} catch (JSONException e) {
							ToastUtil.show(getString(R.string.qrcode_wrong));
						} catch (Exception e) {
							ToastUtil.show(getString(R.string.qrcode_wrong));
						}
					} else {
						ToastUtil.show(getString(R.string.qrcode_wrong));
					}
					break;
				case 2:
					Bundle bundle1 = data.getExtras();
					String result1 = bundle1.getString("result");
					if (result1 != null) {
						JSONObject extraJson;
						try {
							extraJson = new JSONObject(result1);
							if (extraJson.length() > 0) {
								meetingId = extraJson.get("meetingId") + "";
								// Dynamic codes also carry QRCode, which goes to the presenter as
								// the sign code with type 2.
								String signCode = extraJson.get("QRCode") + "";
								if (meetingId != null && meetingId.equals(conference.getId() + "") && signCode != null) {
									mPresenter.sign(conference.getId(), signCode, 2);
								} else {
									ToastUtil.show(getString(R.string.qrcode_wrong));
								}
							}
						} catch (JSONException e) {
							ToastUtil.show(getString(R.string.qrcode_wrong));
						} catch (Exception e) {
							ToastUtil.show(getString(R.string.qrcode_wrong));
						}
					} else {
						ToastUtil.show(getString(R.string.qrcode_wrong));
					}
					break;
			}
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {
		ToastUtil.show(message);
	}

	@Override
	public void launchActivity(Intent intent) {

	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	public void signed() {
		sign.setText(R.string.already_sign);
		sign.setEnabled(false);
		sign.setBackgroundResource(R.drawable.ui_rounded_rectangle_checked);
		notattend.setVisibility(View.GONE);
	}

	@Override
	public void hideAttend(int hid) {
		if (hid == 0) {
			notattend.setVisibility(View.GONE);
		} else if (hid == 1) {
			end.setVisibility(View.GONE);
		} else if (hid == 2) {
			pass.setVisibility(View.GONE);
		}
	}

	@Override
	public void changeStatus(String mode, int status) {
		if (mode.equals("sign") && status == 1) {
			for (Member member : members) {
				if (member.getUid().equals(WEApplication.getPrefs().getString("uid", null))) {
					member.setSignIn(1);
					mJoinMemberAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (mode.equals("attend") && status == 2) {
			for (Member member : members) {
				if (member.getUid().equals(WEApplication.getPrefs().getString("uid", null))) {
					member.setAttend(2);
					mJoinMemberAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
}
