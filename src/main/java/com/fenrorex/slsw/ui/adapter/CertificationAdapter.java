/*
 * Shows one TextView row per certification, filled with the certification's name. The list is held
 * by reference and is swapped only through setItems, which redraws every row. getItemCount treats
 * null as empty, so the adapter can be created before the data arrives.
 */
package com.fenrorex.slsw.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.CertificationEntity;

import java.util.List;

/**
 * Lists the names of the certifications a worker holds. A null list shows no rows.
 */
public class CertificationAdapter extends RecyclerView.Adapter<CertificationAdapter.CertificationViewHolder> {
    private List<CertificationEntity.Certification> items;

    /**
     * Accepts null; rows appear once setItems gives a list.
     */
    public CertificationAdapter(List<CertificationEntity.Certification> items) {
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<CertificationEntity.Certification> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CertificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_certification, parent, false);
        return new CertificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CertificationViewHolder holder, int position) {
        // Safe from a null list only because getItemCount returns 0 for null, so no position is
        // ever bound then.
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Example: null gives 0 rows; a list of 3 gives 3.
        return items == null ? 0 : items.size();
    }

    static class CertificationViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        CertificationViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.certification_name);
        }
    }
}
