/*
 * Shows the user's profile header and a menu of profile, company, messages, feedback, about and
 * logout. initView attaches the same click handler to all six rows, and onClick dispatches on the
 * view id. The header is filled when the presenter calls setAdapter with a User after
 * requestUserInfo, which runs on every resume. Feedback goes through a dialog kept in a field so
 * closeDig can dismiss it once the presenter has handled the submission.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.AboutActivity;
import com.obbetia.skyeasy.app.activity.CompanyActivity;
import com.obbetia.skyeasy.app.activity.MessageActivity;
import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.app.widget.lazyviewpage.LazyFragmentPagerAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerPersonalCenterComponent;
import com.obbetia.skyeasy.di.module.PersonalCenterModule;
import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.mvp.presenter.PersonalCenterPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * 我的：用户头部、个人资料、切换公司、消息、意见反馈、关于、退出登录
 */
public class PersonalCenterFragment extends WEFragment<PersonalCenterPresenter> implements PersonalCenterContract.View,
        LazyFragmentPagerAdapter.Laziable, View.OnClickListener {

    public static final String FRAGMENT_TAG = PersonalCenterFragment.class.getSimpleName();
    private ImageView head;
    private TextView name;
    private TextView company;
    /**
     * Holds only the latest feedback dialog; each tap on the feedback row builds a new one.
     */
    private AlertDialog feedbackDialog;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerPersonalCenterComponent.builder().appComponent(appComponent)
                .personalCenterModule(new PersonalCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_personal_center, null);
        head = (ImageView) view.findViewById(R.id.head);
        name = (TextView) view.findViewById(R.id.name);
        company = (TextView) view.findViewById(R.id.company);
        // A new menu row needs its id both in this array and as a case in onClick.
        int[] ids = {R.id.main_user_info, R.id.main_company, R.id.main_message, R.id.main_feedback, R.id.main_about, R.id.main_logout};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity也在切换到本页时调用
        if (mPresenter != null) {
            mPresenter.requestUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_user_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.main_company:
                startActivity(new Intent(getActivity(), CompanyActivity.class));
                break;
            case R.id.main_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.main_feedback:
                // final so the submit listener can read the text; each dialog gets a fresh, empty
                // field.
                final EditText suggestion = new EditText(getActivity());
                feedbackDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.main_feedback)
                        .setView(suggestion)
                        .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text goes to the presenter as typed, empty or not; any
                                // checking is left to it.
                                mPresenter.feedback(suggestion.getText().toString());
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.main_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.main_logout:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.hint)
                        .setMessage(R.string.login_out)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((WEApplication) getActivity().getApplication()).logout(true);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(User user) {
        name.setText(user.getName());
        company.setText(user.getCompanyName());
        WEApplication application = (WEApplication) getActivity().getApplication();
        // The avatar URL is Api.APP_DOMAIN with the user's head path appended, and the default
        // head picture is shown if loading fails.
        application.getAppComponent().imageLoader().loadImage(application, GlideImageConfig.builder()
                .url(Api.APP_DOMAIN + user.getHeadUrl())
                .errorPic(R.mipmap.head)
                .imagerView(head)
                .build(), true);
    }

    @Override
    public void closeDig() {
        // Null until the feedback dialog has been opened at least once, so the call is skipped
        // before then.
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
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
        // Starts whatever intent the presenter builds, for example after the user info loads.
        startActivity(intent);
    }

    @Override
    public void killMyself() {
    }
}
