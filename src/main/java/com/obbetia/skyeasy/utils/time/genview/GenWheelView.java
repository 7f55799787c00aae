/*
 * Turns a position in one of several Android or java.util containers into the data item at that
 * position. It then hands that item, with the recycled view and the position, to the subclass's
 * genBody, which builds the item View. Subclasses implement only genBody, and setup does the
 * lookup for each supported container type. A LinkedHashMap of lists is flattened so that each key
 * and its list items share one position range.
 */
package com.obbetia.skyeasy.utils.time.genview;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class GenWheelView implements IGenWheelView {


    /**
     * 根绝参数,自适应View
     */
    @Override
    public View setup(Context mContext, int position, View view, ViewGroup parent, Object datas) {

        // Starts as the passed view, so for a null datas or an unsupported type genBody is not
        // called and the recycled view comes back unchanged.
        View viewItem = view;


        if (datas instanceof Object[]) {
            viewItem = genBody(mContext, view, ((Object[]) datas)[position], position);
        } else if (datas instanceof ArrayList) {
            viewItem = genBody(mContext, view, ((ArrayList) datas).get(position), position);
        } else if (datas instanceof LinkedHashMap) {

            LinkedHashMap<Object, Object> mLinkedHashMap = ((LinkedHashMap) datas);

            Iterator<Map.Entry<Object, Object>> entries = mLinkedHashMap.entrySet().iterator();

            // temp counts down through the entries; each List-valued entry takes 1 + size
            // positions, the key first and then its items, e.g. {A:[a1,a2], B:[b1]} maps 0→A,
            // 1→a1, 2→a2, 3→B, 4→b1, and a position past the end leaves viewItem null.
            int temp = position;

            // 未找到对应项时返回 null
            viewItem = null;

            while (entries.hasNext()) {
                Map.Entry<Object, Object> entry = entries.next();

                // Entries whose value is not a List are skipped and take up no positions.
                if (entry.getValue() instanceof List) {

                    if (temp == 0) {
                        viewItem=genBody(mContext, view, entry.getKey(), position);
                        break;
                    } else if (temp <= ((List) entry.getValue()).size()) {
                        viewItem=genBody(mContext, view, ((List) entry.getValue()).get(temp - 1), position);
                        break;
                    } else {
                        // Skips this entry's key and items: position 3 with a first list of size 2
                        // gives 3-2-1 = 0, which selects the next entry's key.
                        temp = temp - ((List) entry.getValue()).size() - 1;
                    }

                }


            }

        } else if (datas instanceof Cursor) {
            ((Cursor) datas).moveToPosition(position);
            // The cursor itself, already moved to the row at position, is passed as entryData, so
            // genBody reads the current row from it.
            viewItem = genBody(mContext, view, datas, position);
        } else if (datas instanceof SparseArray) {

            // valueAt takes an index, not a key, so position counts stored entries in ascending
            // key order; SparseIntArray below works the same way.
            viewItem =genBody(mContext, view, ((SparseArray) datas).valueAt(position), position);
        } else if (datas instanceof SparseBooleanArray) {

            // Looking up the key found at index position gives the value stored at that index.
            Boolean mBoolean = ((SparseBooleanArray) datas).get(((SparseBooleanArray) datas).keyAt(position));
            viewItem =genBody(mContext, view, mBoolean, position);
        } else if (datas instanceof SparseIntArray) {
            viewItem =genBody(mContext, view, ((SparseIntArray) datas).valueAt(position), position);
        } else if (datas instanceof Vector) {

            viewItem =genBody(mContext, view, ((Vector) datas).get(position), position);
        } else if (datas instanceof LinkedList) {
            viewItem =genBody(mContext, view, ((LinkedList) datas).get(position), position);
        }


        return viewItem;

    }

    /**
     * Receives the recycled view and the original position; for a LinkedHashMap that is the
     * flattened position, not the index inside the entry's list.
     */
    protected abstract View genBody(Context mContext, View view, Object entryData, int position);
}
