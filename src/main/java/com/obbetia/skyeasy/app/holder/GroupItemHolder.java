/*
 * Shows a group's title, replacing the stored default-group name with the localized
 * default_grouping string.
 */
package com.obbetia.skyeasy.app.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Group;

public class GroupItemHolder extends BaseHolder<Group> {
    @Nullable
    @BindView(R.id.title)
    TextView title;
    private final WEApplication mApplication;

    public GroupItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(Group data) {
        // The stored name is compared with the Chinese literal so that group shows in the current
        // language. getGroupName must not be null here, or equals throws.
        if (data.getGroupName().equals("默认分组")){
            title.setText(mApplication.getApplicationContext().getString(R.string.default_grouping));
        }else {
            title.setText(data.getGroupName());
        }
    }
}
