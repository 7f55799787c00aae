/*
 * Renders a pickable entry that is either a group or a member, with a checkbox kept in step with
 * the item's check flag. setData shows type1 for type 1 items and type2 otherwise. It then
 * attaches a click listener that flips both the selected state and the model and reports the
 * position to an optional onViewCheckListener. That listener is registered with
 * setOnItemCheckListener; without one, clicks still update the model.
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

public class MemberItemHolder2 extends BaseHolder<MemberOrGroup> {
    @BindView(R.id.group)
    TextView group;
    @Nullable
    @BindView(R.id.title)
    TextView title;
    @Nullable
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.check_bt)
    ImageView check;
    @BindView(R.id.type1)
    LinearLayout type1;
    @BindView(R.id.type2)
    LinearLayout type2;
    /**
     * Null until setOnItemCheckListener runs; the click handler checks for null before calling it.
     */
    protected onViewCheckListener mCheckListener = null;

    private final WEApplication mApplication;
    protected ImageLoader mImageLoader;// 用来加载图片

    public MemberItemHolder2(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(MemberOrGroup data) {
        // Type 1 reads getGroupWmember and any other value reads getMember, so the matching object
        // must be non-null for that type.
        if (data.getType() == 1) {
            type1.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            group.setText(data.getGroupWmember().getGroupName());
        } else {
            type1.setVisibility(View.GONE);
            type2.setVisibility(View.VISIBLE);
            title.setText(data.getMember().getName());
            // Same avatar rule as MemberItemHolder: domain-prefixed when present, otherwise an
            // empty URL with the head error image.
            if (data.getMember().getHeadUrl() != null) {
                mImageLoader.loadImage(mApplication, GlideImageConfig
                        .builder()
                        .url(Api.APP_DOMAIN + data.getMember().getHeadUrl())
                        .imagerView(head)
                        .errorPic(R.mipmap.head)
                        .build(), true);
            } else {
                mImageLoader.loadImage(mApplication, GlideImageConfig
                        .builder()
                        .url("")
                        .errorPic(R.mipmap.head)
                        .imagerView(head)
                        .build(), true);
            }
        }
        // Restores the checkbox from the model on every bind, since a recycled row may still show
        // another item's state.
        if (data.isCheck()) {
            check.setSelected(true);
        } else {
            check.setSelected(false);
        }
        // A new listener is attached on each bind and captures this data, so a click changes the
        // item currently shown.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View and model flip together, so the next bind restores the same state.
                if (data.isCheck()) {
                    check.setSelected(false);
                    data.setCheck(false);
                } else {
                    check.setSelected(true);
                    data.setCheck(true);
                }


                if (mCheckListener != null) {
                    // getPosition gives the holder's position at click time, and the listener is
                    // called after the flag has already changed.
                    mCheckListener.onViewCheck(v, getPosition());
                }
            }
        });
    }

    public void setOnItemCheckListener(onViewCheckListener listener) {
        mCheckListener = listener;
    }

    /**
     * Callback for check toggles, receiving the clicked view and the holder's position.
     */
    public interface onViewCheckListener {
        void onViewCheck(View view, int position);
    }
}
