/*
 * Shows a member's name and avatar. The avatar loads through the application's shared ImageLoader,
 * which the constructor takes from the app component.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.Member;

public class MemberItemHolder extends BaseHolder<Member> {
    @Nullable
    @BindView(R.id.title)
    TextView title;
    @Nullable
    @BindView(R.id.head)
    ImageView head;
    private final WEApplication mApplication;
    protected ImageLoader mImageLoader;// 用来加载图片

    public MemberItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(Member data) {
        title.setText(data.getName());
        // A present headUrl is relative and gets Api.APP_DOMAIN prepended. Unlike
        // ConferenceItemHolder, backslashes are kept, and an empty string still counts as present.
        if(data.getHeadUrl() != null) {
            mImageLoader.loadImage(mApplication, GlideImageConfig
                    .builder()
                    .url(Api.APP_DOMAIN + data.getHeadUrl())
                    .imagerView(head)
                    .errorPic(R.mipmap.head)
                    .build(), true);
        }else {
            // A missing URL still goes through the loader, with an empty URL and the head error
            // image, so head is handed to the loader on every bind.
            mImageLoader.loadImage(mApplication, GlideImageConfig
                    .builder()
                    .url("")
                    .errorPic(R.mipmap.head)
                    .imagerView(head)
                    .build(),true);
        }
    }
}
