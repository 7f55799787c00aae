/*
 * Shows one member read from the Serializable intent extra "data". The name and department go
 * straight into their TextViews. The head picture is loaded through the app component's image
 * loader from Api.APP_DOMAIN plus the member's head path. No component is built, because this
 * screen has no presenter.
 */
package com.obbetia.skyeasy.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.Member;

/**
 * Shows one member (extra "data"): head, name and department.
 */
public class MemberInfoActivity extends WEActivity {

    /**
     * Left empty because nothing is injected, so mPresenter stays unset on this screen.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.where_activity_member_info, null);
    }

    @Override
    protected void initData() {
        // The caller must put a Member under "data". If the extra is missing, this is null and the
        // next line throws.
        Member member = (Member) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.name)).setText(member.getName());
        ((TextView) findViewById(R.id.department)).setText(member.getDepartment());
        // When there is no head path, nothing is loaded and the ImageView stays as inflated. A
        // failed load shows R.mipmap.head instead.
        if (member.getHeadUrl() != null) {
            mWeApplication.getAppComponent().imageLoader().loadImage(mWeApplication, GlideImageConfig
                    .builder()
                    .url(Api.APP_DOMAIN + member.getHeadUrl())
                    .imagerView((ImageView) findViewById(R.id.head))
                    .errorPic(R.mipmap.head)
                    .build(), true);
        }
    }
}
