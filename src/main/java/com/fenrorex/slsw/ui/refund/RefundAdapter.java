/*
 * Feeds one RecyclerView with a mixed list of refund audit items, refund history items and
 * AdpterFootModel footer rows, and chooses each row's layout from the element's class. Audit rows
 * have approve and reject buttons that report the item, a decision code and the current position
 * to an OnAuditRefundListener. A footer of type 1 shows a history button that removes its own row
 * and then calls an OnChechHistoryListener; types 2 and 3 show the loading and the no-more-data
 * states. The list is replaced through refresh, appended through addMore, or shortened by
 * removeItem, and each of these sends the matching change notice.
 */
package com.fenrorex.slsw.ui.refund;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;
import com.fenrorex.slsw.entity.response.RefundHistoryListResponse;
import com.fenrorex.slsw.mvp.model.AdpterFootModel;
import com.fenrorex.slsw.mvp.presenter.AuditRefundPresenter;
import com.fenrorex.slsw.ui.widget.list.MoreLoadable;
import com.fenrorex.slsw.ui.widget.list.Refreshable;
import com.fenrorex.slsw.util.FormatUtil;

import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Refreshable<Object> ,MoreLoadable<Object>  {

    private Context context;
    /**
     * The caller's list, held by reference: addDatasList and removeItem change it in place, while
     * setDatasList swaps in another list.
     */
    private List<Object> datas;
    private LayoutInflater inflater;
    private AuditRefundPresenter presenter;

    private OnAuditRefundListener onAuditRefundListener;
    private OnChechHistoryListener onChechHistoryListener;

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int TYPE_ITEM_AUDIT = 0;
    private static final int TYPE_ITEM_HISTORY = 1;
    private static final int TYPE_ITEM_CHECK = 2;
    private static final int TYPE_ITEM_LOAD = 3;

    public RefundAdapter(Context context, List<Object> datas){
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);

    }

    public void setDatasList(List<Object> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatasList(List<Object> datas){
        // pos is read before addAll, so with 5 rows and 3 new ones the notice covers positions 5
        // to 7.
        int pos = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(pos,datas.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Elements that are not audit, history or footer items get -1.
        return datas.get(position) instanceof RefundAuditListRespone.RefundAuditItem ? TYPE_ITEM_AUDIT :
                datas.get(position) instanceof RefundHistoryListResponse.RefundHistoryItem ? TYPE_ITEM_HISTORY :
                datas.get(position) instanceof AdpterFootModel ? TYPE_ITEM_LOAD  : -1 ;
    }

    @Override
    public int getItemCount() {
        return datas.size() == 0 ? 0 : datas.size() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every type other than audit and history, including the footer code 3 and the -1
        // fallback, gets the footer holder.
        return viewType == TYPE_ITEM_AUDIT ? new AuditViewHolder(inflater.inflate(R.layout.item_refund,parent,false)) :
                viewType == TYPE_ITEM_HISTORY ? new HistoryViewHolder(inflater.inflate(R.layout.item_refund_history,parent,false)) :
                new CheckHietoryViewHolder(inflater.inflate(R.layout.item_check_refund_history,parent,false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof  AuditViewHolder){
            // The element is read at the holder's adapter position, not at the position argument.
            final RefundAuditListRespone.RefundAuditItem auditItem = (RefundAuditListRespone.RefundAuditItem) datas.get(holder.getAdapterPosition());
            ((AuditViewHolder) holder).time.setText(auditItem.getTime());
            ((AuditViewHolder) holder).amount.setText(auditItem.getAmount());
            ((AuditViewHolder) holder).number.setText(auditItem.getOrdercode());
            ((AuditViewHolder) holder).reason.setText(auditItem.getReason());
            ((AuditViewHolder) holder).remarkContent.setText(auditItem.getRemark());
            // The listener must be set before rows are bound; a row bound while it is null gets no
            // handler for these buttons until it is bound again.
            if(onAuditRefundListener != null){
                ((AuditViewHolder) holder).auditPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item and position are read when the button is clicked, not at bind time,
                        // so they still match the row after rows above it move. A row being removed
                        // or not yet laid out after a change has none.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // "1" marks approval, which RefundActivity turns into the pass prompt.
                        onAuditRefundListener.onAudit((RefundAuditListRespone.RefundAuditItem) datas.get(holder.getAdapterPosition()),"1",holder.getAdapterPosition());
                    }
                });
            }
            if(onAuditRefundListener != null){
                ((AuditViewHolder) holder).auditNotPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // "0" marks rejection, which RefundActivity turns into the not-pass
                        // prompt.
                        onAuditRefundListener.onAudit((RefundAuditListRespone.RefundAuditItem) datas.get(holder.getAdapterPosition()),"0",holder.getAdapterPosition());
                    }
                });
            }

        }else if(holder instanceof  HistoryViewHolder){
            // History rows get the time reformatted as a date, and the other values are copied as
            // they are.
            RefundHistoryListResponse.RefundHistoryItem historyItem = (RefundHistoryListResponse.RefundHistoryItem) datas.get(holder.getAdapterPosition());
            // With no time, the time is cleared, so a recycled row keeps no earlier text.
            if(!TextUtils.isEmpty(historyItem.getTime())) {
                String time = FormatUtil.formatDate(historyItem.getTime(), "yyyy年M月d日");
                ((HistoryViewHolder) holder).time.setText(time);
            } else {
                ((HistoryViewHolder) holder).time.setText("");
            }
            ((HistoryViewHolder) holder).amount.setText(historyItem.getAmount());
            ((HistoryViewHolder) holder).number.setText(historyItem.getOrderCode());
            ((HistoryViewHolder) holder).reason.setText(historyItem.getReason());
            ((HistoryViewHolder) holder).remarkContent.setText(historyItem.getRemark());
            ((HistoryViewHolder) holder).result.setText(historyItem.getResult());

        }else if(holder instanceof CheckHietoryViewHolder){
            AdpterFootModel model = (AdpterFootModel) datas.get(holder.getAdapterPosition());
            // Types 1 to 3 each show one of the three layouts and hide the others as INVISIBLE, so
            // they still take space. Any other type changes nothing, and a recycled holder keeps
            // its earlier visibility.
            switch (model.getType()){
                case 1:
                    ((CheckHietoryViewHolder) holder).checkHistoryLayout.setVisibility(View.VISIBLE);
                    ((CheckHietoryViewHolder) holder).loadMoreLayout.setVisibility(View.INVISIBLE);
                    ((CheckHietoryViewHolder) holder).noMoreData.setVisibility(View.INVISIBLE);
                    if(onChechHistoryListener != null){
                        ((CheckHietoryViewHolder) holder).checkHistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer removes itself from datas and sends the removal
                                // notice before the listener runs; RefundActivity then requests
                                // the first history page.
                                datas.remove(holder.getAdapterPosition());
                                notifyItemRemoved(holder.getAdapterPosition());
                                onChechHistoryListener.check();
                            }
                        });
                    }
                    break;
                // Type 2 shows the loading layout with its progress bar.
                case 2:
                    ((CheckHietoryViewHolder) holder).checkHistoryLayout.setVisibility(View.INVISIBLE);
                    ((CheckHietoryViewHolder) holder).loadMoreLayout.setVisibility(View.VISIBLE);
                    ((CheckHietoryViewHolder) holder).noMoreData.setVisibility(View.INVISIBLE);
                    break;
                // Type 3 shows the no-more-data layout.
                case 3:
                    ((CheckHietoryViewHolder) holder).checkHistoryLayout.setVisibility(View.INVISIBLE);
                    ((CheckHietoryViewHolder) holder).loadMoreLayout.setVisibility(View.INVISIBLE);
                    ((CheckHietoryViewHolder) holder).noMoreData.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public interface OnAuditRefundListener{
        /**
         * type is "1" for approve or "0" for reject; position is the row's adapter position when
         * the button was clicked.
         */
        void onAudit(RefundAuditListRespone.RefundAuditItem item, String type, int position);

    }

    public void setOnAuditRefundListener(OnAuditRefundListener onAuditRefundListener){
        this.onAuditRefundListener = onAuditRefundListener;
    }

    public interface OnChechHistoryListener{
        /**
         * Called after the footer row holding the history button has already been removed.
         */
        void check();
    }

    public void setOnChechHistoryListener(OnChechHistoryListener onChechHistoryListener){
        this.onChechHistoryListener = onChechHistoryListener;
    }

    @Override
    public void refresh(List<Object> datas) {
        setDatasList(datas);
    }

    @Override
    public void addMore(List<Object> datas) {
        addDatasList(datas);
    }


    public void removeItem(int position){
        // position must be within datas; RefundActivity passes the position from its last audit
        // click.
        datas.remove(position);
        notifyItemRemoved(position);
    }



    /**
     * Holder for an audit row, from item_refund; ButterKnife fills its fields in the constructor,
     * and onBindViewHolder gives the two buttons their listeners.
     */
    public static class AuditViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.time) TextView time;
        @Bind(R.id.refund_amount) TextView refundAmount;
        @Bind(R.id.amount)  TextView amount;
        @Bind(R.id.order_number) TextView orderNumber;
        @Bind(R.id.number) TextView number;
        @Bind(R.id._refund_reason) TextView RefundReason;
        @Bind(R.id.reason) TextView reason;
        @Bind(R.id.remark) TextView remark;
        @Bind(R.id.remark_content) TextView remarkContent;
        @Bind(R.id.audit_pass) Button auditPass;
        @Bind(R.id.audit_not_pass) Button auditNotPass;
        public AuditViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for a history row, from item_refund_history: the audit row's text fields plus the
     * result label and value, and no buttons.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.time) TextView time;
        @Bind(R.id.refund_amount) TextView refundAmount;
        @Bind(R.id.amount)  TextView amount;
        @Bind(R.id.order_number) TextView orderNumber;
        @Bind(R.id.number) TextView number;
        @Bind(R.id._refund_reason) TextView RefundReason;
        @Bind(R.id.reason) TextView reason;
        @Bind(R.id.remark) TextView remark;
        @Bind(R.id.remark_content) TextView remarkContent;
        @Bind(R.id._refund_result) TextView RefundResult;
        @Bind(R.id.result) TextView result;
        public HistoryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the footer row, from item_check_refund_history; onBindViewHolder switches its
     * three layouts by the footer's type.
     */
    public static class CheckHietoryViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.check_history) Button checkHistory;
        @Bind(R.id.check_history_layout) LinearLayout checkHistoryLayout;
        @Bind(R.id.load_more_layout) LinearLayout loadMoreLayout;
        @Bind(R.id.refund_amount) TextView refundAmount;
        @Bind(R.id.progressBar) ProgressBar progressBar;
        @Bind(R.id.no_more_data) LinearLayout noMoreData;
        public CheckHietoryViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means each field is set before the holder is returned to
            // onBindViewHolder.
            ButterKnife.bind(this,itemView);
        }
    }


}
