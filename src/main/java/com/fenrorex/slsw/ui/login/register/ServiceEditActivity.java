/*
 * Screen for editing the prices of a service already held in the shared ServiceHolder store. It
 * opens on the cached ServicePrice for the given id. If a new intent brings another id, the store
 * entry for the old id is removed, the new service's prices are fetched, and renderPrice shows
 * them and adds them to the store. Save validates the shown service's children and moves typed
 * prices into customer prices, then posts EventServiceEditFinish and closes. Going up instead
 * drops the fetched service and restores the original one, and a delete event removes the entry
 * and closes.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.common.Constant;
import com.fenrorex.slsw.entity.bean.ServicePrice;
import com.fenrorex.slsw.entity.event.EventDeleteService;
import com.fenrorex.slsw.entity.event.EventJumpToServiceMenu;
import com.fenrorex.slsw.entity.event.EventServiceEditFinish;
import com.fenrorex.slsw.mvp.presenter.ServicePricePresenter;
import com.fenrorex.slsw.mvp.view.PriceView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceEditActivity extends BaseActivity implements PriceView {
    private static final String KEY_ID = "SERVICE_ID";
    /**
     * Id this screen opened with, or the last one fetched through refresh. It decides which entry
     * refresh and deleteThisService remove.
     */
    private String curServiceId;


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;

    ServiceAdapter serviceAdapter;
    ServicePricePresenter pricePresenter;

    /**
     * The cached service found at startup. find returns the stored object itself, so edits to it
     * change the ServiceHolder entry.
     */
    private ServicePrice servicePrice;
    private List<ServicePrice> servicePriceList;
    /**
     * Service last delivered by renderPrice. When it is set, save and validation use it instead of
     * servicePrice.
     */
    private ServicePrice notSaveServicePrice;
    /**
     * Id of that fetched service, kept so that going up can remove it from the store.
     */
    private String notSaveServiceId;
    /**
     * Whichever of the two services the last check or save worked on.
     */
    private ServicePrice saveServicePrice;

    public static void start(Context context, String thirdCategoryServiceId) {
        Intent intent = new Intent(context, ServiceEditActivity.class);
        intent.putExtra(KEY_ID, thirdCategoryServiceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_edit);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_service_choice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is handled here and never passed to super. The screen only closes when every child
        // passes the check.
        boolean result = true;
        if (item.getItemId() == R.id.save) {
            if (checkIfComplete()) {
                saveData();
                EventBus.getDefault().post(new EventServiceEditFinish());
                ActivityCompat.finishAfterTransition(this);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void saveData() {
        // Same choice as in checkIfComplete: the fetched service takes precedence over the cached
        // one. The children are changed in place: each typed cache price becomes the customer
        // price, and the cache is emptied.
        if (notSaveServicePrice != null) {
            saveServicePrice = notSaveServicePrice;
        } else {
            saveServicePrice = servicePrice;
        }
        List<ServicePrice> servicePricesList = saveServicePrice.getChildren();
        if (servicePricesList != null) {
            int size = servicePricesList.size();
            for (int i = 0; i < size; i++) {
                ServicePrice childService = servicePricesList.get(i);
                childService.setCustomerPrice(childService.getCachePrice());
                childService.setCachePrice("");
            }

        }
    }

    /**
     * Skips the fetch when the intent repeats the current id. Otherwise the old id's store entry
     * is dropped first, then prices are requested for the new id and an empty string, and
     * renderPrice handles the reply.
     */
    private void refresh(Intent intent) {
        String id = intent.getStringExtra(KEY_ID);
        if (!TextUtils.equals(id, curServiceId)) {
            ServiceHolder.remove(curServiceId);
            curServiceId = id;
            List<String> ids = new ArrayList<>();
            ids.add(id);
            ids.add("");
            pricePresenter.getServicePrice(ids);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh(intent);
    }


    /**
     * Runs from onCreate after binding. The adapter is given whatever find returns, null included
     * when the store has no entry for the id. The presenter is created last; its first use is in
     * refresh, which only runs for a later intent.
     */
    public void init() {
        curServiceId = getIntent().getStringExtra(KEY_ID);
        servicePrice = ServiceHolder.find(curServiceId);
        serviceAdapter = new ServiceAdapter();
        serviceAdapter.setMode(ServiceAdapter.MODE_EDIT);
        serviceAdapter.setData(servicePrice);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(serviceAdapter);
        pricePresenter = new ServicePricePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToServiceMenu(EventJumpToServiceMenu event) {
        // The field curServiceId is left alone, so it keeps the id this screen opened with.
        RegisterServiceTypeActivity.startForEdit(this, event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteThisService(EventDeleteService event) {
        // Removes the entry for curServiceId and then ends editing the way a save does, but
        // without checking any prices.
        ServiceHolder.remove(curServiceId);
        EventBus.getDefault().post(new EventServiceEditFinish());
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void renderPrice(List<ServicePrice> serviceList) {
        // A null or empty reply only replaces the stored list. Otherwise the first service
        // replaces the shown one, and it is added to the store only when no entry with its id
        // exists, so a repeated reply does not add a duplicate.
        this.servicePriceList = serviceList;
        if (serviceList != null && !serviceList.isEmpty()) {
            notSaveServicePrice = serviceList.get(0);
            serviceAdapter.setData(notSaveServicePrice);
            notSaveServiceId = notSaveServicePrice.getId();
            if (!ServiceHolder.has(notSaveServicePrice.getId())) {//判断缓存中是否已有该服务数据
                ServiceHolder.put(notSaveServicePrice);
            }
        }
    }

    /**
     * 完成时判断服务是否选择填写完整
     */
    private boolean checkIfComplete() {
        // Picks the fetched service if one arrived, or else the cached one, and applies the same
        // rules as the add screen. It stops at the first failing child with a toast. A fixed-price
        // child needs a typed price within min and max when both are set, and an unsure child
        // needs a chosen customer type.
        if (notSaveServicePrice != null) {
            saveServicePrice = notSaveServicePrice;
        } else {
            saveServicePrice = servicePrice;
        }
        List<ServicePrice> children = saveServicePrice.getChildren();//拿到子级服务列表数据
        boolean isComplete = true;
        if (children != null) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                ServicePrice childService = children.get(i);
                int originPriceType = childService.getPriceType();//服务定义的原始数据
                int priceType = childService.getCustomerPriceType();
                childService.getCustomerPrice();
                String cachePriceStr = childService.getCachePrice();
                if (Constant.PRICE_FIX == originPriceType || Constant.PRICE_FIX == priceType) {
                    if (TextUtils.isEmpty(cachePriceStr)) {
                        isComplete = false;
                        Toast.makeText(getApplicationContext(), "请填写服务价格", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!TextUtils.isEmpty(childService.getMinPrice()) && !TextUtils.isEmpty(childService.getMaxPrice()) && !TextUtils.isEmpty(cachePriceStr)) {
                        // Both bounds are inclusive. With min "10" and max "50", a typed price
                        // that converts to 50 passes, while 50.5 fails and sends index i to the
                        // adapter.
                        float cachePrice = ServiceAdapter.typedPrice(cachePriceStr);
                        float maxPrice = Float.valueOf(childService.getMaxPrice());
                        float minPrice = Float.valueOf(childService.getMinPrice());
                        Log.d("111", "cachePrice:" + cachePrice + "==" + "maxPrice:" + maxPrice + "==" + "minPrice:" + minPrice);
                        if (cachePrice <= maxPrice && cachePrice >= minPrice) {
                            isComplete = true;
                            continue;
                        } else {
                            isComplete = false;
                            serviceAdapter.setIncorrectPosition(i);
                            Toast.makeText(getApplicationContext(), childService.getServiceName() + "请输入" +
                                    childService.getMinPrice() + "-" + childService.getMaxPrice() + "的数值", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                } else if (Constant.PRICE_UNSURE == originPriceType && Constant.INVALID_INT == priceType) {
                    isComplete = false;
                    Toast.makeText(getApplicationContext(), "请选择服务类型", Toast.LENGTH_SHORT).show();
                    break;
                }


            }
        }
        return isComplete;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Discards the service fetched while editing, then restores the one the screen opened with
        // if it is missing. For example: the screen opens with A; a new intent with B removes A
        // and adds B; going up then removes B and puts A back. servicePrice must not be null here.
        ServiceHolder.remove(notSaveServiceId);
        if (!ServiceHolder.has(servicePrice.getId())) {
            ServiceHolder.put(servicePrice);
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
