/*
 * List adapter for choosing a company. Each row shows a company name and a check image, which is
 * select for the row whose id equals the current company's and unselect for every other row. The
 * list and the current id are fixed at construction.
 */
package com.obbetia.skyeasy.app.main.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.mvp.model.entity.SwitchCompany;

import java.util.List;

/**
 * 公司列表，当前公司打勾
 */
public class SwitchCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<SwitchCompany> data;
    private String currentCompanyId;

    public SwitchCompanyAdapter(Context context, List<SwitchCompany> data, String currentCompanyId) {
        this.context = context;
        this.data = data;
        this.currentCompanyId = currentCompanyId;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so outside changes show after
        // notifyDataSetChanged; a null list throws here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a company when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given. Only a fresh row is inflated, and it is not
        // attached, since parent only supplies layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_item_switch_company, parent, false);
        }
        // Both views are set on every call, so a reused row keeps nothing from its previous
        // company. A null currentCompanyId throws; a null company id just shows unselect.
        SwitchCompany company = data.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(company.getCompanyName());
        ((ImageView) convertView.findViewById(R.id.check)).setImageResource(
                currentCompanyId.equals(company.getCompanyId()) ? R.drawable.select : R.drawable.unselect);
        return convertView;
    }
}
