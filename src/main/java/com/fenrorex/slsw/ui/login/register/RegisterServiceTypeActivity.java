/*
 * Lets the user pick a leaf service category during registration: the left list shows the
 * top-level services and the right list shows the leaf categories under the chosen one. On create,
 * the views are bound and a ServiceTypePresenter is asked for the service tree, which comes back
 * through render. render flattens each top-level entry into one leaf list, marks the entry whose
 * id was passed in, and fills both adapters. Menu taps swap the right-hand list, and an item tap
 * opens the add or edit screen chosen by the launch mode, then closes this one.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.OriginService;
import com.fenrorex.slsw.mvp.presenter.ServicePricePresenter;
import com.fenrorex.slsw.mvp.presenter.ServiceTypePresenter;
import com.fenrorex.slsw.mvp.view.GetInfoListView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.util.PojoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both adapters and as the view the presenter renders into.
 */
public class RegisterServiceTypeActivity extends BaseActivity implements ItemAdapter.ItemClickListener, MenuAdapter.MenuClickListener, GetInfoListView {
    /**
     * Intent extra keys for the launch mode and for the id to preselect.
     */
    private static final String KEY_MODE_ACTION = "KEY_MODE_ACTION";
    private static final String CUR_EDIT_SERVICEID = "CUR_EDIT_SERVICEID";
    /**
     * The launch mode decides whether a picked category opens ServiceEditActivity or
     * ServiceAddActivity.
     */
    public static final int MODE_EDIT = 0;
    public static final int MODE_ADD = 1;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.menu)
    RecyclerView menuRecyclerView;

    @Bind(R.id.service)
    RecyclerView serviceRecyclerView;
    private ItemAdapter itemAdapter;
    private MenuAdapter menuAdapter;
    private List<OriginService> menuObjects;
    private List<OriginService> serviceList;
    private ServicePricePresenter pricePresenter;
    private ServiceTypePresenter serviceTypePresenter;

    /**
     * One list per top-level service, in the same order as serviceList, holding the leaves shown
     * in the right list; menu position i maps to thirdCategoryList.get(i).
     */
    private List<List<OriginService>> thirdCategoryList;
    /**
     * Per top-level service, one false flag per direct child; rebuilt by refreshCheckList.
     */
    List<List<Boolean>> checkList = new ArrayList<>();
    /**
     * Position in serviceList of the top-level entry that holds the preselected id, and that
     * entry's position in its parent's child list; both stay -1 when nothing matches.
     */
    private int menuSelectedIndex = -1;
    private int childIndex = -1;
    private String curtServiceId;
    private int mode;
    /**
     * Once set, render no longer starts the id test on later second-level children.
     */
    private boolean isRecord = false;//是否已找到当前选中的服务

    /**
     * @param curId 之前添加的三级分类id，默认选中
     */
    public static void startForEdit(Context context, String curId) {
        start(context, MODE_EDIT, curId);
    }

    /**
     * Same as startForEdit but in add mode, so a picked category opens ServiceAddActivity.
     */
    public static void startForAdd(Context context, String curId) {
        start(context, MODE_ADD, curId);
    }

    /**
     * Packs the mode and the id into the intent; init reads them back and falls back to MODE_ADD
     * when the mode extra is absent.
     */
    public static void start(Context context, @MODE_ACTION int mode, String curtId) {
        Intent intent = new Intent(context, RegisterServiceTypeActivity.class);
        intent.putExtra(KEY_MODE_ACTION, mode);
        intent.putExtra(CUR_EDIT_SERVICEID, curtId);
        context.startActivity(intent);
    }

    /**
     * Lint annotation that limits start's mode argument to MODE_EDIT or MODE_ADD.
     */
    @IntDef({MODE_EDIT, MODE_ADD})
    public @interface MODE_ACTION {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_service_type);
        // Binding must come before setSupportActionBar and init, because both use the toolbar and
        // the two RecyclerViews.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init();
    }

    public void init() {
        menuRecyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        serviceRecyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        menuObjects = new ArrayList<>();
        // The adapter holds menuObjects, which render later fills in place before calling
        // notifyDataSetChanged.
        menuAdapter = new MenuAdapter(menuObjects);
        menuAdapter.setDatas(menuObjects);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setMenuChangeListener(this);
        // Starts empty; render later gives it the first top-level entry's leaves.
        itemAdapter = new ItemAdapter(null, null, -1);
        serviceRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(this);
        serviceTypePresenter = new ServiceTypePresenter();
        serviceTypePresenter.setGetInfoListView(this);
        serviceTypePresenter.getServiceTypeList();
        mode = getIntent().getIntExtra(KEY_MODE_ACTION, MODE_ADD);
        curtServiceId = getIntent().getStringExtra(CUR_EDIT_SERVICEID);
    }


    @Override
    public void onItemClick(int index, int nestIndex) {
        OriginService child = thirdCategoryList.get(index).get(nestIndex);
        if (ServiceHolder.has(child.getServiceId())) {
            Toast.makeText(getApplicationContext(), "您已添加该服务类别", Toast.LENGTH_SHORT).show();
        } else {
            if (mode == MODE_ADD) {
                ServiceAddActivity.start(this, child.getServiceId());
            } else if (mode == MODE_EDIT) {
                ServiceEditActivity.start(this, child.getServiceId());
            }
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onMenuClick(int menuIndex) {
        // Replaces the right list with the leaves of the tapped top-level entry.
        itemAdapter.setDatas(thirdCategoryList.get(menuIndex), menuIndex);
    }

    @Override
    public void render(final List<OriginService> serviceList) {
        this.serviceList = serviceList;
        thirdCategoryList = PojoUtil.nestExtract(serviceList, new PojoUtil.FlatFunc<OriginService>() {
            @Override
            public List<OriginService> func(OriginService originService) {
                List<OriginService> thirdCateg = new ArrayList<>();
                List<OriginService> child = originService.getChild();
                if (child != null) {
                    int size = child.size();
                    for (int i = 0; i < size; i++) {
                        OriginService service = child.get(i);
                        if (service.getChild() != null && !service.getChild().isEmpty()) { //多层child处理
                            if (service.getChild() != null && !service.getChild().isEmpty() && !isRecord) {//是否选中判断
                                for (OriginService childService : service.getChild()) {
                                    if (TextUtils.equals(curtServiceId, childService.getServiceId())) {
                                        childService.setSelected(1);
                                        childIndex = service.getChild().indexOf(childService);
                                        menuSelectedIndex = serviceList.indexOf(originService);
                                        isRecord = true;
                                    }
                                }
                            }
                            thirdCateg.addAll(service.getChild());
                        } else {
                            if (!isRecord) {
                                if (TextUtils.equals(curtServiceId, service.getServiceId())) {
                                    service.setSelected(1);
                                    childIndex = i;
                                    menuSelectedIndex = serviceList.indexOf(originService);
                                    isRecord = true;
                                }
                            }
                            thirdCateg.add(service);
                        }
                    }

                }
                return thirdCateg;
            }
        });
        // Collects the second-level children of every top-level entry into one list.
        List<OriginService> originServices = PojoUtil.flatExtract(serviceList, new PojoUtil.FlatFunc<OriginService>() {
            @Override
            public List<OriginService> func(OriginService originService) {
                return originService.child;
            }
        });
        PojoUtil.extract(originServices, new PojoUtil.ExtractFunc<String, OriginService>() {
            @Override
            public String func(OriginService originService) {
                return originService.getServiceId();
            }
        });
        // The menu shows the top-level entries in the same order as thirdCategoryList, so menu
        // positions and list positions agree.
        menuObjects.addAll(serviceList);
        menuAdapter.notifyDataSetChanged();
        // Shows the first top-level entry's leaves by default, which expects at least one
        // top-level entry.
        itemAdapter.setDatas(thirdCategoryList.get(0), 0);
    }

    /**
     * Example: top-level entries with 3 and 0 direct children give [[false, false, false], []]; a
     * null child list counts as 0.
     */
    private void refreshCheckList(List<OriginService> serviceList) {
        checkList = new ArrayList<>();
        int count = serviceList.size();
        for (int i = 0; i < count; i++) {
            OriginService originService = serviceList.get(i);
            int childCount = originService.child == null ? 0 : originService.child.size();
            checkList.add(PojoUtil.produce(false, childCount));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
