/*
 * Shows a list of OrderEntity orders as RecyclerView rows and reports taps back through four
 * listener interfaces. onCreateViewHolder inflates order_new_item_layout into an OrderItemView,
 * whose fields ButterKnife binds. onBindViewHolder fills those views from the entity and switches
 * on getOrderStatusString to choose the bill block, buttons, phone icon, address form and price
 * text. The ok and cancel handlers turn the button's current label into an action string, so the
 * meaning of a click depends on the label the last bind set. Listeners are read at bind time, so
 * they must be set before rows are bound; removeItem and setData change the list and notify the
 * view.
 */
package com.fenrorex.slsw.ui.adapter;

import android.graphics.Color;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.OrderEntity;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

/**
 * Holds the caller's list by reference, with no copy. removeItem removes from that same list
 * object, so the caller sees the removal too.
 */
public class OrderNewRecyclerAdapter extends RecyclerView.Adapter<OrderNewRecyclerAdapter.OrderItemView> {
    public static final int WRITE_SERVICE_PRICE_BTN_TYPE = 1;    //填写服务价格按钮的类型
    public static final int CONFIRM_ACCEPT_ORDER_BTN_TYPE = 2;    //确定接受订单按钮类型
    public static final int COMPLETE_SERVICE_BTN_TYPE = 3;        //完成服务按钮类型
    /**
     * Must be non-null before the first layout pass, because getItemCount calls size() on it.
     * Every position used in this class indexes into it.
     */
    private List<OrderEntity> list;
    /**
     * Used only to get an Activity context for the TextAppearanceSpan styles.
     * fragment.getActivity() must therefore return non-null while rows whose status needs styled
     * text are bound.
     */
    private Fragment fragment;
    private OnButtonClickListener onButtonClickListener;
    private OnCancelButtonClickListener onCancelButtonClickListener;
    private OnItemOnClickListener onItemOnClickListener;
    /**
     * Shared by all rows and written only inside the ok button handler. Its value therefore
     * carries over from one click to the next, across rows.
     */
    private String btnOkType;
    private String btnCancelType;
    private OnCallPhoneListener onCallPhoneListener;
    /**
     * Created lazily from the first parent's context and then reused for every later row.
     */
    private LayoutInflater mInflater;
    private int allserviceAddressLen,serviceAddressLen;
    private String allServiceAddressStr,serviceAddressStr,addFirstStr,addSecondStr;
    /**
     * Receives the entity of the row whose showOrderDetail area was tapped.
     */
    public interface OnItemOnClickListener {
        void onItemClick(OrderEntity entity);
    }

    /**
     * Receives the tapped row's entity; the number itself is not read in this class. The icon is
     * hidden for all four cancelled statuses, so those rows give it no taps.
     */
    public interface OnCallPhoneListener {
        void callPhone(OrderEntity entity);
    }


    /**
     * type is the action string derived from the ok button's label, and position is the row's
     * adapter position at the moment of the tap, not at bind time.
     */
    public interface OnButtonClickListener {
        void onButtonClick(OrderEntity entity, String type,int position);
    }
    /**
     * type comes from the cancel button's label, and position is the row's adapter position at the
     * moment of the tap.
     */
    public interface OnCancelButtonClickListener {
        void onCancelButtonClick(OrderEntity entity, String type,int position);
    }

    /**
     * position must be within the list. notifyItemRemoved instead of a full refresh lets later
     * rows move up, and the click handlers read their new adapter positions when tapped. A row
     * that becomes the first is bound again, since the first row has its own look.
     */
    public void removeItem(int position){
        list.remove(position);
        notifyItemRemoved(position);
        // The isEmpty test keeps notifyItemChanged(0) from naming a row that no longer exists
        // after the last item is removed.
        if (position == 0 && !list.isEmpty()) {
            notifyItemChanged(0);
        }
    }


    /**
     * Stores the list and fragment as given. The listeners and the inflater start null and are
     * filled in later.
     */
    public OrderNewRecyclerAdapter(List<OrderEntity> list, Fragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public OrderItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters take effect.
        View view = mInflater.inflate(R.layout.order_new_item_layout, parent, false);
        return new OrderItemView(view);
    }

