/*
 * Renders one personal group card with its name, member count and a 4-column grid of member names.
 * The grid shows at most 16 members until a toggle expands it. setData builds a new member list
 * and MembersAdapter for the inner RecyclerView on each bind, and the toggle's click listener
 * changes that same list and notifies the adapter. Taps inside the grid go to
 * RecyclerItemOnTouchListener, which feeds a GestureDetectorCompat whose RecyclerGestureDetector
 * reports a single tap as a click on the outer holder's position.
 */
package com.obbetia.skyeasy.app.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyGroupItemHolder
 * @Description: Recyclerview自定义每行样式
 */
public class MyGroupItemHolder extends BaseHolder<PersonalGroup> {
    @Nullable @BindView(R.id.gp_name)
    TextView gp_name;//群名

    @Nullable @BindView(R.id.gp_num)
    TextView gp_num;//群人数

    @Nullable @BindView(R.id.show_all)
    TextView view_all;//显示更多按钮

    @Nullable @BindView(R.id.member_recyclerView)
    RecyclerView members;//群成员

    private Context mContext;
    private WEApplication mApplication;
    private ImageLoader imageLoader;
    private RecyclerItemOnTouchListener mTouchListener;

    public MyGroupItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mApplication = (WEApplication) mContext.getApplicationContext();
        imageLoader = mApplication.getAppComponent().imageLoader();
    }
    @Override
    public void setData(final PersonalGroup data) {
        gp_name.setText(data.getName());
        // When users is null, gp_num is cleared.
        if (data.getUsers() != null) {
            // The count text is the list size followed by the localized suffix; for example, 5
            // users gives "5" plus R.string.men.
            gp_num.setText(data.getUsers().size() + mContext.getString(R.string.men));
        } else {
            gp_num.setText("");
        }
        // A new 4-span GridLayoutManager is set on each bind, so 16 shown members fill exactly
        // four rows.
        members.setLayoutManager(new GridLayoutManager(mContext, 4));
        final List<PersonalGroup.User> mDatasTemp = new ArrayList<>();
        if (data.getUsers() != null) {
            // Groups with up to 16 members are shown in full and the toggle is hidden. Groups with
            // 17 or more show only the first 16 and reveal the toggle in its collapsed view_all
            // state.
            if(data.getUsers().size() < 17) {
                view_all.setVisibility(View.GONE);
                for (PersonalGroup.User user : data.getUsers()) {
                    mDatasTemp.add(user);
                }
            }else {
                view_all.setVisibility(View.VISIBLE);
                view_all.setText(mContext.getString(R.string.view_all));
                // Users are copied one by one into mDatasTemp, so clearing mDatasTemp later leaves
                // the group's own user list untouched.
                for (int i = 0;i < 16;i++) {
                    mDatasTemp.add(data.getUsers().get(i));
                }
            }
        }else {
            view_all.setVisibility(View.GONE);
        }
        final MembersAdapter membersAdapter = new MembersAdapter();
        membersAdapter.setmDatas(mDatasTemp);
        members.setAdapter(membersAdapter);
        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setmDatas kept this exact list as the adapter's backing list, so clearing and
                // refilling it here changes what the grid shows once notifyDataSetChanged runs.
                mDatasTemp.clear();
                // The toggle's state is read from its own label. If it says view_all, every user
                // is added and the label flips to retract; otherwise the first 16 are restored.
                // The button is only visible with 17 or more users, which keeps get(i) for i below
                // 16 in range.
                if (view_all.getText().toString().equals(mContext.getString(R.string.view_all))) {
                    for (PersonalGroup.User user : data.getUsers()) {
                        mDatasTemp.add(user);
                    }
                    view_all.setText(mContext.getString(R.string.retract));
                } else {
                    for (int i = 0;i < 16;i++) {
                        mDatasTemp.add(data.getUsers().get(i));
                    }
                    view_all.setText(mContext.getString(R.string.view_all));
                }
                membersAdapter.notifyDataSetChanged();
            }
        });

        // The listener is created and added only on the first bind, so rebinding the same holder
        // does not stack more touch listeners on its RecyclerView.
        if (mTouchListener == null) {
            mTouchListener = new RecyclerItemOnTouchListener(members);
            members.addOnItemTouchListener(mTouchListener);
        }
    }

    /**
     * Keeps its user list by reference: setmDatas replaces it without copying, and each cell
     * inflates my_group_name_item and shows that user's real name.
     */
    class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {
        private List<PersonalGroup.User> mDatas;
        MembersAdapter() {
            mDatas = new ArrayList<PersonalGroup.User>();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.member_name);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.my_group_name_item, parent,
                    false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv.setText(mDatas.get(position).getRealName());
        }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
        public List<PersonalGroup.User> getmDatas() {
            return mDatas;
        }

        public void setmDatas(List<PersonalGroup.User> mDatas) {
            this.mDatas = mDatas;
        }
    }



    /**
     * Turns a single tap anywhere in the member grid into a click on the whole group card. It
     * calls mOnViewClickListener with a null view and this holder's position, not the tapped
     * member's.
     */
    class RecyclerGestureDetector extends GestureDetector.SimpleOnGestureListener {
        RecyclerItemOnTouchListener recyclerItemOnTouchListener;
        RecyclerView recyclerView;

        public RecyclerGestureDetector(RecyclerItemOnTouchListener recyclerItemOnTouchListener,RecyclerView recyclerView){
            this.recyclerItemOnTouchListener = recyclerItemOnTouchListener;
            this.recyclerView = recyclerView;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mOnViewClickListener.onViewClick(null,getPosition());
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    class RecyclerItemOnTouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetectorCompat gestureDetectorCompat;

        public RecyclerItemOnTouchListener(RecyclerView recyclerView){
            gestureDetectorCompat = new GestureDetectorCompat(recyclerView.getContext(),new RecyclerGestureDetector(RecyclerItemOnTouchListener.this,recyclerView));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning true claims every gesture in the grid, so member cells never receive
            // touches themselves. The detector sees the first event here and the rest of the
            // gesture through onTouchEvent.
            gestureDetectorCompat.onTouchEvent(e);
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetectorCompat.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
