/*
 * Lists the chosen services, each as a row with its name and price text. While fewer than three
 * services are chosen, it appends one extra row for adding another. Clicks go to an
 * ActionListener: the add row calls startAddService, and a service row calls startEditService with
 * its position. Each holder fills itself in bind, reading the adapter's data list directly.
 */
package com.fenrorex.slsw.ui.login.register;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.bean.ServicePrice;

import java.util.List;

public class ServiceDisplayAdapter extends RecyclerView.Adapter<ServiceDisplayAdapter.Holder> {
    private List<ServicePrice> datas;

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates a different layout for
     * each.
     */
    public static final int INFO_ROW = 0;
    public static final int ADD_ROW = 1;
    private ActionListener actionListener;

    private LayoutInflater inflater;


    public ServiceDisplayAdapter() {
    }

    /**
     * Must be set before any row is clicked, because the click handlers call it without a null
     * check.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ServiceDisplayAdapter(List<ServicePrice> selectedServices) {
        datas = selectedServices;
    }

    public void setDatas(List<ServicePrice> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Any other view type gets a bare empty view. getItemViewType only ever returns the two
        // known types.
        return viewType == INFO_ROW ? new Holder(inflater.inflate(R.layout.item_service_display, parent, false)) :
                viewType == ADD_ROW ? new Holder(inflater.inflate(R.layout.item_service_price_add, parent, false)) : new Holder(new View(parent.getContext()));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the add row, and only while the list is short. For
        // example, with 2 services, positions 0 and 1 are info rows and position 2 is the add row.
        return (datas.size() < 3 && position == getItemCount() - 1) ? ADD_ROW : INFO_ROW;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // Null or empty data shows nothing, not even the add row. One or two services give two or
        // three rows; three or more give exactly that many rows.
        return datas != null && !datas.isEmpty() ? (datas.size() < 3 ? datas.size() + 1 : datas.size()) : 0;
    }

    public class Holder extends RecyclerView.ViewHolder implements Action {
        @Nullable
        @Bind(R.id.service_name)
        TextView serviceName;
        @Nullable
        @Bind(R.id.price_description)
        TextView priceDescription;
        @Nullable
        @Bind(R.id.arrow)
        TextView arrow;

        @Override
        public void bind() {
            final int pos = getAdapterPosition();
            if (getItemViewType() == ADD_ROW) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.startAddService();
                    }
                });
            } else {
                // The bind-time position indexes the list directly. The edit click asks for the
                // position again, so it reports the row's place at the moment it is tapped.
                ServicePrice service = datas.get(pos);
                serviceName.setText(service.getServiceName());
                priceDescription.setText(service.flat());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.startEditService(getAdapterPosition());
                    }
                });
            }

        }

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by Holder so that onBindViewHolder can let each row fill itself.
     */
    public interface Action {
        void bind();
    }

    public interface ActionListener {
        void startAddService();

        void startEditService(int position);
    }
}