    /**
     * Swaps the list reference and rebinds everything. Without item ids or change details, every
     * visible holder is bound again and any pending item animation is lost.
     */
    public void setData(List<OrderEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //最后一个字符使用单独的样式
    public SpannableString matcherSearchText(String str) {
        // str needs at least one character, since the first span ends at length-1. For example
        // "120元起" has length 5: indices 0 to 3, "120元", get style5, and index 4, "起", gets style1.
        SpannableString sum = new SpannableString(str);
        int length = str.length();
        sum.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.item_month_sum_text_style5), 0, length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.item_month_sum_text_style1), length-1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }

    //末尾10个字符中第一个字符与其余字符分别使用单独的样式
    public SpannableString matcherSearchTextSecond(String str) {
        // Meant for strings that end in the ten-character suffix that the bind code appends to the
        // address, so str must be at least ten characters long. The address part gets style1, the
        // suffix's first character style2 and its other nine style3. For the address "ABC", the
        // string has length 13, giving spans 0–3, 3–4 and 4–13.
        SpannableString sum = new SpannableString(str);
        int length = str.length();
        sum.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.item_month_sum_text_style1), 0, length-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.item_month_sum_text_style2), length-10, length-9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(fragment.getActivity(), R.style.item_month_sum_text_style3), length-9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }

    /**
     * Each setter only stores the listener. Rows bound earlier keep the click handlers they got,
     * or none, until they are bound again.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    /**
     * Reads the entity through holder.getAdapterPosition() rather than the position argument.
     * Because holders are recycled across rows, each view is set on every bind where the code does
     * so. The common fields are set first; the status switch then overrides the phone icon and
     * sets the status-specific views.
     */
    @Override
    public void onBindViewHolder(final OrderItemView holder, int position) {
        final OrderEntity orderEntity = list.get(holder.getAdapterPosition());
        // Row 0 hides the separator and gets a plain white background. Every other row shows the
        // separator and uses the shape_no_bottom_rectangle drawable.
        if(holder.getAdapterPosition() == 0){
            holder.viewFenGe.setVisibility(View.GONE);
            holder.serviceLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.viewFenGe.setVisibility(View.VISIBLE);
            holder.serviceLl.setBackgroundResource(R.drawable.shape_no_bottom_rectangle);
        }
        // date is hidden on every row, and no text is ever set on it here.
        holder.date.setVisibility(View.GONE);
        holder.service.setText(orderEntity.getService().getServiceName());
        // When serviceStartAt is empty the time view is cleared, so it keeps no text of the order
        // the holder last had.
        if(!TextUtils.isEmpty(orderEntity.getServiceStartAt())){
            holder.serviceTime.setText(FormatUtil.formatDateByLine(orderEntity.getServiceStartAt()));
        }else{
            holder.serviceTime.setText("");
        }
        // The gray colour is used only when getState() equals "订单已取消" exactly. Every other state
        // is shown in #27B8F3.
        if(orderEntity.getState().equals("订单已取消")){
            holder.state.setTextColor(Color.parseColor("#666666"));
        }else {
            holder.state.setTextColor(Color.parseColor("#27B8F3"));
        }
        holder.state.setText(orderEntity.getState());
        // With price "50" and unit name "次" the line reads "￥50/次"; with no unit it reads "￥50".
        // When the price is empty, servicePrice is not written in this bind.
        if(!TextUtils.isEmpty(orderEntity.getPrice())) {
            String price;
            if(!TextUtils.isEmpty(orderEntity.getUnitName())) {
                price = "￥"+ orderEntity.getPrice() + "/" + orderEntity.getUnitName();
            } else{
                price = "￥" + orderEntity.getPrice();
            }
                holder.servicePrice.setText(price);
        }
        // A total of "3" shows as "×3". When the total is empty, serviceTotal is not written in
        // this bind.
        if(!TextUtils.isEmpty(orderEntity.getTotal())) {
            holder.serviceTotal.setText("×" + orderEntity.getTotal());
        }
        // A null contact is shown as an empty string instead of the text "null".
        holder.service_people.setText(orderEntity.getContact()==null?"":orderEntity.getContact());
        // The icon only shows whether the service has at least one picture; no image is loaded
        // here.
        if (orderEntity.getService().getPictures() != null && orderEntity.getService().getPictures().size() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }


        // This setting lasts only for statuses the switch does not handle, because every case
        // below sets call_phone's visibility again.
        if(!TextUtils.isEmpty(orderEntity.getPhoneNumnber())){
            holder.call_phone.setVisibility(View.VISIBLE);
        }else{
            holder.call_phone.setVisibility(View.GONE);
        }
        // Every case sets money_linear, order_btn_fl, detail_address_text, both button labels,
        // priceTake, priceTotal and the refund views. Each "定价" case shows the bill block, and
        // each "面议" case hides it. Cases that hide order_btn_fl leave the visibility of ok_btn,
        // cancel_btn and payoff_client as it was. A status that matches no case keeps all of these
        // as the holder last had them.
        switch (orderEntity.getOrderStatusString()) {
            // Fixed-price order not yet taken: the bill block, the paid note and the accept button
            // are shown, and the cancel button is hidden. The total reads, for example, "80元" for
            // "80", or "0元" when the value is empty.
            case "定价待接单":
                holder.money_linear.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.VISIBLE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.payoff_client.setText(R.string.already_paid);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.get_order);
                holder.ok_btn.setSelected(true);
                // The cancel label is cleared even while the button is hidden. A holder recycled
                // into a case that shows the button will get a new label from that case.
                holder.cancel_btn.setText("");
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                // Appends the ten-character suffix so that matcherSearchTextSecond can style the
                // address and the suffix apart. Only the base address is shown, without the detail
                // part.
                holder.serviceAddress.setText(matcherSearchTextSecond(orderEntity.getServiceAddress() + "空详细地址接单后可见"));
                holder.detail_address_text.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                // A non-empty refund amount shows the refund frame, for example "退款20元" for "20".
                // Otherwise the frame is hidden and its text reset to "退款0元". The same block
                // closes most of the cases below.
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Negotiated order not yet taken: there is no bill block, and the price is the
            // starting price styled by matcherSearchText, for example "120元起". An empty starting
            // price falls back to a plain, unstyled "0元".
            case "面议待接单":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.VISIBLE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.payoff_client.setText(R.string.isNego_already_paid);
                holder.priceTake.setText(R.string.service_price);
                holder.ok_btn.setText(R.string.get_order);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText("");
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                holder.serviceAddress.setText(matcherSearchTextSecond(orderEntity.getServiceAddress() + "空详细地址接单后可见"));
                holder.detail_address_text.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(orderEntity.getStartingPrice())) {
                    holder.priceTotal.setText(matcherSearchText(orderEntity.getStartingPrice() + "元起"));
                } else{
                    holder.priceTotal.setText("0元");
                }

                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Both buttons are shown: the ok button with the fill-price label and the cancel
            // button with the cancel-order label. The full address with its detail part is shown.
            // priceTotal switches to the unselected 14sp negotiated-price label.
            case "面议可取消订单填写价格":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.GONE);
                holder.cancel_btn.setVisibility(View.VISIBLE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.fill_service_price);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText(R.string.cancel_order);
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                holder.priceTotal.setText(R.string.negotiated_price);
                holder.priceTotal.setSelected(false);
                holder.priceTotal.setTextSize(14);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Same as the case above, except that the cancel button is hidden and only the base
            // address is shown, without the detail part.
            case "面议无取消订单填写价格":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.GONE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.fill_service_price);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress());
                holder.priceTotal.setText(R.string.negotiated_price);
                holder.priceTotal.setSelected(false);
                holder.priceTotal.setTextSize(14);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;

            // Both buttons are shown: ok with the complete-order label and cancel with the
            // change-price label, plus the waiting-for-payment note. The cancel handler passes
            // "修改价格" only if this label reads exactly that.
            case "面议可修改价格待待确定服务完成":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.VISIBLE);
                holder.cancel_btn.setVisibility(View.VISIBLE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.payoff_client.setText(R.string.wait_client_pay);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.btn_complete_orders);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText(R.string.change_price);
                // Unlike the pending cases, the full address, base plus detail part, is shown here
                // and in the later cases that are not cancelled.
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Same as the previous case, but without the change-price button.
            case "面议不可修改价格待确定服务完成":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.VISIBLE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.payoff_client.setText(R.string.wait_client_pay);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.btn_complete_orders);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;

            // Only the complete button is shown; the payment note and the cancel button are
            // hidden.
            case "面议已支付待确定服务完成":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.GONE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.btn_complete_orders);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Same as the case above, with the fixed-price bill block shown as well.
            case "定价待确定服务完成":
                holder.money_linear.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.VISIBLE);
                holder.payoff_client.setVisibility(View.GONE);
                holder.cancel_btn.setVisibility(View.GONE);
                holder.ok_btn.setVisibility(View.VISIBLE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText(R.string.btn_complete_orders);
                holder.ok_btn.setSelected(true);
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // The completed and cancelled cases from here on hide the whole button row and clear
            // both button labels. The price is shown as the selected 18sp total.
            case "面议服务完成":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Fixed-price completion differs from the negotiated one only by showing the bill
            // block.
            case "定价服务完成":
                holder.money_linear.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            case "面议订单完成":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            case "定价订单完成":
                holder.money_linear.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(true);
                holder.call_phone.setVisibility(View.VISIBLE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress() + orderEntity.getService_detail_address());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // Every cancelled status disables and hides the phone icon and shows only the base
            // address, without the detail part.
            case "定价订单取消":
                holder.money_linear.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(false);
                holder.call_phone.setVisibility(View.GONE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;
            // The price caption goes back to the service-price text, and the starting price is
            // shown as in the negotiated pending case, still as a selected 18sp text.
            case "面议无填写价格订单取消":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(false);
                holder.call_phone.setVisibility(View.GONE);
                holder.priceTake.setText(R.string.service_price);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress());
                if (!TextUtils.isEmpty(orderEntity.getStartingPrice())) {
                    holder.priceTotal.setText(matcherSearchText(orderEntity.getStartingPrice() + "元起"));
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;

            // The refund frame is always shown here, with the client-no-pay text in place of an
            // amount; getRefundMoney is not read.
            case "面议没收款订单取消":
                holder.money_linear.setVisibility(View.GONE);
                holder.refund_fram.setVisibility(View.VISIBLE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(false);
                holder.call_phone.setVisibility(View.GONE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                holder.money_refund.setText(R.string.client_no_pay);
                break;
            case "面议已收款订单取消":
                holder.money_linear.setVisibility(View.GONE);
                holder.order_btn_fl.setVisibility(View.GONE);
                holder.detail_address_text.setVisibility(View.GONE);
                holder.call_phone.setEnabled(false);
                holder.call_phone.setVisibility(View.GONE);
                holder.priceTake.setText(R.string.order_totalprice);
                holder.ok_btn.setText("");
                holder.cancel_btn.setText("");
                holder.serviceAddress.setText(orderEntity.getServiceAddress());
                if(!TextUtils.isEmpty(orderEntity.getTotalPrice())) {
                    holder.priceTotal.setText(orderEntity.getTotalPrice() + "元");
                } else{
                    holder.priceTotal.setText("0元");
                }
                holder.priceTotal.setSelected(true);
                holder.priceTotal.setTextSize(18);
                if (!TextUtils.isEmpty(orderEntity.getRefundMoney())) {
                    holder.refund_fram.setVisibility(View.VISIBLE);
                    holder.money_refund.setText("退款" + orderEntity.getRefundMoney()+"元");
                } else{
                    holder.refund_fram.setVisibility(View.GONE);
                    holder.money_refund.setText("退款0元");
                }
                break;


        }
        // Each handler reads the entity and position again when tapped, so rows shifted by
        // removeItem report their current place; a row being removed has none and does nothing.
        if (onItemOnClickListener != null) {
            // The click listener is attached only if this listener was set before this bind. It
            // replaces any click listener the holder had from the row it showed before.
            holder.showOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemOnClickListener.onItemClick(list.get(holder.getAdapterPosition()));
                }
            });
        }

        if (onButtonClickListener != null) {
            holder.ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Maps the label this bind set to an action: "接单" becomes "确认接单", "确认服务完成"
                    // stays "确认服务完成", and "填写服务价格" becomes "填写服务总价".
                    switch (holder.ok_btn.getText().toString()) {
                        case "接单":
                            btnOkType = "确认接单";
                            break;
                        case "确认服务完成":
                            btnOkType = "确认服务完成";
                            break;
                        case "填写服务价格":
                            btnOkType = "填写服务总价";
                            break;
                    }
                    // btnOkType is read after the switch, so a label outside the three cases
                    // passes whatever value the last click stored, or null if there has been none.
                    onButtonClickListener.onButtonClick(list.get(holder.getAdapterPosition()),btnOkType,holder.getAdapterPosition());
                }
            });
        }
        if (onCancelButtonClickListener != null) {
            holder.cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The two recognised labels, "取消订单" and "修改价格", pass through unchanged. Any
                    // other label leaves btnCancelType as the last click set it.
                    switch (holder.cancel_btn.getText().toString()) {
                        case "取消订单":
                            btnCancelType = "取消订单";
                            break;
                        case "修改价格":
                            btnCancelType = "修改价格";
                            break;
                    }
                    onCancelButtonClickListener.onCancelButtonClick(list.get(holder.getAdapterPosition()),btnCancelType,holder.getAdapterPosition());
                }
            });
        }

        if (onCallPhoneListener != null) {
            holder.call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entity is read from the list at click time, so a row shifted by
                    // removeItem reports its current order.
                    onCallPhoneListener.callPhone(list.get(holder.getAdapterPosition()));
                }
            });
        }

    }

    /**
     * Counts the current list, so it stays in step with what removeItem and setData left behind.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The field names and types must match what the binder assigns, and the fields must stay
     * visible within this package. ButterKnife.bind in the constructor fills every field, or fails
     * on the first id missing from the row layout.
     */
    public static class OrderItemView extends RecyclerView.ViewHolder {
        @Bind(R.id.date)
        TextView date;                            //时间
        @Bind(R.id.service)
        TextView service;                        //服务名称
        @Bind(R.id.icon)
        ImageView icon;                            //服务照片
        @Bind(R.id.state)
        TextView state;                            //订单状态
        @Bind(R.id.service_people)
        TextView service_people;                //联系人
        @Bind(R.id.call_phone)
        ImageView call_phone;                    //拨打电话
        @Bind(R.id.service_time)
        TextView serviceTime;                    //服务时间
        @Bind(R.id.service_address)
        TextView serviceAddress;                //服务地址
        @Bind(R.id.detail_address_text)
        TextView detail_address_text;            //详细地址
        @Bind(R.id.money_linear)
        LinearLayout money_linear;                //账单显示
        @Bind(R.id.service_price)
        TextView servicePrice;                    //服务价格
        @Bind(R.id.service_total)
        TextView serviceTotal;                    //服务数量
        @Bind(R.id.price_unit)
        PercentRelativeLayout priceUnit;        //总价单位
        @Bind(R.id.price_take)
        TextView priceTake;                        //预付、订单、服务价格的描述
        @Bind(R.id.price_total)
        TextView priceTotal;                    //预付、总价、服务价格
        @Bind(R.id.yuan)
        TextView yuan;                            //元
        @Bind(R.id.refund_fram)
        FrameLayout refund_fram;
        @Bind(R.id.money_refund)
        TextView money_refund;
        @Bind(R.id.order_btn_fl)
        RelativeLayout order_btn_fl;            //按钮显示
        @Bind(R.id.payoff_client)
        TextView payoff_client;
        @Bind(R.id.ok_btn)
        Button ok_btn;                            //---接单---服务完成---填写价格
        @Bind(R.id.cancel_btn)
        Button cancel_btn;
        @Bind(R.id.show_order_detail)
        LinearLayout showOrderDetail;            //查看订单详情
        @Bind(R.id.view_fenge)
        View viewFenGe;
        @Bind(R.id.service_ll)
        LinearLayout serviceLl;
        public OrderItemView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
