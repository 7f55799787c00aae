/*
 * Shows conference rooms in a RecyclerView, one row per room with name, capacity, audit need,
 * conflict state, location and facilities. updateData replaces the adapter's own list and redraws;
 * onBindViewHolder reads that list by position for both display and clicks. A row tap goes to the
 * optional ItemViewClickListener, while the see-detail button opens ConferenceRoomBooksActivity
 * with the room's meetings. handleFacility turns the facility bit mask into a text line using the
 * facilitys names built in the constructor.
 */
package com.obbetia.skyeasy.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.ConferenceRoomBooksActivity;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConferenceRoomAdapter extends RecyclerView.Adapter<ConferenceRoomAdapter.MyViewHolder> {
    protected ItemViewClickListener itemViewClickListener;
    private Context mContext;
    /**
     * Owned by the adapter; callers change it only through updateData.
     */
    private List<ConferenceRoom> mDatas = new ArrayList<ConferenceRoom>();
    private String[] facilitys;


    public ConferenceRoomAdapter(Context context) {
        mContext = context;
        // The array order is the bit order used by handleFacility: index 0 matches the lowest bit,
        // index 4 the fifth.
        facilitys = new String[]{mContext.getString(R.string.whiteboard), mContext.getString(R.string.projector), mContext.getString(R.string.telephone),
                mContext.getString(R.string.videoconferencing), mContext.getString(R.string.octopus)};
    }


    /**
     * Copies each element into mDatas, so later changes to the caller's list are not seen until
     * the next call; a null list throws NullPointerException.
     */
    public void updateData(List<ConferenceRoom> datas) {
        mDatas.clear();
        for (ConferenceRoom data : datas) {
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.new_conference_room_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured at bind time, so the click reports the row index and room as they
        // were when this row was last bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewClickListener!=null){
                    itemViewClickListener.onItemViewClick(v,position,mDatas.get(position));
                }
            }
        });

        holder.name.setText(mDatas.get(position).getName());
        // With capacity 12 this reads "(", the accommodating text, " 12 ", the men text, then ")".
        holder.capacity.setText("(" + mContext.getString(R.string.accommodating) + " " + mDatas.get(position).getCapacity() + " " + mContext.getString(R.string.men) + ")");
        // Type 0 means no audit is needed; any other value shows the need-audit text.
        if (mDatas.get(position).getType() == 0)
            holder.type.setText(mContext.getString(R.string.no_need_audit));
        else
            holder.type.setText(mContext.getString(R.string.need_audit));
        // isConflict 0 marks the room bookable in blue with the detail button hidden; any other
        // value shows the conflict text in red and shows the button.
        if (mDatas.get(position).getIsConflict() == 0) {
            holder.status.setText(mContext.getString(R.string.can_subcribe));
            holder.status.setTextColor(Color.parseColor("#329efc"));
            // Visibility is set in both branches because rows are recycled and would keep the
            // previous room's state.
            holder.seeAll.setVisibility(View.GONE);
        } else {
            holder.status.setText(mContext.getString(R.string.conference_room_conflict));
            holder.status.setTextColor(Color.parseColor("#ff0000"));
            holder.seeAll.setVisibility(View.VISIBLE);
        }
        holder.adr.setText(mDatas.get(position).getPosition());
        handleFacility(mDatas.get(position).getFacility(), holder.facility);

        holder.seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goDetail = new Intent(mContext, ConferenceRoomBooksActivity.class);
                // The meetings list is cast to Serializable to fit in the Intent, so its runtime
                // type must be serializable or this cast throws ClassCastException.
                goDetail.putExtra("conferences", (Serializable) mDatas.get(position).getMeetings());
                goDetail.putExtra("title", mDatas.get(position).getName());
                mContext.startActivity(goDetail);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setItemViewClickListener(ItemViewClickListener listener){
        itemViewClickListener=listener;
    }
    /**
     * Declared generic, but the adapter keeps it raw and passes a ConferenceRoom as T.
     */
    public interface ItemViewClickListener<T> {
        void onItemViewClick(View view, int position,T t);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView name;
        TextView capacity;
        TextView type;
        TextView status;
        TextView adr;
        TextView facility;
        Button seeAll;

        MyViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);
            name = (TextView) view.findViewById(R.id.name);
            capacity = (TextView) view.findViewById(R.id.capacity);
            type = (TextView) view.findViewById(R.id.type);
            status = (TextView) view.findViewById(R.id.status);
            adr = (TextView) view.findViewById(R.id.adr);
            facility = (TextView) view.findViewById(R.id.facility);
            seeAll = (Button) view.findViewById(R.id.see_detail);
        }
    }


    // Each set bit of facility (lowest bit first) selects an entry of facilitys.
    public void handleFacility(int facility, TextView textView) {
        // A mask of 0 shows the none text instead of an empty line.
        if (facility == 0) {
            textView.setText(mContext.getString(R.string.none));
        } else {
            // Integer.toBinaryString writes the highest set bit first, so the loop walks the
            // string backwards to start from bit 0.
            String bstr = Integer.toBinaryString(facility);
            String result = "";
            // Example: facility 5 gives "101"; i=2 is bit 0 and adds facilitys[0], i=1 is 0 and is
            // skipped, i=0 is bit 2 and adds ";" plus facilitys[2].
            for (int i = bstr.length() - 1; i >= 0; i--) {
                if ((bstr.charAt(i) + "").equals("1")) {
                    // Converts the string position back into a bit number, so bit 0 maps to
                    // facilitys[0].
                    int dex = bstr.length() - 1 - i;
                    // Only the five named facilities exist, so bits 5 and above are skipped;
                    // facility 32 sets only bit 5 and ends with an empty text.
                    if (dex < 5) {
                        // The ";" separator is added only once result has more than one character,
                        // so the first name goes in without a leading separator.
                        if (result.length() > 1) {
                            result = result + ";" + facilitys[dex];
                        } else {
                            result = result + facilitys[dex];
                        }
                    }
                }
            }
            textView.setText(result);
        }
    }

}
