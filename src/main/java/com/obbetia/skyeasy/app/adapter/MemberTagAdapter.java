/*
 * BaseAdapter over a member list with one TextView per member, reusing convertView when one is
 * given. The text is the name plus at most one status suffix, and the outline is picked
 * separately, so text and colour can disagree.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.util.List;

/**
 * Name tags of members for a TagCloudLayout: a member marked to delete has a red outline, one who
 * declined a grey one; signed-in and declined members say so after the name.
 */
public class MemberTagAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Member> mMembers;

    public MemberTagAdapter(Context context, List<Member> members) {
        mContext = context;
        mMembers = members;
    }

    @Override
    public int getCount() {
        return mMembers.size();
    }

    @Override
    public Member getItem(int position) {
        return mMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, or the cast fails; a recycled view is reused as it
        // is.
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.where_member_tag_item, parent, false));
        Member member = mMembers.get(position);
        String text = member.getName();
        // Sign-in wins: a member with signIn 1 and attend 2 gets the signed-in suffix yet, unless
        // marked to delete, a grey outline.
        if (member.getSignIn() == 1) {
            text += mContext.getString(R.string.where_signed_in);
        } else if (member.getAttend() == 2) {
            text += mContext.getString(R.string.where_declined);
        }
        tag.setText(text);
        // Priority is: marked to delete, then attend 2, then the default blue background.
        tag.setBackgroundResource(member.isTodelete() ? R.drawable.red_stroke_bg
                : member.getAttend() == 2 ? R.drawable.gray_stroke_bg : R.drawable.blue_btn_bg_nor);
        return tag;
    }
}
