/*
 * Lists the certifications from CertificationPresenter in a RecyclerView and reacts to taps on a
 * row or on its withdraw text. onCreateView builds the list and the presenter and starts the load.
 * The presenter later calls render, which replaces the adapter's items. A row tap goes to the
 * host's listener. Withdraw first asks in a CommonDialog and only on confirm calls the presenter.
 * The presenter lives as long as the view and is destroyed in onDestroyView.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.CertificationEntity;
import com.fenrorex.slsw.mvp.presenter.serviceinfo.CertificationPresenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.CertificationView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.widget.CommonDialog;

import java.util.List;

/**
 * The certifications the worker can apply for. Tapping one opens its editor through the host,
 * which must implement OnCertificationItemClickListener. One with a FormId is a pending
 * application: it shows as under review and can be withdrawn.
 */
public class ApplyCertificationFragment extends BaseFragment implements CertificationView {

    private RecyclerView certificationList;
    private CertificationListAdapter adapter;
    private CertificationPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach; row taps check it for null.
     */
    private OnCertificationItemClickListener mListener;

    public ApplyCertificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_certification, container, false);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow delegates to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        certificationList = (RecyclerView) view.findViewById(R.id.apply_certification_list);
        certificationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CertificationListAdapter();
        certificationList.setAdapter(adapter);

        // A new presenter is made for each created view. Its load ends in a call to render.
        presenter = new CertificationPresenter(this);
        presenter.loadCertifications();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the creation in onCreateView, so each presenter is released with the view it
        // fed.
        presenter.destroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking at attach makes a host without the listener fail at once rather than on the
        // first tap.
        if (context instanceof OnCertificationItemClickListener) {
            mListener = (OnCertificationItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCertificationItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Loads the list again, e.g. after an application was submitted.
     */
    public void refreshCertifications() {
        // Uses the presenter made in onCreateView, so the view must have been created first.
        presenter.loadCertifications();
    }

    @Override
    public void render(CertificationEntity certification) {
        // The whole list is replaced, not merged.
        adapter.setItems(certification.getCertifications());
    }

    private void withdraw(final CertificationEntity.Certification certification) {
        // The certification's name is formatted into the confirm text. Cancel has no listener, so
        // it only closes the dialog; Builder dialogs cannot be dismissed any other way.
        CommonDialog dialog = new CommonDialog.Builder()
                .showTitle(false)
                .setContent(getString(R.string.apply_certification_withdraw_confirm, certification.getName()))
                .setCancelButton(getString(android.R.string.cancel), null)
                .setConfirmButton(getString(android.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.withdrawApplication(certification);
                    }
                }).create();
        dialog.show(getFragmentManager(), null);
    }

    /**
     * An inner class, so its click handlers can reach mListener and withdraw of the fragment.
     */
    private class CertificationListAdapter extends RecyclerView.Adapter<CertificationViewHolder> {
        private List<CertificationEntity.Certification> items;

        void setItems(List<CertificationEntity.Certification> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public CertificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_certification, parent, false);
            // Listeners are set once per holder, here rather than in onBindViewHolder. The
            // position is read at click time so a reused holder acts on the item it currently
            // shows.
            final CertificationViewHolder holder = new CertificationViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnCertificationItemClick(items.get(holder.getAdapterPosition()));
                    }
                }
            });
            holder.withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withdraw(items.get(holder.getAdapterPosition()));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(CertificationViewHolder holder, int position) {
            CertificationEntity.Certification certification = items.get(position);
            holder.name.setText(certification.getName());
            // A null or empty FormId hides both the status and the withdraw text; any other value,
            // e.g. "12", shows both.
            int pending = TextUtils.isEmpty(certification.getFormId()) ? View.GONE : View.VISIBLE;
            holder.status.setVisibility(pending);
            holder.withdraw.setVisibility(pending);
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first render.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Static, so it holds no fragment reference; it only caches the three row views.
     */
    static class CertificationViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;
        TextView withdraw;

        CertificationViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.apply_certification_name);
            status = (TextView) itemView.findViewById(R.id.apply_certification_status);
            withdraw = (TextView) itemView.findViewById(R.id.apply_certification_withdraw);
        }
    }

    /**
     * Implemented by the host activity to open the editor of a certification.
     */
    public interface OnCertificationItemClickListener {
        /**
         * The method name starts with a capital, as it stands.
         */
        void OnCertificationItemClick(CertificationEntity.Certification certification);
    }
}
