/*
 * Fills one Rate row with the user name, the completion percent and a ranking label. setData
 * writes the three TextViews set by CompletionRateItemHolder_ViewBinding. A zero percent shows
 * "No.--" in place of a rank.
 */
package com.obbetia.skyeasy.task.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseHolder;
import com.obbetia.skyeasy.mvp.model.entity.Rate;

public class CompletionRateItemHolder extends BaseHolder<Rate> {

    /**
     * The binding looks these views up as optional. setData needs all three present and a non-null
     * percent.
     */
    @Nullable @BindView(R.id.ranking)
    TextView ranking;

    @Nullable @BindView(R.id.name)
    TextView name;

    @Nullable @BindView(R.id.percent)
    TextView percent;

    private final WEApplication mApplication;

    public CompletionRateItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(Rate data) {
        name.setText(data.getUserName());
        // A percent sign is appended, so "75.5" displays as "75.5%".
        percent.setText(data.getPercent() + "%");
        // Only the exact strings "0" and "0.0" count as zero. For example, percent "0.0" shows
        // "No.--", while "40" with ranking 2 shows "No.2".
        if (data.getPercent().equals("0") || data.getPercent().equals("0.0"))
            ranking.setText("No.--");
        else {
            ranking.setText("No." + data.getRanking());
        }
    }
}
