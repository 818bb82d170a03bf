/*
 * Shows the worker's call log, fed by CallLogPresenter. getCallLog runs on every resume and on
 * each pull, and the presenter answers through render, which hands the month headers and their
 * record lists to the adapter, or through showError. A tap on a record goes to dial, which opens
 * CallDialogFragment only once both phone permissions are held; otherwise it stores the phone and
 * title in fields and asks for the missing permissions, and onRequestPermissionsResult calls dial
 * again with them. The presenter is created in onViewCreated, which runs before onResume, the
 * first place it is used.
 */
package com.fenrorex.slsw.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.CallLogEntity;
import com.fenrorex.slsw.mvp.presenter.CallLogPresenter;
import com.fenrorex.slsw.mvp.view.CallLogView;
import com.fenrorex.slsw.ui.widget.CallDialogFragment;
import com.fenrorex.slsw.ui.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0 of MainActivity: the worker's calls with clients, grouped by month under "M月 (n)"
 * headers, with the call count and rank above. Tapping a record calls the client back, except an
 * anonymous one. The log reloads on every resume and on pull-to-refresh.
 */
public class CallLogsFragment extends BaseFragment implements CallLogView {
    /**
     * Marks the permission request made by dial, so onRequestPermissionsResult can recognise its
     * answer.
     */
    private static final int REQUEST_PERMISSION_CALL_AND_CALL_LOG = 3;

    private TextView callCount;
    private TextView rank;
    private SwipeRefreshLayout refresh;
    private ExpandableListView listView;
    private TextView empty;
    private CallLogAdapter adapter;
    private CallLogPresenter presenter;
    /**
     * Phone and title kept by dial while the permissions are requested.
     */
    private String mCallingPhone;
    private String mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_logs, container, false);
        callCount = (TextView) view.findViewById(R.id.call_log_count);
        rank = (TextView) view.findViewById(R.id.call_log_rank);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.call_log_refresh);
        listView = (ExpandableListView) view.findViewById(R.id.call_log_list);
        empty = (TextView) view.findViewById(R.id.call_log_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CallLogPresenter(this);
        adapter = new CallLogAdapter();
        listView.setAdapter(adapter);
        // The months always stay open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header tap, so ExpandableListView never toggles the
                // group.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CallLogEntity.CallRecord record = adapter.getChild(groupPosition, childPosition);
                if (!record.isAnonymous()) {
                    dial(record.getPhoneNumber(), "联系客户");
                }
                // The tap counts as handled even for an anonymous record, which does nothing.
                return true;
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getCallLog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also brings the log up to date after a call made from it, or when a push opens this tab.
        presenter.getCallLog();
    }

    @Override
    public void render(List<CharSequence> sections, List<List<CallLogEntity.CallRecord>> sectionList,
            String callCount, String rank) {
        // Both render and showError stop the spinner, so it ends whether the load succeeds or
        // fails.
        refresh.setRefreshing(false);
        this.callCount.setText("通话数 " + callCount);
        // The percent sign is added here: a rank of "15" shows as "排名 15%".
        this.rank.setText("排名 " + rank + "%");
        adapter.setData(sections, sectionList);
        // Every month is expanded after each load; because header taps are consumed, each record
        // stays in view without a tap.
        for (int i = 0; i < sections.size(); i++) {
            listView.expandGroup(i);
        }
        // The empty text shows only when there are no months at all.
        empty.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        // Stops the spinner before the base class shows the message and, for an AuthException,
        // sends the worker to login.
        refresh.setRefreshing(false);
        super.showError(e);
    }

    /**
     * Opens the call dialog once CALL_PHONE and READ_CALL_LOG are both held; otherwise asks for the
     * missing ones and tries again in onRequestPermissionsResult.
     */
    private void dial(String phone, String title) {
        List<String> permissions = new ArrayList<>(2);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }
        // For example, with CALL_PHONE held but READ_CALL_LOG missing, only READ_CALL_LOG is
        // requested and no dialog opens yet.
        if (permissions.isEmpty()) {
            CallDialogFragment.newInstance(phone, title).show(getFragmentManager(), null);
        } else {
            // Kept because the permission result brings back no phone or title for the retry.
            mCallingPhone = phone;
            mTitle = title;
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_CALL_AND_CALL_LOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denial ends here silently.
        if (requestCode == REQUEST_PERMISSION_CALL_AND_CALL_LOG && allGranted(grantResults)) {
            // The retry checks both permissions again, so the dialog opens only if both are now
            // held.
            dial(mCallingPhone, mTitle);
        }
    }

    /**
     * Month headers as groups and their records as children.
     */
    private static class CallLogAdapter extends BaseExpandableListAdapter {
        /**
         * Start empty, so the adapter reports zero groups before the first render.
         */
        private List<CharSequence> sections = new ArrayList<>();
        private List<List<CallLogEntity.CallRecord>> sectionList = new ArrayList<>();

        void setData(List<CharSequence> sections, List<List<CallLogEntity.CallRecord>> sectionList) {
            // The lists are stored as given rather than copied, so the adapter reads the very
            // lists that render received.
            this.sections = sections;
            this.sectionList = sectionList;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return sections.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Requires one record list per header, in the same order; a header without its list
            // throws IndexOutOfBoundsException.
            return sectionList.get(groupPosition).size();
        }

        @Override
        public CharSequence getGroup(int groupPosition) {
            return sections.get(groupPosition);
        }

        @Override
        public CallLogEntity.CallRecord getChild(int groupPosition, int childPosition) {
            return sectionList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and a child id repeats across groups; hasStableIds returns
            // false, so the list does not rely on them.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The section layout's root must be a TextView, for the cast on the next line.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_log_section, parent, false);
            }
            ((TextView) convertView).setText(getGroup(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_log_record, parent, false);
            }
            // Every field is set on each bind, because convertView may be a recycled row that
            // still shows another record.
            CallLogEntity.CallRecord record = getChild(groupPosition, childPosition);
            GlideHelper.load(record.getPhoto(), R.drawable.customer_default_photo,
                    (ImageView) convertView.findViewById(R.id.call_log_photo));
            ((TextView) convertView.findViewById(R.id.call_log_name)).setText(record.getName());
            ((TextView) convertView.findViewById(R.id.call_log_phone)).setText(record.getPhoneNumber());
            // The presenter has already turned the date into "MM/dd".
            ((TextView) convertView.findViewById(R.id.call_log_date)).setText(record.getDate());
            TextView status = (TextView) convertView.findViewById(R.id.call_log_status);
            // Both branches set the text and the colour, so a recycled row never keeps the colour
            // of the other state.
            if (record.isDialed()) {
                status.setText("通话 " + record.getCallDuration());
                status.setTextColor(parent.getResources().getColor(R.color.gray));
            } else {
                status.setText("未接通");
                status.setTextColor(parent.getResources().getColor(R.color.decorateOrange));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // ExpandableListView passes child taps to the OnChildClickListener only for selectable
            // children.
            return true;
        }
    }
}
