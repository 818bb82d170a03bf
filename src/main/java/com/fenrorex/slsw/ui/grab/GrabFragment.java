/*
 * Shows a sortable, paged list of pending orders a worker can grab, and drives the grab through
 * confirm and result dialogs. The presenter loads first pages by a sort index (0 order time, 1
 * price, 2 service distance) and calls back renderResponse and onScrambleResult; the adapter calls
 * back onButtonClick and zoom. onButtonClick stores the chosen row and order in fields, a dialog's
 * confirm button passes that order to scramble, and onScrambleResult later removes that row. The
 * sort popup sets curPosition through clickItem, and each later first-page load reuses it.
 */
package com.fenrorex.slsw.ui.grab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.EventOrderChange;
import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.mvp.model.PopuModle;
import com.fenrorex.slsw.mvp.presenter.scramble.ScrambleCenterPresenter;
import com.fenrorex.slsw.mvp.view.scramble.ScrambleView;
import com.fenrorex.slsw.ui.adapter.GrabOrderAdapter;
import com.fenrorex.slsw.ui.adapter.ParallelLinesDecoration;
import com.fenrorex.slsw.ui.order.OrderDetailActivity;
import com.fenrorex.slsw.ui.widget.MorePopuWindow;
import com.fenrorex.slsw.ui.widget.NewCommonDialog;
import com.fenrorex.slsw.ui.widget.PhotoPreviewDialog;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.ui.widget.list.ListFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单
 */
