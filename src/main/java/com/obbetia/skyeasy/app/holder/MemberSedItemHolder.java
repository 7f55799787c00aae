/*
 * Binds a Member into a selectable row in which the check button and the name label both mirror
 * the member's selected flag. The holder also writes the group name it was created with back into
 * the member as its department.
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
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Member;

public class MemberSedItemHolder extends BaseHolder<Member> {

    @Nullable @BindView(R.id.name) TextView name;
    @BindView(R.id.check_bt) ImageView checkBt;

    private final WEApplication mApplication;
    protected ImageLoader mImageLoader;//用来加载图片的管理类
    private String groupName;
    public MemberSedItemHolder(View itemView,String groupName) {
        super(itemView);
        this.mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        //从AppComponent拿到图片加载器
        mImageLoader = mApplication.getAppComponent().imageLoader();
        this.groupName = groupName;
    }

    @Override
    public void setData(Member data) {
        checkBt.setSelected(data.isSelected());
        name.setText(data.getName());
        name.setSelected(data.isSelected());
        // Side effect on the model: every bind stamps this holder's groupName onto the member as
        // its department, so the member carries that value to any code that later reads it.
        data.setDepartment(groupName);
    }
}
