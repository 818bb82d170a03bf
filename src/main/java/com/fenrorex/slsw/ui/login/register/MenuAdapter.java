/*
 * Lists OriginService names as a menu in a RecyclerView, with one highlighted row in the accent
 * colour and the rest in grey. The highlighted row is curPos and the previous one is lastPos. Both
 * setSelected and a tap move curPos and then refresh the old and new rows, so bind redraws their
 * colours from curPos. A tap also reports the row's position to the menu listener, and while no
 * listener is set a tap does nothing at all.
 */
package com.fenrorex.slsw.ui.login.register;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.OriginService;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface MenuClickListener {
        void onMenuClick(int position);
    }

    LayoutInflater inflater;
    /**
     * -1 means no row is highlighted.
     */
    private int curPos = -1;
    int checkColor = Color.parseColor("#3FBEF9");
    int notCheckColor = Color.parseColor("#666666");
    List<OriginService> datas;
    private int lastPos;

    public MenuAdapter(List<OriginService> datas) {
        this.datas = datas;
    }

    public void setDatas(List<OriginService> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new MenuHolder(inflater.inflate(R.layout.servie_menu_item, parent, false));
    }

    /**
     * Unlike a tap, this neither calls the listener nor checks the position. With row 1
     * highlighted, setSelected(3) sets lastPos to 1 and curPos to 3 and redraws rows 1 and 3.
     */
    public void setSelected(int index) {
        lastPos = curPos;
        curPos = index;
        notifyItemChanged(lastPos);
        notifyItemChanged(index);
    }


    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        holder.bind();
    }

    public interface Action {
        void bind();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MenuHolder extends RecyclerView.ViewHolder implements Action {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tag)
        TextView count;
        @Bind(R.id.content)
        RelativeLayout content;

        public MenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind() {
            // Only the name colour depends on the selection. The count view is not touched here.
            if (curPos == getAdapterPosition())
                name.setTextColor(checkColor);
            else
                name.setTextColor(notCheckColor);
            // Reads the row's current adapter position, which is the same position used for the
            // highlight check above.
            name.setText(datas.get(getAdapterPosition()).getServiceName());
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight change sits inside this check, so without a listener a tap
                    // leaves the highlight where it is.
                    if (menuChangeListener != null) {
                        int position = getAdapterPosition();
                        // A position below 0 means the row has no current adapter position, and
                        // neither the listener nor the highlight is changed then.
                        if (position>=0){
                            menuChangeListener.onMenuClick(getAdapterPosition());
                            lastPos = curPos;
                            curPos = position;
                            // Colours the tapped row at once, before the notifications below
                            // rebind it and the previously highlighted row.
                            name.setTextColor(checkColor);
                            notifyItemChanged(curPos);
                            notifyItemChanged(lastPos);
                        }

                    }
                }
            });
        }
    }

    private MenuClickListener menuChangeListener;

    public void setMenuChangeListener(MenuClickListener menuChangeListener) {
        this.menuChangeListener = menuChangeListener;
    }
}
