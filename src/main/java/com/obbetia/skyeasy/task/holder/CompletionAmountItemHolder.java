/*
 * Fills one Rate row with the user name, the amount and a ranking label. setData writes the three
 * TextViews set by CompletionAmountItemHolder_ViewBinding. A zero amount shows "No.--" in place of
 * a rank.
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

public class CompletionAmountItemHolder extends BaseHolder<Rate> {

    /**
     * The binding looks these views up as optional. setData needs all three present and a non-null
     * amount.
     */
    @Nullable @BindView(R.id.ranking)
    TextView ranking;

    @Nullable @BindView(R.id.name)
    TextView name;

    /**
     * The field named amount is bound to the view whose id is percent.
     */
    @Nullable @BindView(R.id.percent)
    TextView amount;

    private final WEApplication mApplication;

    public CompletionAmountItemHolder(View itemView) {
        super(itemView);
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void setData(Rate data) {
        name.setText(data.getUserName());
        amount.setText(data.getAmount());
        // Only the exact strings "0" and "0.0" count as zero. For example, amount "0" shows
        // "No.--", while amount "12" with ranking 3 shows "No.3". "0.00" would also show a rank.
        if (data.getAmount().equals("0") || data.getAmount().equals("0.0"))
            ranking.setText("No.--");
        else {
            ranking.setText("No." + data.getRanking());
        }
    }
}
