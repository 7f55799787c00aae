/*
 * Lets the user pick members from a server-provided tree of groups and returns the picks to the
 * calling activity. initData copies the members passed in by the caller and calls requestMembers;
 * on a successful response recChilds walks the tree to build search suggestions and the name and
 * uid lookups, then addGroups builds one row per top-level group and fillData preselects the
 * passed-in members. All views read one shared selection list, mSelectMemberList, which the bottom
 * grid, the bottom dialog and the per-group grids display. The per-group maps, keyed by group
 * name, hold the counters, check boxes and selected subsets that every click handler keeps in
 * step. Tapping confirm puts that list into the result intent.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.MemberSedResultTagAdapter;
import com.obbetia.skyeasy.app.adapter.MemberSedTagAdapter;
import com.obbetia.skyeasy.app.fragment.MemberListFragment;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.response.GroupNmemberResponse;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Screen holding the group rows, a bottom strip of chosen members, a removal dialog and a search
 * view whose suggestions select a whole department or one member.
 */
public class MemberSearchActivity extends WEActivity {


  /**
   * Bottom strip listing every selected member through mSelectAdapter.
   */
  @BindView(R.id.result)
  RecyclerView mRecyclerView;

  @BindView(R.id.bottom_rl)
  RelativeLayout bottomRl;

  @BindView(R.id.groups)
  LinearLayout groups;

  /**
   * Selection counter, always written as "n/n" from the size of mSelectMemberList.
   */
  @BindView(R.id.result_num)
  TextView resultNum;

  /**
   * Container for MemberListFragment; it is shown while the groups list is hidden, and
   * closeframent swaps them back.
   */
  @BindView(R.id.id_framelayout)
  FrameLayout framelayout;

  private MaterialSearchView searchView;
  /**
   * The one selection list; both MemberSedResultTagAdapter instances are built on this same
   * object, so it must be changed in place and the adapters notified, never replaced. Handlers
   * remove a member before adding it, so each member appears once.
   */
  public List<Member> mSelectMemberList = new ArrayList<>();

  private RecyclerView mDigRecyclerView;

  private Dialog dialog;

  private MemberSedResultTagAdapter mSelectAdapter;
  private MemberSedResultTagAdapter memberSedResultTagAdapter;
  private TextView digResultNum;
  private TextView close;
  private Button delete;
  private MemberListFragment memberListFragment;

  private WEApplication mApplication;
  private CommonService mCommonService;

