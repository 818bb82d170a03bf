/*
 * Shows a worker's service details and certifications, and offers a button to apply for a new
 * certification. Creating the view binds the fields and asks a fresh ServiceInfoPresenter to load
 * the data. The presenter answers through render, which fills the text views and the certification
 * list. The apply button goes to the host activity through OnItemInteractionListener, and
 * destroying the view destroys the presenter before the fields are unbound.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.presenter.serviceinfo.ServiceInfoPresenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.ServiceInfoView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.adapter.CertificationAdapter;
import com.fenrorex.slsw.util.FormatUtil;

public class ServiceInfoFragment extends BaseFragment implements ServiceInfoView {
    private static final boolean DEBUG = false;

    @Bind(R.id.length_of_service)
    TextView lengthOfService;
    @Bind(R.id.service_type)
    TextView serviceType;
    @Bind(R.id.service_price)
    TextView servicePrice;
    @Bind(R.id.service_range)
    TextView serviceRange;
    @Bind(R.id.mandarin_ability)
    TextView mandarinAbility;
    @Bind(R.id.working_experience)
    TextView workingExperience;
    @Bind(R.id.certification_list)
    RecyclerView certificationList;

    /**
     * Null when the host does not implement the interface, or after detach; the click handler
     * checks for that.
     */
    private OnItemInteractionListener onItemInteractionListener;
    private ServiceInfoPresenter presenter;

    public ServiceInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_info, container, false);
        ButterKnife.bind(this, view);
        presenter = new ServiceInfoPresenter(this);
        // Loading starts right after binding, so render finds the fields already set.
        presenter.loadServiceData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed before unbinding, while the view fields are still set.
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the editor fragment, this one accepts a host without the interface; the apply
        // button then does nothing.
        if (context instanceof OnItemInteractionListener) {
            onItemInteractionListener = (OnItemInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onItemInteractionListener = null;
    }

    @Override
    public void render(WorkerInfoEntity.Worker worker) {
        lengthOfService.setText(worker.getWorkingYears());
        // Service types are joined by FormatUtil.spliceService with 、 as the separator.
        serviceType.setText(FormatUtil.spliceService(worker.getServices().getServiceTypeList(), "、"));
        servicePrice.setText(worker.getWage());
        serviceRange.setText(worker.getServiceScope());
        mandarinAbility.setText(worker.getMandarinAbility());
        workingExperience.setText(worker.getWorkExperience());
        // render can run more than once for the same view. The first call creates the adapter, and
        // later calls replace its items instead of building a new one.
        CertificationAdapter adapter = (CertificationAdapter) certificationList.getAdapter();
        if (adapter == null) {
            adapter = new CertificationAdapter(worker.getSystemCertification());
            certificationList.setAdapter(adapter);
        } else {
            adapter.setItems(worker.getSystemCertification());
        }
    }

    @OnClick({R.id.back, R.id.apply_for_certification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.apply_for_certification:
                if (onItemInteractionListener != null)
                    onItemInteractionListener.onApplyForCertification();
                break;
        }
    }

    /**
     * Implemented by the host activity to open the certification application.
     */
    public interface OnItemInteractionListener {
        void onApplyForCertification();
    }
}
