/*
 * A dialog pinned to the bottom of the screen that lists items through a RecyclerView adapter
 * given at construction, with an optional title and cancel button. showDg inflates and binds a
 * fresh content view on each call and then shows the dialog. setShowHalf takes effect only if it
 * is called before showDg, and setCancelVisibility does something only after showDg, because the
 * cancel button is looked up there.
 */
package com.obbetia.skyeasy.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.utils.CommonUtil;

public class BottomListDialog extends Dialog {
    private Activity activity;
    private TextView title;
    private Button cancel;
    private android.support.v7.widget.RecyclerView.Adapter mAdapter;
    /**
     * Defaults to true, so the content is half-height unless setShowHalf(false) is called first.
     */
    private boolean isShowHalf = true;
    public BottomListDialog(Activity context, int theme, android.support.v7.widget.RecyclerView.Adapter adapter) {
        super(context, theme);
        this.activity = context;
        mAdapter = adapter;
    }

    public void showDg(String titleStr, String cancelBtnStr, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_list, null);
        if (isShowHalf) {
            // The content height is fixed at half of the second value returned by
            // CommonUtil.getDisplay().
            setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.getDisplay()[1] / 2));
        } else {
            setContentView(view);
        }
        // An empty title leaves the title view as the layout defines it.
        if (!TextUtils.isEmpty(titleStr)) {
            title = (TextView) view.findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }
        cancel = (Button) view.findViewById(R.id.cancel_takeapicture);
        // With empty cancel text, no listener is attached and the button keeps the visibility the
        // layout gives it.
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
        // 显示在屏幕底部
        wl.x = 0;
        // Setting y to the full display height pushes the window to the bottom edge; the width
        // fills the screen and the height wraps its content.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are applied before show() so that the first frame already sits at the
        // bottom.
        onWindowAttributesChanged(wl);

        show();
    }

    /**
     * 设置取消按钮是否显示
     */
    public void setCancelVisibility(boolean visible) {
        // cancel stays null until showDg runs, so calling this earlier does nothing.
        if (cancel != null) {
            cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowHalf(boolean have){
        isShowHalf = have;
    }
}
