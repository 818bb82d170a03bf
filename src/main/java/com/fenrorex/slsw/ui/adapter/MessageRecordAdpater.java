/*
 * Shows message records in swipeable rows. Tapping the front of a row marks an unread record as
 * read and opens MessageCenterActivity; tapping the revealed side panel asks DelMessagePresenter
 * to delete that record. The adapter is itself the presenter's DelMessageView, so the presenter
 * reports back through onMessageDel with the same position. That call removes the item from the
 * shared datas list and tells the optional listener whether the list is now empty. mItemManger,
 * inherited from RecyclerSwipeAdapter, tracks the rows by position and closes all of them after a
 * deletion.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.MessageRecordResponse;
import com.fenrorex.slsw.mvp.presenter.DelMessagePresenter;
import com.fenrorex.slsw.mvp.presenter.MessageStateSetPresenter;
import com.fenrorex.slsw.mvp.view.login.DelMessageView;
import com.fenrorex.slsw.ui.login.MessageCenterActivity;
import com.fenrorex.slsw.util.FormatUtil;
import com.fenrorex.slsw.util.NetUtils;

import java.util.List;

public class MessageRecordAdpater extends RecyclerSwipeAdapter<MessageRecordAdpater.Holder> implements DelMessageView {

    /**
     * The caller's list is kept by reference, not copied, and onMessageDel removes entries from it
     * directly.
     */
    private List<MessageRecordResponse.MessagesBean> datas;
    private Context context;
    private LayoutInflater inflater;
    private onDataSetChangeListener onDataSetChangeListener;
    MessageStateSetPresenter msgSetReadpresenter;
    DelMessagePresenter delMessagePresenter;


    public MessageRecordAdpater(Context context, List<MessageRecordResponse.MessagesBean> datas) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        msgSetReadpresenter = new MessageStateSetPresenter();
        delMessagePresenter = new DelMessagePresenter(this);
    }

    public void setOnDataSetChangeListener(MessageRecordAdpater.onDataSetChangeListener onDataSetChangeListener) {
        this.onDataSetChangeListener = onDataSetChangeListener;
    }

    /**
     * Called after each completed deletion with true when no records remain.
     */
    public interface onDataSetChangeListener {

        void onDataSetChange(boolean isEmpty);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        return new Holder(inflater.inflate(R.layout.item_message_record, null));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final MessageRecordResponse.MessagesBean item = datas.get(position);
        holder.time.setText(FormatUtil.formatDate(item.getDate()));
        // messageType must hold an integer string; Integer.parseInt throws NumberFormatException
        // on anything else, including null.
        holder.typeIcon.setImageResource(getTypeIcon(Integer.parseInt(item.getMessageType())));
        holder.typeText.setText(item.getTitle());
        holder.typeInfo.setText(item.getContent());
        // Only an isRead of exactly "1" hides the unread dot; any other value, including null,
        // shows it.
        holder.noticeDot.setVisibility(TextUtils.equals("1", item.getIsRead()) ? View.GONE : View.VISIBLE);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        // Registers this row with the swipe item manager under its position, so the manager can
        // track and restore the row's open or closed state.
        mItemManger.bindView(holder.itemView, position);
        holder.showLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. After a deletion,
                // notifyItemRangeChanged in onMessageDel rebinds the later rows, so their captured
                // positions match datas again.
                MessageRecordResponse.MessagesBean bean = datas.get(position);
                // The read request is sent only for "0". The bean and the dot are updated first,
                // so the row shows as read without waiting for the request. The activity opens
                // whatever the read state is.
                if (TextUtils.equals("0", bean.getIsRead())) {
                    bean.setIsRead("1");
                    holder.noticeDot.setVisibility(View.GONE);
                    msgSetReadpresenter.setMessageStateRead(bean.getId());
                }
                Intent intent = new Intent(context, MessageCenterActivity.class);
                // Passing the bean as an extra requires MessagesBean to be Serializable or
                // Parcelable.
                intent.putExtra("message", bean);
                context.startActivity(intent);
            }
        });
        holder.side_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, a toast is shown, any open rows are closed and nothing is
                // deleted.
                if (!NetUtils.isConnected()) {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.check_network), Toast.LENGTH_SHORT).show();
                    closeAllItems();
                    return;
                }
                // Nothing is removed here; the row disappears only when the presenter calls
                // onMessageDel with this same position.
                String messageID = datas.get(position).getId();
                delMessagePresenter.delMessage(messageID, position);


            }
        });
    }


    /**
     * Types 2 and 7 give the order icon, 3 and 8 the reward icon, 4 and 6 the account icon, and
     * every other value (for example 1 or 5) keeps the system icon. For example, 6 returns
     * news_ic_account.
     */
    private int getTypeIcon(int type) {
        int iconResID = R.mipmap.new_ic_system;
        switch (type) {
            case 2:
                iconResID = R.mipmap.news_ic_order;
                break;
            case 3:
                iconResID = R.mipmap.news_ic_reward;
                break;
            case 4:
                iconResID = R.mipmap.news_ic_account;
                break;
            case 6:
                iconResID = R.mipmap.news_ic_account;
                break;
            case 7:
                iconResID = R.mipmap.news_ic_order;
                break;
            case 8:
                iconResID = R.mipmap.news_ic_reward;
                break;
        }
        return iconResID;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Types 0, 1 and 2 each get a fixed label, and any other value falls back to the same label as
     * type 2.
     */
    private String getTypeName(int type) {
        String typeName = "评价提醒";
        switch (type) {
            case 0:
                typeName = "收款信息";
                break;
            case 1:
                typeName = "订单信息";
                break;
            case 2:
                typeName = "评价提醒";
                break;
        }
        return typeName;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Fields are package-visible so the view binder can assign them; ButterKnife.bind fills them
     * as soon as the holder is constructed.
     */
    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.type_icon)
        ImageView typeIcon;
        @Bind(R.id.type_text)
        TextView typeText;
        @Bind(R.id.type_info)
        TextView typeInfo;
        @Bind(R.id.show_layout)
        View showLayout;
        @Bind(R.id.side_layout)
        LinearLayout side_layout;
        @Bind(R.id.swipe)
        SwipeLayout swipeLayout;
        @Bind(R.id.notice_dot)
        View noticeDot;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onMessageDel(int position) {

        // Removes the item, animates its removal, and then rebinds the rows from position onward
        // so their click listeners capture the shifted positions. For example, deleting index 1 of
        // 4 makes the rows formerly at 2 and 3 rebind as 1 and 2.
        datas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, datas.size());
        // Closes every open row; after the shift, a different record could otherwise sit under a
        // row that is still swiped open.
        mItemManger.closeAllItems();
        // The listener is optional; isEmpty is true only when the deletion removed the last
        // record.
        if (null != onDataSetChangeListener)
            onDataSetChangeListener.onDataSetChange(datas.size() == 0);

    }
}
