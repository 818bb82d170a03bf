/*
 * Shows address suggestions from a search, each row giving the place keyword and its city plus
 * district. setData and clearData refill the list the caller passed in and redraw. A row tap looks
 * up the row's current model and sends its point, keyword, city and district to the listener,
 * which may be swapped at any time.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.location.SuggestionAddressModel;

import java.util.List;

/**
 * Lists the place suggestions of an address search. A tap hands the place's point, name, city and
 * district to the listener.
 */
public class ServiceAddressSearchAdapter extends RecyclerView.Adapter<ServiceAddressSearchAdapter.AddressViewHolder> {
    private List<SuggestionAddressModel> list;
    private OnSuggestionLatLngListener listener;

    /**
     * The list is kept by reference and refilled by setData and clearData.
     */
    public ServiceAddressSearchAdapter(List<SuggestionAddressModel> list, OnSuggestionLatLngListener listener) {
        // Must be a mutable list, since setData and clearData call clear and add on it.
        this.list = list;
        this.listener = listener;
    }

    /**
     * Read at tap time, so replacing it affects rows already on screen.
     */
    public void setOnSuggestionLatLngListener(OnSuggestionLatLngListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the suggestions of a new result.
     */
    public void setData(SuggestionResult result) {
        // Clears first, so the rows of an earlier result never mix with the new ones.
        list.clear();
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            list.add(new SuggestionAddressModel(info));
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_suggestion, parent, false);
        // The listener is attached once per created view, not on each bind, and reads the position
        // only at tap time.
        final AddressViewHolder holder = new AddressViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row was removed or the data changed before layout, so the
                // tap is ignored rather than reading a wrong index.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    SuggestionAddressModel model = list.get(position);
                    listener.getLatLng(model.getLatLng(), model.getKey(), model.getCity(), model.getDistrict());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        SuggestionAddressModel model = list.get(position);
        holder.key.setText(model.getKey());
        // City and district are joined with no separator, e.g. "北京市" and "海淀区" show as "北京市海淀区".
        holder.area.setText(model.getCity() + model.getDistrict());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnSuggestionLatLngListener {
        void getLatLng(LatLng latLng, String key, String city, String district);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView key;
        TextView area;

        AddressViewHolder(View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.suggestion_key);
            area = (TextView) itemView.findViewById(R.id.suggestion_area);
        }
    }
}
