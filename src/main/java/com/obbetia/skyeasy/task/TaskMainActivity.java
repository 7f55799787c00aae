/*
 * Home screen for tasks and reports that shows two counters, a scrolling notice line, an image
 * slider and a drawer. onCreate styles the bound views, sets up the drawer and fills the slider,
 * while initData asks the presenter for page info and user info. The presenter answers through
 * setPageInfo, setOutTime and showMessage, which update the counters, store the overdue-task map
 * and start the notice marquee. Click handlers only open other activities, two of them with the
 * "isNew" extra so the target screen starts in edit mode; the slider cycles only between onResume
 * and onPause.
 */
package com.obbetia.skyeasy.task;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.activitys.RankingListActivity;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.activitys.ReportListActivity;
import com.obbetia.skyeasy.task.activitys.ReportManageActivity;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.activitys.TaskListActivity;
import com.obbetia.skyeasy.task.activitys.TaskManageActivity;
import com.obbetia.skyeasy.task.activitys.TimeoutActivity;
import com.obbetia.skyeasy.task.di.component.DaggerTaskMainComponent;
import com.obbetia.skyeasy.task.di.module.TaskMainModule;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskMainPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskMainActivity extends WEActivity<TaskMainPresenter> implements TaskMainContract.View,
        SwipeRefreshLayout.OnRefreshListener,BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener

{
    /**
     * View fields are bound by ButterKnife against R.layout.activity_task_main, so they are null
     * until that binding has run.
     */
    @BindView(R.id.task_num)
    TextView taskNum;
    @BindView(R.id.audit_num)
    TextView auditNum;
    @BindView(R.id.timeout_text)
    MarqueeView timeoutText;
    @BindView(R.id.timeout_more)
    TextView timeoutMore;
    @BindView(R.id.slider)
    SliderLayout mDemoSlider;


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Keyed by string, each key mapping to a list of tasks; set by the presenter through
     * setOutTime.
     */
    private Map<String,List<Task>> outTimeMap;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task-main component with this activity as the module's view and injects
        // mPresenter before it is used.
        DaggerTaskMainComponent
                .builder()
                .appComponent(appComponent)
                .taskMainModule(new TaskMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three steps use the bound view fields, so they depend on binding having finished
        // by the time super.onCreate returns.
        setupViews();
        this.initDrawer();
        initSlider();
    }

    protected void initDrawer(){
        // Returning false means this listener consumes no drag events, so the drawer handles them
        // as usual.
        mDrawer.setOnDragListener(new View.OnDragListener(){

            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });

        // The two string resources serve as the toggle's open and close accessibility
        // descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, R.string.conference_content,
                R.string.conference_content_hint);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }
    private void setupViews(){

        String fontPath="fonts/watermark_data_view_bold.otf";
        // createFromAsset throws if the font file is missing from assets, so this asset path must
        // match the packaged font.
        Typeface tf=Typeface.createFromAsset(this.getAssets(), fontPath);
        taskNum.setTypeface(tf);
        auditNum.setTypeface(tf);
        // Placeholder text with the marquee cleared until showMessage supplies a notice and starts
        // scrolling.
        timeoutText.setText(getString(R.string.no_notices));
        timeoutText.clearMarquee();
    }
    @Override
    protected View initView() {

        // Inflating with a null parent and attachToRoot false means the root's layout params are
        // not resolved against any container.
        return LayoutInflater.from(this).inflate(R.layout.activity_task_main, null, false);
    }

    @Override
    protected void initData() {
        mPresenter.getHomePageInfo();
        // The list holds [1, 0] in that order and goes to requestUserInfo along with -1L.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(0);
        mPresenter.requestUserInfo(-1L,list);

    }

    private void initSlider(){
        // Keys "1" to "4" all map to the same drawable, giving four identical slides labelled by
        // their key; HashMap order, not insertion order, sets slide order.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("1", R.mipmap.bn02);
        file_maps.put("2", R.mipmap.bn02);
        file_maps.put("3", R.mipmap.bn02);
        file_maps.put("4", R.mipmap.bn02);

        for (String name : file_maps.keySet()) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            mDemoSlider.addSlider(defaultSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Time between auto-cycled slides is 8000 ms.
        mDemoSlider.setDuration(8000);
        mDemoSlider.addOnPageChangeListener(this);
    }


    @OnClick(R.id.task_num)
    public void taskNum()
    {
        Intent intent = new Intent(this , TaskListActivity.class);
        this.startActivity(intent);
    }
    @OnClick(R.id.audit_num)
    public void  auditNum()
    {
        Intent intent = new Intent(this , ReportListActivity.class);
        this.startActivity(intent);
    }

    @OnClick( R.id.assign_task)
    public void assignTask(){
        Intent intent = new Intent(this , TaskDetailActivity.class);
        // The literal "isNew" equals TaskBaseActivity.intentTag; a screen on that base reads it to
        // open editable and check for a saved draft.
        intent.putExtra( "isNew",true );
        startActivity( intent );
    }
    @OnClick( R.id.write_report )
    public void  writeReport(){
        Intent intent = new Intent(this , ReportDetailActivity.class);
        // Same "isNew" flag as assignTask, so the report screen opens as a new, editable entry.
        intent.putExtra( "isNew",true );
        startActivity( intent );
    }

    @OnClick( R.id.task )
    public void task(){
        Intent intent = new Intent( this,TaskManageActivity.class );
        startActivity( intent );
    }

    @OnClick( R.id.report )
    public void report(){
        Intent intent = new Intent( this,ReportManageActivity.class );
        startActivity( intent );
    }

    @OnClick(R.id.ranking)
    public void ranking(){
        Intent intent = new Intent( this,RankingListActivity.class );
        startActivity( intent );
    }

    @OnClick(R.id.personal)
    public void personal(){
        Intent intent = new Intent( this,UserInfoActivity.class );
        startActivity( intent );
    }

    @OnClick(R.id.timeout_more)
    public void showMore(){
        Intent intent = new Intent( this,TimeoutActivity.class );
        startActivity( intent );
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // The two checks are the same test; a null message throws NullPointerException, and an
        // empty one keeps the current notice text.
        if(!message.isEmpty()&&!message.equals("")) {
            timeoutText.setText(message);
            // The marquee is given focus before it starts.
            timeoutText.requestFocus();
            timeoutText.startMarquee();
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Auto-cycling stops while the screen is paused and restarts in onResume, so slides do not
        // advance in the background.
        mDemoSlider.stopAutoCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void setPageInfo(String taskNum, String auditNum) {
        // A null count leaves that counter's previous text, so a partial update changes only the
        // other field.
        if(taskNum != null)  this.taskNum.setText(taskNum);
        if(auditNum != null) this.auditNum.setText(auditNum);

    }

    @Override
    public void setOutTime(Map<String, List<Task>> outTimeMap) {
        // Only stored; nothing else in this class reads the map.
        this.outTimeMap = outTimeMap;
    }
}
