/*
 * A dialog pinned to the bottom of the screen that shows a RecyclerView list from an adapter given
 * at construction, plus a cancel button that appears only when showDg gets non-empty text. It is
 * set up like BottomListDialog, but the content view keeps the size its layout gives it and it has
 * no title view or height option.
 */
package com.obbetia.skyeasy.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obbetia.skyeasy.R;

public class MRecyclerViewDig extends Dialog {
    private Activity activity;
    private Button cancel;
    private RecyclerView.Adapter mAdapter;
    public MRecyclerViewDig(Activity context, int theme,RecyclerView.Adapter adapter) {
        super(context, theme);
        this.activity = context;
        mAdapter =adapter;
    }

    public void showDg(String titleStr, String cancelBtnStr, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recyclerview, null);
        // Each call to showDg inflates and sets a new content view and rebinds the same adapter.
        setContentView(view);
        cancel = (Button) view.findViewById(R.id.cancel_takeapicture);
        // With empty cancel text, no click listener is attached.
        if (!TextUtils.isEmpty(cancelBtnStr)) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelBtnStr);
            cancel.setOnClickListener(onClickListener);
        }
        RecyclerView view2 = (RecyclerView) view.findViewById(R.id.normal_recyclerview);
        view2.setLayoutManager(new LinearLayoutManager(activity));
        view2.setAdapter(mAdapter);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_animate);
        WindowManager.LayoutParams wl = window.getAttributes();
        //显示在屏幕底部
        wl.x = 0;
        // Setting y to the display height anchors the window at the bottom, with full width and
        // content height.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        show();
    }

    /**
     * 设置取消按钮是否显示
     */
    public void setCancelVisibility(boolean visible){
        // Before the first showDg the button is null, so the call is ignored.
        if(cancel!=null){
            cancel.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
}
