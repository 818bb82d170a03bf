/*
 * Screen for adding one service and setting its customer prices. It is started with a service id
 * and asks ServicePricePresenter for that service's prices; renderPrice then shows the first
 * returned ServicePrice in a ServiceAdapter list. On save it checks every child price, moves each
 * child's typed price into its customer price, adds the service to the shared ServiceHolder store
 * and posts EventServiceEditFinish before closing. It also listens on EventBus, so a jump-to-menu
 * event opens the service type screen in add mode.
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

public class ServiceAddActivity extends BaseActivity implements PriceView{

    private static final String KEY_ID = "SERVICE_ID";
    public static final String SERVICE_KEY = "KEY_SERVICE_ADD";
    /**
     * Id of the service whose prices were last requested. It is null until initialize first loads
     * an id.
     */
    private String curServiceId;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;

    private ServiceAdapter adapter;
    private List<ServicePrice> servicePriceList;
    private ServicePricePresenter pricePresenter;

    /**
     * Callers pass the id of the service to add; initialize reads it back under KEY_ID.
     */
    public static final void start(Context context, String thirdCategoryServiceId) {
        Intent intent = new Intent(context, ServiceAddActivity.class);
        intent.putExtra(KEY_ID, thirdCategoryServiceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_add);
        ButterKnife.bind(this);
        // The toolbar field is only filled by the bind above, so binding must come before
        // setSupportActionBar.
        setSupportActionBar(toolbar);
        EventBus.getDefault().register(this);
        // The presenter has to exist before initialize, because initialize requests prices through
        // it.
        pricePresenter=new ServicePricePresenter(this);
        initialize(getIntent());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_service_choice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is ignored until the prices have been loaded and while checkIfComplete() fails, and
        // the activity stays open. The call is still passed on to super in every case.
        if (item.getItemId() == R.id.save&&servicePriceList!=null&&checkIfComplete()) {
            saveData();
            // This runs after saveData, so the stored service already carries the moved customer
            // prices. put does not check for an existing entry with the same id.
            ServiceHolder.put(servicePriceList.get(0));
            EventBus.getDefault().post(new EventServiceEditFinish());
            ActivityCompat.finishAfterTransition(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Commits the edits of the first service. Each child's typed cache price becomes its customer
     * price and the cache is emptied. A service with no children is left unchanged.
     */
    private void saveData(){
        ServicePrice servicePrice = servicePriceList.get(0);
        List<ServicePrice> servicePricesList = servicePrice.getChildren();
        if(servicePricesList!=null){
            int size = servicePricesList.size();
            for(int i=0;i<size;i++){
                ServicePrice childService = servicePricesList.get(i);
                childService.setCustomerPrice(childService.getCachePrice());
                childService.setCachePrice("");
            }

        }
    }

    /**
     * Walks the first service's children in order and stops at the first one that fails, showing a
     * toast for it. It returns true when every child passes or when there are no children. A
     * fixed-price child, by its original or its customer type, needs a non-empty typed price; when
     * both bounds are set, that price must lie within them, inclusive. A child whose original type
     * is unsure needs a customer type other than INVALID_INT.
     */
    private boolean checkIfComplete(){
        ServicePrice servicePrice = servicePriceList.get(0);
        List<ServicePrice> children = servicePrice.getChildren();
        boolean isComplete=true;
        if(children!=null){
            int size =children.size();
            for(int i=0;i<size;i++){
                ServicePrice childService=children.get(i);
                int originPriceType = childService.getPriceType();
                int priceType =childService.getCustomerPriceType();
                childService.getCustomerPrice();
                String cachePriceStr = childService.getCachePrice();
                if(Constant.PRICE_FIX==originPriceType||Constant.PRICE_FIX==priceType){
                    if(TextUtils.isEmpty(cachePriceStr)){
                        isComplete=false;
                        Toast.makeText(getApplicationContext(),"请填写服务价格",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(!TextUtils.isEmpty(childService.getMinPrice())&&!TextUtils.isEmpty(childService.getMaxPrice())&&!TextUtils.isEmpty(cachePriceStr)){
                        // Example: with min "10" and max "50", a typed price that converts to 60
                        // is above 50. The child's index then goes to the adapter and the toast
                        // asks for a value in 10-50. A bound that is not a number makes
                        // Float.valueOf throw.
                        float cachePrice =ServiceAdapter.typedPrice(cachePriceStr);
                        float maxPrice =Float.valueOf(childService.getMaxPrice());
                        float minPrice =Float.valueOf(childService.getMinPrice());
                        Log.d("111","cachePrice:"+cachePrice+"=="+"maxPrice:"+maxPrice+"=="+"minPrice:"+minPrice);

                        if(cachePrice<=maxPrice&&cachePrice>=minPrice){
                            isComplete=true;
                            continue;
                        }else{
                            adapter.setIncorrectPosition(i);
                            isComplete=false;
                            Toast.makeText(getApplicationContext(), childService.getServiceName() + "请输入" +
                                    childService.getMinPrice() + "-" + childService.getMaxPrice() + "的数值", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }else if(Constant.PRICE_UNSURE==originPriceType&&Constant.INVALID_INT==priceType){
                    isComplete=false;
                    Toast.makeText(getApplicationContext(),"请选择服务类型",Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        return isComplete;
    }

    /**
     * Does nothing when the id matches the one already loaded, so a repeated intent for the same
     * service keeps the current data. If the intent has no id and none is loaded yet, both values
     * are null and nothing is requested. Otherwise it drops the old id's entry from ServiceHolder,
     * requests prices for the new id plus an empty string, and swaps in a fresh adapter that
     * renderPrice attaches.
     */
    private void initialize(Intent intent) {
        String id = intent.getStringExtra(KEY_ID);
        if (!TextUtils.equals(id, curServiceId)) {
            ServiceHolder.remove(curServiceId);
            curServiceId = id;
            List<String> ids = new ArrayList<>();
            ids.add(id);
            ids.add("");
            pricePresenter.getServicePrice(ids);
            adapter = new ServiceAdapter();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initialize(intent);
    }

    @Override
    public void renderPrice(List<ServicePrice> priceList) {
        servicePriceList=priceList;
        ServicePrice servicePrice = priceList.get(0);
        adapter.setMode(ServiceAdapter.MODE_ADD);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A reused screen renders again; the list keeps the one divider it already has.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
        adapter.setData(servicePrice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToServiceMenu(EventJumpToServiceMenu event) {
        RegisterServiceTypeActivity.startForAdd(this, event.getId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back: the screen closes without saving and without adding anything to
        // ServiceHolder.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
