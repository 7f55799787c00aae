/*
 * Binds one MemberOrGroup row into a list item that shows either a department header or a member
 * entry. setData picks the layout from the type. Type 1 reveals the type1 container and fills in
 * the group name. Any other type reveals type2 and fills in the member name and avatar. The image
 * loader is taken once from the application's component in the constructor and reused on every
 * bind.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.MemberOrGroup;

public class MemberItemHolder3 extends BaseHolder<MemberOrGroup> {

    /**
     * title and head are nullable bindings, yet the member branch of setData uses them with no
     * null check, so any layout that shows member rows needs both ids.
     */
    @Nullable @BindView(R.id.title) TextView title;
    /**
     * 部門
     */
    @BindView(R.id.group) TextView group;
    @Nullable
    @BindView(R.id.head)
    ImageView head;
    private final WEApplication mApplication;
    protected ImageLoader mImageLoader;//用来加载图片的管理类
    @BindView(R.id.type1)LinearLayout type1;
    @BindView(R.id.type2)LinearLayout type2;


    public MemberItemHolder3(View itemView) {
        super(itemView);
        this.mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        //从AppComponent拿到图片加载器
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(MemberOrGroup data) {
        // Only type 1 counts as a group row; every other value, 0 included, falls through to the
        // member branch. Both containers are set on each bind, so a holder rebound from one kind
        // of row to the other does not keep the old visibility.
        if(data.getType() == 1) {
            type1.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            group.setText(data.getGroupWmember().getGroupName());
        }else {
            type1.setVisibility(View.GONE);
            type2.setVisibility(View.VISIBLE);
            title.setText(data.getMember().getName());
            if (data.getMember().getHeadUrl() != null) {
                // The stored avatar path is relative and gets Api.APP_DOMAIN in front of it; for
                // example, a headUrl of "/img/a.png" is loaded from APP_DOMAIN + "/img/a.png".
                mImageLoader.loadImage(mApplication, GlideImageConfig
                        .builder()
                        .url(Api.APP_DOMAIN + data.getMember().getHeadUrl())
                        .imagerView(head).errorPic(R.mipmap.head)
                        .build(), true);
            } else {
                // With no avatar path, the loader is still called with an empty URL and
                // R.mipmap.head as the error picture.
                mImageLoader.loadImage(mApplication, GlideImageConfig
                        .builder()
                        .url("")
                        .errorPic(R.mipmap.head)
                        .imagerView(head)
                        .build(), true);
            }
        }
    }
}