  /**
   * Members handed over in the "mExistMemberList" intent extra; fillData selects their matches
   * from the fetched tree.
   */
  private List<Member> mExistMemberList = new ArrayList<>();
  /**
   * Only the top-level groups of the response, as recChilds adds a node only when first is true.
   */
  private List<GroupWmember> groupWmemberList = new ArrayList<>();
  private List<MemberSedTagAdapter> memberSedTagAdapters = new ArrayList<>();
  /**
   * Grid adapter per top-level group name, used to refresh one group's grid after a selection
   * change.
   */
  private Map<String, MemberSedTagAdapter> memberSedTagAdapterMap = new HashMap<>();
  private Map<String, ImageView> checkBts = new HashMap<>();
  private Map<String, TextView> sedNumTVs = new HashMap<>();
  /**
   * Direct members of each top-level group, which may be null for a group without members.
   */
  private Map<String, List<Member>> memberLists = new HashMap<>();
  /**
   * Members currently selected in each top-level group; its size is the left side of that group's
   * "selected/total" counter.
   */
  private Map<String, List<Member>> memberListsFDelete = new HashMap<>();
  /**
   * Direct member count of each top-level group, kept as text for the counter's right side.
   */
  private Map<String, String> memberListSizes = new HashMap<>();
  /**
   * Members by display name across the whole tree; with duplicate names the last one visited wins.
   */
  private Map<String, Member> memberNameMaps = new HashMap<>();
  /**
   * Members by uid across the whole tree; fillData and matchingData2 resolve uids through it, so
   * selection always uses these instances.
   */
  private Map<String, Member> memberUidMaps = new HashMap<>();

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // The service must be set here before requestMembers runs, since the request is made through
    // it.
    mApplication = (WEApplication) getApplicationContext();
    mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds the search view, the bottom strip and the dialog, whose adapter and counter the
    // response handlers and fillData update.
    setupViews();
  }

  @Override
  protected View initView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_participants_search_page,
      null, false);
  }

  @Override
  protected void initData() {
    // The extra must be present: ArrayList.addAll throws a NullPointerException on a null
    // argument.
    mExistMemberList.addAll((List<Member>) getIntent().getSerializableExtra("mExistMemberList"));
    requestMembers();
  }

  private void setupViews() {

    searchView = (MaterialSearchView) findViewById(R.id.search_view);
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        return false;
      }
    });

    searchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
      @Override
      public void onSearchViewOpened() {
      }

      @Override
      public void onSearchViewClosed() {
      }
    });

    searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Puts the tapped suggestion into the query box without submitting it, then handles it
        // either as a department or as a member name.
        String query = searchView.getSuggestionAtPosition(position);
        searchView.setQuery(query, false);

        // Department suggestions have the form "<department label>：<group name>(<count>)"
        if (query.contains(getString(R.string.department) + "：") && query.contains("(") && query.contains(")")) {

          // The group name is taken from index 3 up to the first "(", so it matches only when the
          // label and colon together are 3 characters; for a prefix "ab：", "ab：Sales(4)" yields
          // "Sales". Only top-level groups have entries in memberLists, so a child-group
          // suggestion changes nothing.
          if (memberLists.get(query.substring(3, query.indexOf("("))) != null) {
            // Toggles the whole department by its check box: when unchecked, every member is
            // selected and moved to the end of both lists, with remove-then-add keeping each
            // member once; when checked, every member is deselected and removed.
            if (!checkBts.get(query.substring(3, query.indexOf("("))).isSelected()) {

              for (Member member : memberLists.get(query.substring(3, query.indexOf("(")))) {
                member.setSelected(true);
                mSelectMemberList.remove(member);
                mSelectMemberList.add(member);
                memberListsFDelete.get(query.substring(3, query.indexOf("("))).remove(member);
                memberListsFDelete.get(query.substring(3, query.indexOf("("))).add(member);
              }
              checkBts.get(query.substring(3, query.indexOf("("))).setSelected(true);

            } else {
              if (checkBts.get(query.substring(3, query.indexOf("("))).isSelected()) {
                for (Member member : memberLists.get(query.substring(3, query.indexOf("(")))) {
                  member.setSelected(false);
                  mSelectMemberList.remove(member);
                  memberListsFDelete.get(query.substring(3, query.indexOf("("))).remove(member);
                }
                checkBts.get(query.substring(3, query.indexOf("("))).setSelected(false);

              }

            }

            // After a department toggle, both strips and that group's "selected/total" counter are
            // refreshed.
            resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            mSelectAdapter.notifyDataSetChanged();
            memberSedResultTagAdapter.notifyDataSetChanged();
            sedNumTVs.get(query.substring(3, query.indexOf("("))).setText(memberListsFDelete.get(query.substring(3, query.indexOf("("))).size() + "/" + memberListSizes.get(query.substring(3, query.indexOf("("))));
            if (memberSedTagAdapterMap.get(query.substring(3, query.indexOf("("))) != null) {

              memberSedTagAdapterMap.get(query.substring(3, query.indexOf("("))).notifyDataSetChanged();
            }
          }

        } else {

          // A name suggestion only ever selects, never deselects; the group bookkeeping is updated
          // only when the member's department is a top-level group with an entry.
          if (memberNameMaps.get(query) != null) {
            memberNameMaps.get(query).setSelected(true);
            mSelectMemberList.remove(memberNameMaps.get(query));
            mSelectMemberList.add(memberNameMaps.get(query));
            if (memberNameMaps.get(query).getDepartment() != null &&
                memberListsFDelete.get(memberNameMaps.get(query).getDepartment()) != null) {
              memberListsFDelete.get(memberNameMaps.get(query).getDepartment()).remove(memberNameMaps.get(query));
              memberListsFDelete.get(memberNameMaps.get(query).getDepartment()).add(memberNameMaps.get(query));
            }
            resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            memberSedResultTagAdapter.notifyDataSetChanged();
            mSelectAdapter.notifyDataSetChanged();
            if (memberSedTagAdapterMap.get(memberNameMaps.get(query).getDepartment()) != null) {

              memberSedTagAdapterMap.get(memberNameMaps.get(query).getDepartment()).notifyDataSetChanged();
            }
          }
        }

        // The search overlay is closed after every suggestion tap, whether or not it matched
        // anything.
        searchView.closeSearch();

      }
    });


    searchView.adjustTintAlpha(0.8f);

    // Long presses on suggestions are consumed and do nothing.
    searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return true;
      }
    });


    initRecycleView();
    initDialog();


  }

  private void initRecycleView() {

    // Five equal columns; every item spans one cell.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return 1;
      }
    });
    mRecyclerView.setLayoutManager(gridLayoutManager);
    mSelectAdapter = new MemberSedResultTagAdapter(mSelectMemberList);
    mRecyclerView.setAdapter(mSelectAdapter);
    mSelectAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>
      () {

      @Override
      public void onItemClick(View view, Member data, int position) {
      }
    });

  }

  public void requestMembers() {

    // Nothing is fetched, and no groups appear, unless both "uid" and "AK" are stored in the
    // preferences.
    String uid = WEApplication.getPrefs().getString("uid", null);
    String AK = WEApplication.getPrefs().getString("AK", null);
    if (uid != null && AK != null) {
      // The same timestamp goes into the signature map and into the request, so both sides sign
      // identical values.
      final long time = System.currentTimeMillis();
      Map<String, String> signmap = new HashMap<>();
      signmap.put("appkey", "1234567890");
      signmap.put("time", "" + time);
      signmap.put("uid", uid);
      signmap.put("ak", AK);

      // Network work runs on the io scheduler. The later subscribeOn puts the doOnSubscribe
      // callback, and so showLoading, on the main thread, and results are observed there so views
      // can be touched. bindToLifecycle ends the subscription with the activity's lifecycle.
      mCommonService.getGroupAndMember("1234567890", time, uid, AK, SignUtil.getSign(signmap))
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            showLoading();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            hideLoading();
          }
        })
        .compose(bindToLifecycle())
        .subscribe(new SampleObserver<GroupNmemberResponse>() {

          @Override
          public void onCompleted() {
            System.out.print("onCompleted");
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onNext(GroupNmemberResponse groupNmemberResponse) {
            // Code "0" with non-null data counts as success; the top-level list is cleared before
            // the tree is walked again and the rows are rebuilt.
            if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
              groupWmemberList.clear();
              for (GroupWmember groupWmember : groupNmemberResponse.getData()) {
                if (groupWmember != null) {
                  recChilds(groupWmember, true);
                }
              }
              addGroups(groupWmemberList);

            } else {
              if (groupNmemberResponse.getMsg() != null)
                showMessage(groupNmemberResponse.getMsg());
            }
          }

        });
    }
  }

  /**
   * Depth-first walk. Each node adds a department suggestion with its direct member count,
   * children not included. Each member gets the directly holding group's name as its department
   * and goes into the name and uid maps. For example, group A with 2 members and a child B with 3
   * gives "A(2)", "B(3)" and five name suggestions, while groupWmemberList holds only A.
   */
  private void recChilds(GroupWmember groupWmember, boolean first) {

    if (first) {
      groupWmemberList.add(groupWmember);
    }

    if (groupWmember.getMember() != null) {
      searchView.addSuggestion(getString(R.string.department) + "：" + groupWmember.getGroupName() + "(" + groupWmember.getMember().size() + ")");
      for (Member member : groupWmember.getMember()) {
        member.setDepartment(groupWmember.getGroupName());
        searchView.addSuggestion(member.getName());
        memberNameMaps.put(member.getName(), member);
        memberUidMaps.put(member.getUid(), member);
      }
    } else
      searchView.addSuggestion(getString(R.string.department) + "：" + groupWmember.getGroupName() + "(" + 0 + ")");
    if (groupWmember.getChildren() != null) {
      for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
        recChilds(cGroupWmember, false);
      }
    }
  }


  /**
   * Builds one row per top-level group, and below it a hidden four-column grid when the group has
   * members, then calls fillData. That call must come last because fillData reads the maps filled
   * here. Rows and the selection are cleared only when there are groups to show.
   */
  private void addGroups(List<GroupWmember> groupWmembers) {

    if (groupWmembers.size() > 0) {
      groups.removeAllViews();
      mSelectMemberList.clear();
    }
    for (int i = 0; i < groupWmembers.size(); i++) {
      final GroupWmember groupWmember = groupWmembers.get(i);

      final View rl = LayoutInflater.from(this).inflate(R.layout.sed_group_item,
        null, false);
      TextView title = (TextView) rl.findViewById(R.id.title);
      title.setText(groupWmember.getGroupName());
      final ImageView checkBt = (ImageView) rl.findViewById(R.id.check_bt);
      // Registers the row's views and lists under the group name; a later group with the same name
      // overwrites these entries.
      checkBts.put(groupWmember.getGroupName(), checkBt);
      final TextView numTx = (TextView) rl.findViewById(R.id.sel_number);
      sedNumTVs.put(groupWmember.getGroupName(), numTx);
      memberLists.put(groupWmember.getGroupName(), groupWmember.getMember());
      memberListsFDelete.put(groupWmember.getGroupName(), new ArrayList<Member>());
      if (groupWmember.getMember() != null)
        memberListSizes.put(groupWmember.getGroupName(), "" + groupWmember.getMember().size());
      else
        memberListSizes.put(groupWmember.getGroupName(), "" + 0);

      LinearLayout.LayoutParams relLayoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      rl.setLayoutParams(relLayoutParams);
      groups.addView(rl);
      // Groups with no members get no grid and no check box listener, and their counter keeps its
      // layout text.
      if (groupWmember.getMember() != null && groupWmember.getMember().size() > 0) {
        numTx.setText("0/" + groupWmember.getMember().size());
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            return 1;
          }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(UiUtils.dip2px(10), 0, UiUtils.dip2px(10), UiUtils.dip2px(5));
        recyclerView.setLayoutManager(gridLayoutManager);
        final MemberSedTagAdapter mAdapter = new MemberSedTagAdapter(groupWmember.getMember(),
          groupWmember.getGroupName());
        memberSedTagAdapters.add(mAdapter);
        memberSedTagAdapterMap.put(groupWmember.getGroupName(), mAdapter);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>
          () {

          @Override
          public void onItemClick(View view, Member data, int position) {
            // The item's check view still shows the state from before this tap, which the handler
            // then flips. Deselecting also unchecks the group box. Selecting checks it once the
            // selected count reaches the group size: in a group of 3 with 2 already selected,
            // tapping the third gives "3/3" and a checked box.
            if (view.findViewById(R.id.check_bt).isSelected()) {

              data.setSelected(false);
              mSelectMemberList.remove(data);

              if (memberListsFDelete.get(data.getDepartment()) != null) {
                memberListsFDelete.get(data.getDepartment()).remove(data);
                numTx.setText(memberListsFDelete.get(data.getDepartment()).size() + "/" + groupWmember.getMember().size());

              }
              if (checkBt.isSelected()) {
                checkBt.setSelected(false);
              }
            } else {
              if (!view.findViewById(R.id.check_bt).isSelected()) {
                data.setSelected(true);
                mSelectMemberList.add(data);
                if (memberListsFDelete.get(data.getDepartment()) != null) {
                  memberListsFDelete.get(data.getDepartment()).add(data);
                  numTx.setText(memberListsFDelete.get(data.getDepartment()).size() + "/" + groupWmember.getMember().size());
                }
                if (memberListsFDelete.get(data.getDepartment()).size() == groupWmember.getMember().size())
                  checkBt.setSelected(true);

              }

            }

            resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            mSelectAdapter.notifyDataSetChanged();
            memberSedResultTagAdapter.notifyDataSetChanged();
            // The item's views are flipped only after the data has been updated, because the
            // branch above reads their old state.
            view.findViewById(R.id.check_bt).setSelected(!view.findViewById(R.id.check_bt).isSelected());
            view.findViewById(R.id.name).setSelected(!view.findViewById(R.id.name).isSelected());

          }
        });
        recyclerView.setLayoutParams(lp);
        // The grid starts hidden below its row.
        recyclerView.setVisibility(View.GONE);
        groups.addView(recyclerView);

        // The box flips first, and its new state chooses the recursive select or deselect, which
        // also walks child groups. After selecting, the counter reads the list keyed by the first
        // member's department, which recChilds set to this group's name.
        checkBt.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            view.setSelected(!view.isSelected());
            if (!view.isSelected()) {
              recCheckFalse(groupWmember, view);
              numTx.setText("0/" + groupWmember.getMember().size());

            } else if (view.isSelected()) {
              recCheckTrue(groupWmember, view);
              if (memberListsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null)
                numTx.setText(memberListsFDelete.get(groupWmember.getMember().get(0).getDepartment()).size() + "/" + groupWmember.getMember().size());
            }


            resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            mSelectAdapter.notifyDataSetChanged();
            memberSedResultTagAdapter.notifyDataSetChanged();

            mAdapter.notifyDataSetChanged();

          }
        });
      }
      // Opens MemberListFragment with this group and its check state in the container and hides
      // the group rows; closeframent reverses this.
      rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          Bundle bundle = new Bundle();
          bundle.putSerializable("data", groupWmember);
          bundle.putBoolean("ischeck", rl.findViewById(R.id.check_bt).isSelected());
          memberListFragment = MemberListFragment.newInstance(null);
          memberListFragment.setArguments(bundle);
          getSupportFragmentManager().beginTransaction().replace(R.id.id_framelayout, memberListFragment).commit();
          framelayout.setVisibility(View.VISIBLE);
          groups.setVisibility(View.GONE);
        }
      });
    }
    fillData();
  }


  /**
   * Sets each direct member to the view's state, false on this path, and removes it from the
   * selection. It then empties the selected subset keyed by the first member's department and
   * repeats this for every child group.
   */
  private void recCheckFalse(GroupWmember groupWmember, View view) {
    if (groupWmember.getMember() != null) {
      for (Member member : groupWmember.getMember()) {
        member.setSelected(view.isSelected());
        mSelectMemberList.remove(member);
      }
    }
    if (groupWmember.getMember() != null && groupWmember.getMember().size() > 0) {
      if (memberListsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null)
        memberListsFDelete.get(groupWmember.getMember().get(0).getDepartment()).clear();
    }
    if (groupWmember.getChildren() != null) {
      for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
        recCheckFalse(cGroupWmember, view);
      }
    }
  }

  /**
   * Selects each direct member, using remove-then-add to keep a single entry in each list, and
   * then recurses into the child groups. A subset is updated only where the member's department
   * has one.
   */
  private void recCheckTrue(GroupWmember groupWmember, View view) {
    if (groupWmember.getMember() != null) {
      for (Member member : groupWmember.getMember()) {
        member.setSelected(view.isSelected());
        mSelectMemberList.remove(member);
        mSelectMemberList.add(member);
        if (memberListsFDelete.get(member.getDepartment()) != null) {
          memberListsFDelete.get(member.getDepartment()).remove(member);
          memberListsFDelete.get(member.getDepartment()).add(member);
        }
      }
    }

    if (groupWmember.getChildren() != null) {
      for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
        recCheckTrue(cGroupWmember, view);

      }
    }
  }


  /**
   * Shows the removal dialog with a fresh counter and hides the bottom bar while it is open; it
   * does nothing until initDialog has created the dialog.
   */
  @OnClick(R.id.digscan_rl)
  public void open() {


    if (dialog != null) {
      bottomRl.setVisibility(View.INVISIBLE);
      digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
      dialog.show();
    }

  }


  /**
   * Creates a full-width dialog anchored to the bottom that neither outside touches nor back
   * presses can cancel, so only the close and delete buttons act on it. Its grid shares
   * mSelectMemberList through a second adapter.
   */
  public void initDialog() {
    dialog = new Dialog(this, R.style.Theme_Light_Dialog);

    View dialogView = LayoutInflater.from(this).
      inflate(R.layout.bottom_dialog_recyclerview, null);

    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialogStyle);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    dialog.setContentView(dialogView);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);

    mDigRecyclerView = (RecyclerView) dialogView.findViewById(R.id.result);


    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return 1;
      }
    });
    mDigRecyclerView.setLayoutManager(gridLayoutManager);
    memberSedResultTagAdapter = new MemberSedResultTagAdapter(mSelectMemberList);
    mDigRecyclerView.setAdapter(memberSedResultTagAdapter);
    // Members marked for removal; the three dialog listeners share this list, and it lasts as long
    // as the dialog.
    final List<Member> delList = new ArrayList<>();
    memberSedResultTagAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>
      () {

      @Override
      public void onItemClick(View view, Member data, int position) {

        // The name view's state from before the tap decides whether to mark or unmark the member.
        // The counter shows unmarked over total, so 5 selected with 2 marked reads "3/5". The
        // delete button appears once anything is marked, and only close hides it again.
        if (!view.findViewById(R.id.name).isSelected()) {
          delList.add(data);
        } else if (view.findViewById(R.id.name).isSelected()) {
          delList.remove(data);
        }
        if (delList.size() > 0)
          delete.setVisibility(View.VISIBLE);
        digResultNum.setText((mSelectMemberList.size() - delList.size()) + "/" + mSelectMemberList.size());
        view.findViewById(R.id.name).setSelected(!view.findViewById(R.id.name).isSelected());
      }
    });

    digResultNum = (TextView) dialogView.findViewById(R.id.result_num);
    close = (TextView) dialogView.findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Closing discards all marks, rebinds the dialog tags from the data and restores the
        // bottom bar and its counter.
        dialog.dismiss();

        delList.clear();
        delete.setVisibility(View.INVISIBLE);
        bottomRl.setVisibility(View.VISIBLE);
        memberSedResultTagAdapter.notifyDataSetChanged();

        resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
      }
    });

    delete = (Button) dialogView.findViewById(R.id.delete);
    delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {


        // Each marked member is deselected and dropped from the selection. Where its department
        // has a subset, the member is removed from it, the group box is unchecked and the counter
        // is rewritten. All grids are then refreshed so they match.
        for (Member member : delList) {
          member.setSelected(false);
          mSelectMemberList.remove(member);
          if (memberListsFDelete.get(member.getDepartment()) != null) {
            memberListsFDelete.get(member.getDepartment()).remove(member);
            checkBts.get(member.getDepartment()).setSelected(false);
            sedNumTVs.get(member.getDepartment()).setText(memberListsFDelete.get(member.getDepartment()).size() + "/" + memberListSizes.get(member.getDepartment()));
          }
        }

        delList.clear();

        digResultNum.setText((mSelectMemberList.size()) + "/" + mSelectMemberList.size());
        memberSedResultTagAdapter.notifyDataSetChanged();
        mSelectAdapter.notifyDataSetChanged();
        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
          memberSedTagAdapter.notifyDataSetChanged();
        }

      }
    });


  }


  /**
   * With no members passed in, the current user, found by the stored uid, is preselected. Each
   * passed member is resolved by uid to the tree's own instance before it is selected, so list
   * removals match by the same object. A group box is checked when the selected count equals that
   * group's direct member count. The open fragment, if any, refreshes last.
   */
  public void fillData() {

    if (mExistMemberList.size() == 0 && memberUidMaps.get(WEApplication.getPrefs().getString("uid", null)) != null) {
      mExistMemberList.add(memberUidMaps.get(WEApplication.getPrefs().getString("uid", null)));
    }
    for (Member member : mExistMemberList) {
      String memberId = member.getUid();
      if (memberId != null) {
        if (memberUidMaps.get(memberId) != null) {
          memberUidMaps.get(memberId).setSelected(true);
          mSelectMemberList.remove(memberUidMaps.get(memberId));
          mSelectMemberList.add(memberUidMaps.get(memberId));
          if (memberUidMaps.get(memberId).getDepartment() != null &&
              memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()) != null) {
            memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).remove(memberUidMaps.get(memberId));
            memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).add(memberUidMaps.get(memberId));
            sedNumTVs.get(memberUidMaps.get(memberId).getDepartment()).setText(memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).size() + "/" + memberListSizes.get(memberUidMaps.get(memberId).getDepartment()));
            checkBts.get(memberUidMaps.get(memberId).getDepartment()).setSelected(memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).size() == memberLists.get(memberUidMaps.get(memberId).getDepartment()).size());
          }
          resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
          digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
          memberSedResultTagAdapter.notifyDataSetChanged();

          mSelectAdapter.notifyDataSetChanged();
          if (memberSedTagAdapterMap.get(memberUidMaps.get(memberId).getDepartment()) != null) {

            memberSedTagAdapterMap.get(memberUidMaps.get(memberId).getDepartment()).notifyDataSetChanged();
          }

        }
      }
    }
    if (memberListFragment != null)
      memberListFragment.fillData();
  }


  /**
   * Replaces the whole selection with the given uids: it empties the selection and all subsets,
   * clears every member's flag, then adds the tree instance for each uid and marks it.
   */
  public void matchingData2(List<String> strings) {

    mSelectMemberList.clear();
    for (List<Member> memberList : memberListsFDelete.values()) {
      memberList.clear();
    }

    for (List<Member> memberList : memberLists.values()) {
      if (memberList == null)
        continue;
      for (Member member : memberList) {
        member.setSelected(false);
      }
    }

    for (Member member : memberUidMaps.values()) {
      member.setSelected(false);
    }

    for (String uid : strings) {
      mSelectMemberList.add(memberUidMaps.get(uid));
    }


    for (Member member : mSelectMemberList) {
      String memberId = member.getUid();
      if (memberId != null) {
        if (memberUidMaps.get(memberId) != null) {
          memberUidMaps.get(memberId).setSelected(true);
          if (memberUidMaps.get(memberId).getDepartment() != null &&
              memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()) != null) {
            memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).remove(memberUidMaps.get(memberId));
            memberListsFDelete.get(memberUidMaps.get(memberId).getDepartment()).add(memberUidMaps.get(memberId));
          }
          resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
          digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
          memberSedResultTagAdapter.notifyDataSetChanged();

          mSelectAdapter.notifyDataSetChanged();
          if (memberSedTagAdapterMap.get(memberUidMaps.get(memberId).getDepartment()) != null) {

            memberSedTagAdapterMap.get(memberUidMaps.get(memberId).getDepartment()).notifyDataSetChanged();
          }

        }
      }
    }

    // A top-level group's box is checked only when every uid in its whole subtree is in the given
    // list. For subtree {a,b,c}, the list [a,b] leaves it unchecked and [a,b,c,d] checks it.
    // Groups whose subtree has no members keep their state.
    for (GroupWmember groupWmember : groupWmemberList) {
      List<String> recIds = recGroupMembers(groupWmember);

      boolean isallcheck = true;
      for (String uid : recIds) {

        if (!strings.contains(uid)) {
          isallcheck = false;
          break;
        }

      }
      if (recIds.size() > 0) {
        if (checkBts.get(groupWmember.getGroupName()) != null)
          checkBts.get(groupWmember.getGroupName()).setSelected(isallcheck);
      }


    }


  }

  /**
   * Collects uids depth-first, direct members before those of the children; duplicates are kept.
   */
  private List<String> recGroupMembers(GroupWmember groupWmember) {

    List<String> strings = new ArrayList<>();
    if (groupWmember != null) {
      if (groupWmember.getMember() != null)
        for (Member member : groupWmember.getMember()) {
          strings.add(member.getUid());
        }
    }
    if (groupWmember.getChildren() != null) {
      for (GroupWmember gw : groupWmember.getChildren()) {
        for (String id : recGroupMembers(gw)) {
          strings.add(id);
        }

      }
    }

    return strings;
  }


  /**
   * Drops the fragment reference and shows the group rows again, so fillData stops forwarding to
   * the fragment; it does nothing when no fragment was opened.
   */
  public void closeframent() {

    if (memberListFragment != null) {
      memberListFragment = null;
      framelayout.setVisibility(View.GONE);
      groups.setVisibility(View.VISIBLE);
    }


  }


  @Override
  public void finish() {
    super.finish();
    // Suggestions are cleared on finish so they are not kept for the next search.
    searchView.clearSuggestions();
    searchView.clearAll();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_search2, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Search opens the overlay. Confirm returns the selection as the Serializable extra
    // "mSelectMemberList" with RESULT_OK and finishes, then falls through to the superclass call.
    int id = item.getItemId();

    switch (id) {
      case R.id.action_search:
        searchView.openSearch();
        return true;
      case R.id.action_confirm:
        Intent mIntent = new Intent();
        mIntent.putExtra("mSelectMemberList", (Serializable) mSelectMemberList);
        setResult(RESULT_OK, mIntent);
        finish();
        break;

    }

    return super.onOptionsItemSelected(item);
  }

  public void showLoading() {

  }

  public void hideLoading() {

  }

  /**
   * Shows the server's message, used when the response code is not "0".
   */
  public void showMessage(String message) {
    ToastUtil.show(message);
  }

}
