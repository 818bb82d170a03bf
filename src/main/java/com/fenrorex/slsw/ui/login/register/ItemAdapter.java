/*
 * Lists OriginService entries as single-choice rows in a RecyclerView, marking the chosen row with
 * a check icon and accent-coloured text. The chosen row is held in curPos and the previous one in
 * lastPos. A row whose own isSelected flag is set claims curPos when it is bound, and a tap moves
 * curPos to the tapped row and refreshes both the old and the new row. Each tap is reported to the
 * listener together with index, a value passed in with the data that the adapter only carries
 * through.
 */
package com.fenrorex.slsw.ui.login.register;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.OriginService;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    private static final String TAG = "ItemAdapter";

    public interface ItemClickListener {
        /**
         * index is the value the adapter was given with its data, and position is the tapped row.
         */
        void onItemClick(int index,int position);
    }

    LayoutInflater inflater;
    /**
     * Both colours are parsed once per adapter and shared by every row.
     */
    int checkColor = Color.parseColor("#3FBEF9");
    int notCheckColor = Color.parseColor("#666666");
    List<OriginService> datas;
    private int index;
    private int lastPos;
    /**
     * -1 marks that no row is chosen, since it equals no adapter position.
     */
    private int curPos = -1;
    private List<Boolean> checkList;

    public ItemAdapter(List<OriginService> datas, List<Boolean> checkList,int index) {
        this.datas = datas;
        this.checkList = checkList;
        this.index = index;
    }

    public void setDatas(List<OriginService> datas,int index) {
        this.datas = datas;
        this.index = index;
        // Resets the choice to none. notifyDataSetChanged then redraws every row, so lastPos needs
        // no separate refresh.
        setSelected(-1);
        notifyDataSetChanged();
    }

    /**
     * Only records the positions and notifies nothing, so the caller has to refresh the affected
     * rows.
     */
    public void setSelected(int index) {
        lastPos = curPos;
        curPos = index;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ItemHolder(inflater.inflate(R.layout.servie_choice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Must run before holder.bind(), which compares curPos to this row's position, so a
        // flagged row draws as checked on its first bind. If several rows are flagged, the last
        // one bound holds curPos.
        if (datas.get(holder.getAdapterPosition()).isSelected()){
            setSelected(holder.getAdapterPosition());
        }
        holder.bind();
    }

    public interface Action {
        void bind();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements Action {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.check)
        ImageView check;
        @Bind(R.id.parent)
        RelativeLayout parent;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setCheck(boolean checked) {
            check.setImageResource(checked ? R.mipmap.radio_sel : R.mipmap.radio_nor);
        }
        @Override
        public void bind() {
            // The check icon and text colour both follow curPos alone, so a recycled row is
            // redrawn correctly for its new position.
            if (curPos == getAdapterPosition()) {
                name.setTextColor(checkColor);
                setCheck(true);
            } else {
                name.setTextColor(notCheckColor);
                setCheck(false);
            }
            name.setText(datas.get(getAdapterPosition()).getServiceName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Draws the checked state immediately, before the notifications below redraw
                    // the rows.
                    setCheck(true);
                    name.setTextColor(checkColor);
                    lastPos = curPos;
                    curPos = getAdapterPosition();
                    // With row 2 chosen and row 5 tapped, lastPos becomes 2 and curPos 5. Rows 5
                    // and 2 are then rebound, 5 as checked and 2 as cleared.
                    notifyItemChanged(curPos);
                    notifyItemChanged(lastPos);
                    // The listener is optional, and the selection changes whether or not one is
                    // set.
                    if (onItemClickListener!=null)
                        onItemClickListener.onItemClick(index,getAdapterPosition());
                }
            });

        }

    }

    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }
}
