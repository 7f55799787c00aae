/*
 * Loads the task list with optional group and status filters, finds tasks past their deadline, and
 * shows one row per executor with that executor's overdue count. getTaskList sends a signed,
 * optionally encrypted request, copies a successful result into unDoneLiet and passes it to
 * checkOutTime. checkOutTime rebuilds outTimeList and nameSet and sets a new TimeoutAdapter on the
 * view. The inner adapter reads both collections directly, so they must stay in step: nameSet
 * gives the row order and outTimeList the counts. Requests cast the view to BaseActivity for
 * lifecycle binding.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class TimeoutPresenter extends BasePresenter<TimeoutContract.Model, TimeoutContract.View> {

    /**
     * Replaced only by a check that finds overdue tasks; when none are found, no new adapter is
     * set.
     */
    private TimeoutAdapter mAdapter;
    /**
     * Holds the tasks from the latest successful response.
     */
    private List<Task> unDoneLiet = new ArrayList<Task>();
    private Map<String, List<Task>> outTimeList = new HashMap<String, List<Task>>();
    /**
     * Executor names in order of their first overdue task, one per key of outTimeList, so a row
     * position picks a name here and that executor's tasks there.
     */
    private ArrayList<String> nameSet= new ArrayList<String>();

    @Inject
    public TimeoutPresenter(TimeoutContract.Model model, TimeoutContract.View rootView) {
        super(model, rootView);
    }



    /**
     * status must be non-null because its size is read. A gid of 0 or an empty status leaves that
     * filter out, and with neither filter ciphertext is sent as null. Errors that remain after
     * RetryWithDelay gives up are only printed, so the view is not told of a failure.
     */
    public void getTaskList(long gid,List<Integer> status){

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        //判断是否为空
        if (uid == null || AK == null) {
        } else {
            // One clock reading is both signed and sent, so the two always match.
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();//参与签名的只有 appkey time uid ak
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            //存放参数
            Map<String,Object> cipMap = new HashMap<>();
            String ciphertext = null;
            if(gid!=0 )
                cipMap.put("gid",gid);
            if(status.size()!=0)
                cipMap.put("status",status);
            JSONObject cipherJson=new JSONObject(cipMap);
            if(cipMap.size()>0){
                try {
                    // A failed encryption leaves ciphertext null, so the request goes out without
                    // the filter payload.
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            mModel.getTaskList("1234567890", time, uid, AK, SignUtil.getSign(signmap),ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((BaseActivity) mRootView).<TaskListResponse>bindToLifecycle())
                    .subscribe(new Subscriber<TaskListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                        }

                        @Override
                        public void onNext(TaskListResponse response) {

                            // Any other code, or null data, keeps the previous list, map and rows.
                            if (response.getCode().equals("0")&&response.getData()!=null) {

                                unDoneLiet.clear();
                                for(Task t : response.getData())
                                {
                                    unDoneLiet.add(t);
                                }
                                // The list holds only this response's tasks.
                                checkOutTime(unDoneLiet);
                            }
                        }
                    });

        }
    }


    /**
     * A task is overdue once the day after its yyyy-MM-dd edate has begun; a task due today does
     * not count yet. An unparseable edate is skipped.
     */
    private void checkOutTime( List<Task> unDoneLiet) {
        // Observable.from runs on the calling thread here, so both collections are rebuilt and the
        // adapter is set before this method returns.
        final long time = System.currentTimeMillis();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        outTimeList.clear();
        // Both collections are cleared together so row positions and keys match again after the
        // rebuild.
        nameSet.clear();
        Observable.from(unDoneLiet)
                .filter(new Func1<Task, Boolean>() {
                            @Override
                            public Boolean call(Task task) {
                                Date date = null;
                                try {
                                    date = formatter.parse(task.getEdate());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Example: if the date addDay returns is 1 ms in the past, the
                                // difference is -1 and the task is kept. If that date is 12 hours
                                // ahead, the difference is +43,200,000 and the task is dropped.
                                return date != null && (DateUtil.addDay(date, 1).getTime() - time) < 0;
                            }
                        }

                )
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {

                        // 判断列表有无值
                        if(outTimeList.size() !=0){
                            // The new adapter is set before notifyDataSetChanged, so rows bind to
                            // the just-rebuilt collections.
                            mAdapter = new TimeoutAdapter();
                            mRootView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Task task) {
                        //判断map里面是否有值
                        if(outTimeList.containsKey(task.getExecutor())){
                            //存在
                            List<Task> tempList = outTimeList.get(task.getExecutor());
                            tempList.add(task);
                        }else{
                            //不存在
                            List<Task> freshhList = new ArrayList<>();
                            freshhList.add(task);
                            outTimeList.put(task.getExecutor(),freshhList);
                            // A name is added only when its key is new, which keeps nameSet's size
                            // equal to the outTimeList.size() that getItemCount returns.
                            nameSet.add(task.getExecutor());
                        }

                    }
                });

    }




    /**
     * A non-static inner class, so it reads the presenter's own nameSet and outTimeList rather
     * than copies; changing them changes what the rows show.
     */
    public class TimeoutAdapter extends RecyclerView.Adapter<TimeoutAdapter.TimeoutHolder> {

        @Override
        public TimeoutAdapter.TimeoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 由xml布局文件创建列表项的控件对象
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Passing attachToRoot as false lets RecyclerView attach the row itself while the row
            // still gets the parent's layout params.
            View rootView = layoutInflater.inflate(R.layout.timeout_item, parent, false);

            TimeoutAdapter.TimeoutHolder TimeoutHolder = new TimeoutAdapter.TimeoutHolder(rootView);
            return TimeoutHolder;
        }

        @Override
        public void onBindViewHolder(TimeoutAdapter.TimeoutHolder holder, int position) {
            //  列表的行为，当一个View滑倒Window时会调用这个方法。在这个方法中将数据和View进行绑定。
            //    方法中有个position参数，这是itemView在RecyclerView中的位置。
            final String  name = nameSet.get(position)  ;
            // Example: the executor at row 0 with two overdue tasks shows "还有  2 个任务延期".
            final String  num =   outTimeList.get(name).size() + ""   ;

            holder.nameText.setText( name);
            holder.numText.setText("还有  " +num +" 个任务延期");

        }

        /**
         * One row per executor with overdue tasks, which equals nameSet's size.
         */
        @Override
        public int getItemCount() {
            //数据源的总数据量
            return outTimeList.size();
        }

        //    自定义ViewHolder并接收列表中的View
        public class TimeoutHolder extends RecyclerView.ViewHolder {

            TextView nameText,numText;

            /**
             * Both text views are looked up once per holder, so binding does not search the view
             * tree again.
             */
            public TimeoutHolder(View itemView) {
                super(itemView);
                nameText=(TextView) itemView.findViewById(R.id.name);
                numText=(TextView) itemView.findViewById(R.id.num);
            }

        }
    }
}
