/*
 * Shows a list of room bookings passed in through the intent, grouped by each Conference's start
 * date into one RecyclerView row per date. setViews first wires the toolbar and configures the
 * RecyclerView's layout. setDatas then reads the "conferences" and "title" extras, builds the
 * groups in a HashMap keyed by getSdate, and gives the groups to MyRoomBooksAdapter.
 */
package com.obbetia.skyeasy.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.adapter.MyRoomBooksAdapter;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 时间选择的预定列表
 */

public class ConferenceRoomBooksActivity extends AppCompatActivity {



    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private DefaultAdapter mAdapter;
    private TextView toolbarTitle;

    private List<Conference> conferences;
    /**
     * One inner list per distinct start date, in the map's iteration order.
     */
    private List<List<Conference>> weekSeparateList;
    /**
     * Maps each start date to the conferences on that date; used only to collect the groups.
     */
    private Map<String,List<Conference>> weekSeparateMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_books);
        setViews();
        // setDatas writes into toolbarTitle and mRecyclerView, so it must come after setViews has
        // looked them up.
        setDatas();
    }

    private void setViews() {

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clears the toolbar's built-in title; the visible title is written into toolbarTitle
            // instead.
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // 初始化recycleview
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        initRecycleView();
    }

    @SuppressWarnings("unchecked")
    private void setDatas(){
        conferences = (List<Conference>) getIntent().getSerializableExtra("conferences");
        // A null or empty list leaves the title unset and no adapter attached, so the screen shows
        // only the toolbar and an empty list.
        if(conferences!=null&&conferences.size()>0){
            toolbarTitle.setText(getIntent().getStringExtra("title"));
            weekSeparateList = new ArrayList<>();
            weekSeparateMap = new HashMap<>();
            // 按开始日期分组
            for (Conference item:conferences) {
                // Example: sdates A, A, B give the map {A: [c1, c2], B: [c3]}, which is two rows.
                // Within a group, conferences keep their order from the intent list. A null sdate
                // is a valid HashMap key, so all such conferences share one group.
                if(weekSeparateMap.get(item.getSdate())==null){
                    List<Conference> separate = new ArrayList<>();
                    separate.add(item);
                    weekSeparateMap.put(item.getSdate(),separate);
                }else{
                    weekSeparateMap.get(item.getSdate()).add(item);
                }
            }
            // HashMap values come back in no defined order, so the rows are not sorted by date.
            for(List<Conference> item : weekSeparateMap.values()){
                weekSeparateList.add(item);
            }
            mAdapter = new MyRoomBooksAdapter(weekSeparateList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical is already LinearLayoutManager's default; this call only makes it explicit.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }


    /**
     * 对RecycleView进行配置
     */
    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // 设置LinearLayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // 如果可以确定每个item高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

}
