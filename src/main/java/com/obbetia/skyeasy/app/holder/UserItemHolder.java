/*
 * Shows a user in a list row: the name, plus an avatar loaded through the app component's image
 * loader. The avatar path is taken relative to the API domain, and a default head image is shown
 * if loading fails.
 */
package com.obbetia.skyeasy.app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.User;

public class UserItemHolder extends BaseHolder<User> {
    private final WEApplication mApplication;
    private ImageView head;
    private TextView name;

    public UserItemHolder(View itemView) {
        super(itemView);
        // This cast holds only when the app's Application object is a WEApplication; otherwise it
        // throws when the holder is built.
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        head = (ImageView) itemView.findViewById(R.id.head);
        name = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void setData(User data) {
        name.setText(data.getName());
        // getHeadUrl is appended to APP_DOMAIN, so it is treated as a path under that domain;
        // errorPic supplies the default head when loading fails.
        mApplication.getAppComponent().imageLoader().loadImage(mApplication, GlideImageConfig.builder()
                .url(Api.APP_DOMAIN + data.getHeadUrl())
                .errorPic(R.mipmap.head)
                .imagerView(head)
                .build(), true);
    }
}