public class GrabFragment extends ListFragment<ScrambleResponse.PendingOrder>
        implements ScrambleView,GrabOrderAdapter.onButtonOnClickListener,
        GrabOrderAdapter.OnPictureOnClickListener,MorePopuWindow.OnItemClickListener{
    private static final String TAG = GrabFragment.class.getSimpleName();
    private GrabOrderAdapter grabOrderAdapter;
    private ScrambleCenterPresenter presenter;

    private NewCommonDialog grabOrderDialog;
    private NewCommonDialog changePriceGrabDialog;
    private NewCommonDialog discussGrabDialog;
    private NewCommonDialog succeedDialog;
    private NewCommonDialog succeedDialogDiscuss;
    private NewCommonDialog failDialog;

    /**
     * Adapter position of the row whose grab button was last pressed; onScrambleResult removes the
     * row at this position.
     */
    private int handlerPosition;
    private String contentString;
    /**
     * Order of the last pressed row; the cached confirm dialogs read this field when clicked
     * rather than a captured value, so a dialog built for an earlier order still grabs the current
     * one.
     */
    private ScrambleResponse.PendingOrder handlerPendingOrder;
    /**
     * Id from the last scramble result, read by the cached success dialogs' view-order buttons at
     * click time.
     */
    private String scrambleOrderId;
    private String ordercount;
    @Bind(R.id.spinner)
    TextView spinner;
    @Bind(R.id.order_count)
    TextView orderCount;
    @Bind(R.id.count_rl)
    RelativeLayout countRl;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    private MorePopuWindow morePopuWindow;
    /**
     * Selected sort index into spinnerList, 0 until the user picks another; passed to each
     * first-page load.
     */
    private int curPosition;
    private  boolean isLoaded = false;
    /**
     * The order of these entries defines sort indexes 0, 1 and 2, which clickItem passes to the
     * presenter.
     */
    private List<PopuModle> spinnerList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScrambleCenterPresenter(this);
        // The first entry starts selected to match curPosition's initial 0.
        spinnerList.add(new PopuModle("下单时间(默认)",true));
        spinnerList.add(new PopuModle("价格",false));
        spinnerList.add(new PopuModle("服务距离",false));
    }

    /**
     * 是否核心区域可以看到
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page every time the page becomes visible, not only the first time.
        // A pager may mark its first page visible before onCreate has made the presenter; that
        // page loads in onResume.
        if (getUserVisibleHint() && presenter != null) {
            onRefresh();
            isLoaded = true;
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(R.string.title_order_grab);
        setEmptyView(R.mipmap.waiting_order, getString(R.string.empty_order_grap));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page with the current sort on each resume, so coming back from order
        // details shows fresh data.
        presenter.getFirstPage(curPosition);
    }

    @OnClick(R.id.spinner)
    public void spinner(){
        showMore();
    }

    public void showMore() {
        // A new popup is built on each tap, so clickItem's morePopuWindow is the one last shown.
        morePopuWindow = new MorePopuWindow(getContext(),this);
        morePopuWindow.addItemDecoration(new SimpleItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        morePopuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With TOP|RIGHT gravity the offsets count from the window's top-right corner: 10px in
        // from the right and the toolbar's height plus 15px down, placing the popup just under the
        // toolbar.
        morePopuWindow.showAtLocation(spinner, Gravity.TOP|Gravity.RIGHT, 10, toolbar.getHeight() + 15);
        morePopuWindow.update();
        // Dims the whole activity window while the popup is open; the dismiss listener below
        // restores full opacity.
        setBackgroundAlpha(0.5f);
        morePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        morePopuWindow.setList(spinnerList);

    }

    public void setBackgroundAlpha(float bgAlpha)
    {
        // The alpha attribute applies to the entire activity window; getActivity() is needed here,
        // so this runs only while the fragment is attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new ParallelLinesDecoration(getContext());
    }

    @Override
    protected int getContentRes() {
        return R.layout.grab_fragment;
    }

    @Override
    public RecyclerView.Adapter initAdapter(List<ScrambleResponse.PendingOrder> datas) {
        // Kept in a field because onScrambleResult removes rows from it; this fragment handles
        // both its grab-button and picture clicks.
        grabOrderAdapter = new GrabOrderAdapter(datas);
        grabOrderAdapter.setOnButtonOnClickListener(this);
        grabOrderAdapter.setOnPictureOnClickListener(this);
        return grabOrderAdapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Starts over at the first page with the current sort; setUserVisibleHint also lands here.
        presenter.getFirstPage(curPosition);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void renderResponse(ScrambleResponse entity) {
        // A null response hides the count bar and leaves the list as it was; otherwise an order
        // count of 5, for example, shows 当前订单数量：5个 and the page goes to render.
        if(entity!=null) {
            countRl.setVisibility(View.VISIBLE);
            orderCount.setText("当前订单数量："+entity.getOrderCount()+"个");
            render(entity.getPendingOrderList());
        }else{
            countRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrambleResult(boolean isSucceed, boolean isDiscuss,String orderId) {
        // Runs for success and failure alike, using the position saved in onButtonClick; on
        // failure the dialog says the order was already taken.
        grabOrderAdapter.removeItem(handlerPosition);
        scrambleOrderId = orderId;
        if (isSucceed) {
            //抢单成功
            // The order is now the worker's: the orders tab (OrderPresenter) reloads its list.
            EventBus.getDefault().post(new EventOrderChange());
            if (isDiscuss) {
                //协商
                contentString = "请及时与客户协商具体服务价格，并按时上门服务哦";
                if(succeedDialogDiscuss==null){
                    succeedDialogDiscuss = new NewCommonDialog.Builder().setTitle("抢单成功")
                            .setContent(contentString).setContentGravity(Gravity.CENTER)
                            .setCancelButton("查看订单", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads scrambleOrderId at click time, so a reused dialog
                                    // opens the order just grabbed.
                                    OrderDetailActivity.start(getContext(),scrambleOrderId);
                                    succeedDialogDiscuss.dismiss();
                                }
                            })
                            .setConfirmButton("继续抢单", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 继续抢单 reloads the first page with the current sort.
                                    presenter.getFirstPage(curPosition);
                                    succeedDialogDiscuss.dismiss();
                                }
                            }).create();
                }
                succeedDialogDiscuss.show(getFragmentManager(),null);
            }else{
                //不协商
                contentString = "请按时上门服务哦";
                if(succeedDialog==null){
                    succeedDialog = new NewCommonDialog.Builder().setTitle("抢单成功")
                            .setContent(contentString).setContentGravity(Gravity.CENTER)
                            .setCancelButton("查看订单", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderDetailActivity.start(getContext(),scrambleOrderId);
                                    succeedDialog.dismiss();
                                }
                            })
                            .setConfirmButton("继续抢单", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.getFirstPage(curPosition);
                                    succeedDialog.dismiss();
                                }
                            }).create();
                }
                succeedDialog.show(getFragmentManager(),null);
            }
        }else{
            //抢单失败
            if(failDialog==null){
                // Shows only a title and the 继续抢单 button, which reloads the first page with the
                // current sort.
                failDialog = new NewCommonDialog.Builder().setTitle("慢了一步，订单已经被抢啦")
                        .showContent(false).showButton(false)
                        .setConfirmButton("继续抢单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.getFirstPage(curPosition);
                                failDialog.dismiss();
                            }
                        }).create();
            }
            failDialog.show(getFragmentManager(),null);
        }
    }

    @Override
    public void onButtonClick(int position, ScrambleResponse.PendingOrder pendingOrder) {
        handlerPosition = position;
        handlerPendingOrder = pendingOrder;
        // Three cases: a negotiated-price order gets a plain confirm dialog; a fixed-price order
        // whose getPrice equals getServicePrice gets the paid-order confirm; any other fixed-price
        // order gets the change-price dialog.
        if(handlerPendingOrder.isDiscuss()){
            //协商
            if(discussGrabDialog==null){
                discussGrabDialog = new NewCommonDialog.Builder().setTitle("确定抢单")
                        .setContent("抢单后，请及时与客户协商具体服务价格")
                        .setContentGravity(Gravity.CENTER)
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                discussGrabDialog.dismiss();
                            }
                        }).setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Grabs handlerPendingOrder as it stands at click time; the
                                // presenter then answers through onScrambleResult.
                                presenter.scramble(handlerPendingOrder.getOrderId(),handlerPendingOrder.isDiscuss());
                                discussGrabDialog.dismiss();
                            }
                        }).create();
            }
            discussGrabDialog.show(getFragmentManager(),null);
        }else{
            //不协商
            if(handlerPendingOrder.getPrice().equals(handlerPendingOrder.getServicePrice())){
                //支付价格与设置价格相等
                if(grabOrderDialog==null){
                    grabOrderDialog = new NewCommonDialog.Builder().setTitle("确定抢单")
                            .setContent("客户已支付，抢单后不可随意取消")
                            .setContentGravity(Gravity.CENTER)
                            .setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    grabOrderDialog.dismiss();
                                }
                            }).setConfirmButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.scramble(handlerPendingOrder.getOrderId(),handlerPendingOrder.isDiscuss());
                                    grabOrderDialog.dismiss();
                                }
                            }).create();
                }
                grabOrderDialog.show(getFragmentManager(),null);
            }else{
                //支付价格与设置价格不相等
                String text = "当前订单的服务价格低于您设置的价格，若抢单成功，您的服务价格将会自动降低为"+handlerPendingOrder.getPrice()
                        +"元。您可以在个人设置中修改服务价格。";
                // For a price of 80, for example, the keyword is 80元, which the dialog highlights
                // in #FD5524 at size 20 inside the text.
                String keyword = handlerPendingOrder.getPrice()+"元";
                // rebuilt each time so the text shows the current order's price
                changePriceGrabDialog = new NewCommonDialog.Builder().setTitle("改价并抢单")
                        .setContentGravity(Gravity.CENTER)
                        .setContentNoHighlLight(false)
                        .setKeyword(keyword).setKeyColor(Color.parseColor("#FD5524"))
                        .setKeySize(20)
                        .setContent(text)
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changePriceGrabDialog.dismiss();
                            }
                        }).setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.scramble(handlerPendingOrder.getOrderId(),handlerPendingOrder.isDiscuss());
                                changePriceGrabDialog.dismiss();
                            }
                        }).create();
                changePriceGrabDialog.show(getFragmentManager(),null);
            }
        }
    }

    @Override
    public void zoom(int position, List<String> photos) {
        PhotoPreviewDialog previewDialog = new PhotoPreviewDialog.Builder().
                index(position).path(photos)
                .build();
        previewDialog.setIndex(position);
        previewDialog.show(getFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs GrabFragment$$ViewBinder on the root from ListFragment, filling the view
        // fields and wiring the spinner click.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four view fields to null until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    private void reset(int id) {
        for (PopuModle m : spinnerList) {
            // Selects the entry at list index id and clears the rest; id 1, for example, marks 价格
            // selected and the other two not.
            if (spinnerList.indexOf(m) == id)
                m.setStatus(true);
            else
                m.setStatus(false);
        }
    }

    @Override
    public void clickItem(int id) {
        reset(id);
        curPosition = id;
        // Index 0 shows 下单时间 without the list's 默认 suffix; other indexes show the entry's name as
        // is.
        if (id == 0) {
            spinner.setText("下单时间");
        } else {
            spinner.setText(spinnerList.get(id).getName());
        }
        // Uses id directly, the same value just stored in curPosition, so later refreshes keep
        // this sort.
        presenter.getFirstPage(id);
        morePopuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopuWindow.dismiss();
    }
}
