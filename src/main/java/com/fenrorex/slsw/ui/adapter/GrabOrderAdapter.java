/*
 * Feeds a RecyclerView with pending orders, one grab_item_view row each, filled by
 * ItemViewHolder.bind from a ScrambleResponse.PendingOrder. The list arrives through the
 * constructor, refresh or setData, grows through addMore and shrinks through removeItem, each
 * followed by the matching notify call. The first row created supplies the context and inflater
 * that later binding uses. Grab button taps go to the onButtonOnClickListener, and photo taps pass
 * from a nested PhotoAdapter2 through the holder's zoom to the OnPictureOnClickListener.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.ui.widget.list.MoreLoadable;
import com.fenrorex.slsw.ui.widget.list.Refreshable;
import com.fenrorex.slsw.util.FormatUtil;
import com.fenrorex.slsw.util.SpannableStringUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrabOrderAdapter extends RecyclerView.Adapter<GrabOrderAdapter.ItemViewHolder>
        implements Refreshable<ScrambleResponse.PendingOrder>, MoreLoadable<ScrambleResponse.PendingOrder> {

    /**
     * The list passed in is kept, not copied, and removeItem and addMore change it in place, so
     * the caller's list changes along with it.
     */
    private List<ScrambleResponse.PendingOrder> data;
    private LayoutInflater inflater;
    /**
     * Null until onCreateViewHolder runs; it is set once from the first parent, so
     * matcherSearchText needs a row to have been created first.
     */
    private Context context;
    private OnPictureOnClickListener onPictureOnClickListener;
    private onButtonOnClickListener onButtonOnClickListener;

    public GrabOrderAdapter(List<ScrambleResponse.PendingOrder> data) {
        this.data = data;
    }

    public void setData(List<ScrambleResponse.PendingOrder> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index. Only that row is removed and animated, and the rows below shift
     * up; a row that becomes the first is bound again for its plain background.
     */
    public void removeItem(int pos) {
        data.remove(pos);
        notifyItemRemoved(pos);
        if (pos == 0 && !data.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void refresh(List<ScrambleResponse.PendingOrder> pendingOrder) {
        setData(pendingOrder);
    }

    @Override
    public void addMore(List<ScrambleResponse.PendingOrder> pendingOrder) {
        // New rows start at the old size: with 10 rows and 5 more orders, positions 10 to 14 are
        // announced as inserted and the existing rows are not rebound.
        int pos = data.size();
        data.addAll(pendingOrder);
        notifyItemRangeInserted(pos, pendingOrder.size());
    }

    public void setOnButtonOnClickListener(onButtonOnClickListener onButtonOnClickListener) {
        this.onButtonOnClickListener = onButtonOnClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater and context are made only once, from the first parent, and reused for every
        // later row; attachToRoot is false because RecyclerView adds the row itself.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        return new ItemViewHolder(inflater.inflate(R.layout.grab_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.bind(data.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        // Each bind replaces the button's click listener, but only when a listener is set; a
        // recycled row bound before setOnButtonOnClickListener keeps whatever listener it had.
        if (onButtonOnClickListener != null) {
            holder.grabBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, so rows removed after binding
                    // still map to the right order. A row being removed or not yet laid out after
                    // a change has none.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onButtonOnClickListener.onButtonClick(holder.getAdapterPosition(), data.get(holder.getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * 关键词变色方法
     *
     * @param content 全部文字
     * @param match   填变色执行文字
     */
    public SpannableStringBuilder matcherSearchText(int color, float size, String content, String match) {
        // Converts size from sp to pixels with the screen metrics, e.g. 18 sp at a scaled density
        // of 3 gives 54 px, then treats match as a regular expression and gives every match in
        // content the color and that pixel size.
        int chRichTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Pattern p = Pattern.compile(match);
        Matcher m = p.matcher(ssb);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            //设置颜色
            ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字号
            ssb.setSpan(new AbsoluteSizeSpan(chRichTextSize), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Called from a holder's zoom with the tapped photo's position and the whole photo list of
     * that order.
     */
    public interface OnPictureOnClickListener {
        void zoom(int position, List<String> photos);
    }

    public void setOnPictureOnClickListener(OnPictureOnClickListener onPictureOnClickListener) {
        this.onPictureOnClickListener = onPictureOnClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Inner, not static, so it reads the adapter's context and onPictureOnClickListener; it is
     * also the listener its nested PhotoAdapter2 reports photo taps to.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements PhotoAdapter2.OnPictureOnClickListener {

        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.service)
        TextView service;
        @Bind(R.id.service_time)
        TextView serviceTime;
        @Bind(R.id.service_address)
        TextView serviceAddress;
        @Bind(R.id.service_remark)
        TextView serviceRemark;
        @Bind(R.id.album)
        RecyclerView album;
        @Bind(R.id.service_price_unit)
        TextView servicePriceUnit;
        @Bind(R.id.service_price_pl)
        PercentRelativeLayout servicePricePl;
        @Bind(R.id.service_count)
        TextView serviceCount;
        @Bind(R.id.service_count_pl)
        PercentRelativeLayout serviceCountPl;
        @Bind(R.id.price_total)
        TextView priceTotal;
        @Bind(R.id.service_total_price_pl)
        PercentRelativeLayout serviceTotalPricePl;
        @Bind(R.id.show_order_detail)
        LinearLayout showOrderDetail;
        @Bind(R.id.grab_btn)
        Button grabBtn;
        @Bind(R.id.price_btn_fl)
        FrameLayout priceBtnFl;
        @Bind(R.id.service_ll)
        LinearLayout serviceLl;
        @Bind(R.id.remark_ll)
        LinearLayout remarkLl;
        @Bind(R.id.notice)
        TextView notice;

        private List<String> photos;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(ScrambleResponse.PendingOrder pendingOrder, int position) {
            // Row 0 gets a plain white background and every other row the order_bg_top drawable;
            // removeItem rebinds the new first row so this stays right.
            if (position == 0) {
                serviceLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                serviceLl.setBackgroundResource(R.drawable.order_bg_top);
            }
            state.setText("距离服务地址" + pendingOrder.getDistance() + "之内");
            service.setText(pendingOrder.getServiceTypeName());
            // A row with no service time is cleared rather than left showing the text of the order
            // it showed before being recycled.
            if (!TextUtils.isEmpty(pendingOrder.getServiceTime())) {
                serviceTime.setText(FormatUtil.formatDateByLine(pendingOrder.getServiceTime()));
            } else {
                serviceTime.setText("");
            }
            serviceAddress.setText(SpannableStringUtil.matcherSearchTextSecond(context, pendingOrder.getServiceAddress1() + "空详细地址接单后可见"));
            // The remark row is shown only for a non-empty memo; hiding it otherwise keeps a
            // recycled row from showing an earlier memo.
            if (!TextUtils.isEmpty(pendingOrder.getMemo())) {
                remarkLl.setVisibility(View.VISIBLE);
                serviceRemark.setText(pendingOrder.getMemo());
            } else {
                remarkLl.setVisibility(View.GONE);
            }
            // Pictures appear in a five-column grid with a fresh layout manager and PhotoAdapter2
            // on each bind; a null or empty list hides the grid.
            if (pendingOrder.getPictures() != null && !pendingOrder.getPictures().isEmpty()) {
                album.setVisibility(View.VISIBLE);
                album.setLayoutManager(new GridLayoutManager(context, 5));
                PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(pendingOrder.getPictures());
                photoAdapter2.setOnPictureOnClickListener(this);
                photos = pendingOrder.getPictures();
                album.setAdapter(photoAdapter2);
            } else {
                album.setVisibility(View.GONE);
            }
            if (pendingOrder.isDiscuss()) {
                //是否支付获取，false是已支付
                serviceCountPl.setVisibility(View.GONE);
                serviceTotalPricePl.setVisibility(View.GONE);
                // With a starting price of 50 the text is 50元起, and only its 50元 part is drawn in
                // color #FD5524 at 18 sp.
                servicePriceUnit.setText(matcherSearchText(Color.parseColor("#FD5524"), 18, pendingOrder.getStartingPrice() + "元起", pendingOrder.getStartingPrice() + "元"));
                notice.setText("抢单后，请及时与客户协商具体服务价格");
            } else {
                serviceCountPl.setVisibility(View.VISIBLE);
                serviceTotalPricePl.setVisibility(View.VISIBLE);
                // Without a unit name, price 30 and total 2 read 30元 and 2; with unit 小时 they read
                // 30元/小时 and 2小时.
                if (pendingOrder.getUnitName() == null) {
                    servicePriceUnit.setText(pendingOrder.getPrice() + "元");
                    serviceCount.setText(pendingOrder.getTotal());
                } else {
                    servicePriceUnit.setText(pendingOrder.getPrice() + "元/" + pendingOrder.getUnitName());
                    serviceCount.setText(pendingOrder.getTotal() + pendingOrder.getUnitName());
                }
                // The total is price times count in BigDecimal, so decimal text multiplies
                // exactly: 12.5 and 3 give 37.5元, and 12.50 and 2 give 25.00元 because the scales
                // add. Either string empty leaves the total blank; non-empty text that is not a
                // decimal number makes the BigDecimal constructor throw NumberFormatException.
                BigDecimal price = null;
                BigDecimal count = null;
                if (!TextUtils.isEmpty(pendingOrder.getPrice())) {
                    price = new BigDecimal(pendingOrder.getPrice());
                }
                if (!TextUtils.isEmpty(pendingOrder.getTotal())) {
                    count = new BigDecimal(pendingOrder.getTotal());
                }
                if (price != null && count != null) {
                    priceTotal.setText(price.multiply(count).toString() + "元");
                } else {
                    priceTotal.setText("");
                }
                notice.setText("客户已支付，抢单后不可随意取消");
            }
        }

        /**
         * Forwards a photo tap from the nested PhotoAdapter2 unchanged to the adapter's picture
         * listener, and does nothing when none is set.
         */
        @Override
        public void zoom(int position, List<String> photos) {
            if (onPictureOnClickListener != null) {
                onPictureOnClickListener.zoom(position, photos);
            }
        }
    }

    /**
     * Receives the row's adapter position read at click time together with the order at that
     * position in data.
     */
    public interface onButtonOnClickListener {
        void onButtonClick(int position, ScrambleResponse.PendingOrder pendingOrder);
    }
}
