/*
 * Profile screen backed by UserInfoPresenter. initView inflates the layout, wires the head image
 * and the name text to onClick, and initData asks the presenter for the user. Tapping the head
 * opens a single-photo gallery and uploads the chosen file. Tapping the name opens a dialog filled
 * with the current name and sends the edited text to updateUser. The presenter fills the views
 * through setAdapter and reports changes through setNeedRefresh, which sets the result returned to
 * the caller.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerUserInfoComponent;
import com.obbetia.skyeasy.di.module.UserInfoModule;
import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.mvp.presenter.UserInfoPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.List;

/**
 * 个人资料：点头像换头像，点姓名改姓名
 */
public class UserInfoActivity extends WEActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    /**
     * The request code given to the gallery. It is passed back to the callbacks, which do not
     * check it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private ImageView head;
    private TextView name;
    private TextView company;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_activity_user_info, null, false);
        // Views are looked up on the inflated view itself, because WEActivity only makes it the
        // content view after initView returns.
        head = (ImageView) view.findViewById(R.id.head);
        name = (TextView) view.findViewById(R.id.name);
        company = (TextView) view.findViewById(R.id.company);
        head.setOnClickListener(this);
        name.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        // The argument true is passed on to the presenter unchanged.
        mPresenter.requestUserInfo(true);
    }

    @Override
    public void onClick(View v) {
        // Only the head and the name have this listener, so any click that is not on the head is a
        // click on the name.
        if (v.getId() == R.id.head) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // With single selection, the first photo in the result list is the chosen one,
                    // and its file path is uploaded.
                    mPresenter.uploadHeadIMG(resultList.get(0).getPhotoPath());
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    ToastUtil.show(errorMsg);
                }
            });
        } else {
            // A fresh EditText is made for each dialog, filled with the name currently shown.
            final EditText nameEdit = new EditText(this);
            nameEdit.setText(name.getText());
            new AlertDialog.Builder(this)
                    .setTitle(R.string.please_edit_name)
                    .setView(nameEdit)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The typed text is sent as it is; this screen does not check for an
                            // empty name.
                            mPresenter.updateUser(nameEdit.getText().toString());
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void setAdapter(User user, boolean isSave) {
        name.setText(user.getName());
        company.setText(user.getCompanyName());
        // The image URL is Api.APP_DOMAIN followed by the user's head path. R.mipmap.head is shown
        // if the load fails.
        mWeApplication.getAppComponent().imageLoader().loadImage(mWeApplication, GlideImageConfig.builder()
                .url(Api.APP_DOMAIN + user.getHeadUrl())
                .errorPic(R.mipmap.head)
                .imagerView(head)
                .build(), true);
    }

    /**
     * 资料改过时告诉调用者刷新
     */
    @Override
    public void setNeedRefresh(boolean refresh) {
        // The result is always RESULT_OK and carries the needRefresh flag. Each call replaces the
        // earlier result, so the last value set before the activity finishes is the one the caller
        // gets.
        setResult(RESULT_OK, new Intent().putExtra("needRefresh", refresh));
    }

    /**
     * No loading indicator is shown on this screen.
     */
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
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
