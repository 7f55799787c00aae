/*
 * Base screen for a form that can be saved as a draft and restored later. On creation it takes the
 * subclass's callback and editable views, reads the boolean "isNew" intent extra, and for a new
 * entry looks up a JSON string stored in preferences under the subclass's simple class name,
 * offering to restore it. setEnable switches the listed views and the save and cancel buttons
 * together. Dialog buttons only forward to the callback, so saving, discarding and parsing drafts
 * happen in the subclass; on a new entry the back key opens the save prompt instead of leaving.
 */
package com.obbetia.skyeasy.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.mvp.base.BasePresenter;

import java.util.LinkedList;
import java.util.List;

public abstract class TaskBaseActivity<P extends BasePresenter> extends WEActivity<P> {


    /**
     * Hands a Mission to the subclass; nothing in this class calls it or createMission, so when
     * each runs is up to subclasses.
     */
    protected abstract void setMission(Mission mission);

    protected abstract Mission createMission();

    /**
     * Subclasses add their editable views to mViewList here; it runs after the list is created and
     * before setEnable walks it.
     */
    protected abstract void addViewList() ;

    /**
     * Views toggled together by setEnable; filled only through addViewList during onCreate.
     */
    public List<View> mViewList;

    /**
     * Looked up again on every setEnable call, so these fields hold null until onCreate has run.
     */
    public Button saveBt;

    public Button cancelBt;

    /**
     * Intent extra key; when absent, getBooleanExtra falls back to false and the screen opens
     * read-only.
     */
    public static final String intentTag = "isNew";

    misssionCallBack callBack;
    /**
     * Holds whichever dialog was built last; showing the save prompt replaces a reference to the
     * restore prompt.
     */
    AlertDialog spDialog;

    /**
     * Receives the dialog button choices; the "not save" method is reached both when declining to
     * save and when declining to restore a draft.
     */
    public interface misssionCallBack {
        void onSaveMisssion();
        void onNotSaveMission();
        void onReadMission(String JsonString);
    }
    public boolean isNew = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is fetched first because the restore dialog opened a few steps later
        // forwards its button clicks to it.
        callBack = ininCallBack();
        // The list must exist before addViewList runs, or subclasses adding views would hit a null
        // list.
        mViewList = new LinkedList<View>();
        addViewList();
        isNew = getIntent().getBooleanExtra(intentTag,false);
        if(isNew) {
            // The draft key is the runtime subclass's simple name, so each screen type keeps one
            // draft; renaming the class orphans any saved one.
            checkReport(this.getClass().getSimpleName());
        }
        // Called for every entry, new or not, so existing entries always start with views disabled
        // and buttons hidden.
        setEnable(isNew);
    }
    protected abstract misssionCallBack ininCallBack();
    /**
     * The layout must contain views with ids save and cancel; otherwise findViewById returns null
     * and setVisibility throws.
     */
    protected void setEnable(boolean m){
        for(View view:mViewList){
            view.setEnabled(m);
        }
        saveBt = (Button)findViewById(R.id.save);
        cancelBt = (Button)findViewById(R.id.cancel);
        if(m){
            saveBt.setVisibility(View.VISIBLE);
            cancelBt.setVisibility(View.VISIBLE);
        }
        else{
            // GONE rather than INVISIBLE, so the hidden buttons also release their layout space.
            saveBt.setVisibility(View.GONE);
            cancelBt.setVisibility(View.GONE);
        }
    }

    // Offers to restore a draft saved under this activity's class name
    private void checkReport(String tag){
        // A null default marks "no draft"; an empty stored string is still non-null and still
        // triggers the restore prompt.
        final String jsonstring = WEApplication.getPrefs().getString( tag,null );
        if(jsonstring!=null){
            showTaskDialog(jsonstring);
        }
    }


    /**
     * Dismissing by back or outside tap cancels the dialog without calling either callback method,
     * leaving the screen open.
     */
    protected void showSaveDialog(){
        spDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog)
                .setMessage(getString(R.string.save_the_draft))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSaveMisssion();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onNotSaveMission();
                    }

                }).setCancelable(true).create();
        spDialog.show();
    }

    private void showTaskDialog(final String jsonstring){
        spDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog)
                .setMessage(getString(R.string.read_the_draft))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The JSON string captured when the dialog was built is passed as is;
                        // parsing it is left to the callback.
                        callBack.onReadMission(jsonstring);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onNotSaveMission();
                    }

                }).setCancelable(true).create();
        spDialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only new entries prompt to save; the key is then consumed, so the dialog's buttons decide.
        if(keyCode == KeyEvent.KEYCODE_BACK&&isNew){
            showSaveDialog();
            return true;
        }
        // Other keys, and back on existing entries, get the default handling, which finishes the
        // screen for back.
        return super.onKeyDown(keyCode, event);
    }
}
