/*
 * A bottom-sheet dialog that lists refund reasons through RefundReasonAdapter. Cancel only
 * dismisses. Confirm sends the chosen reason to the registered OnReasonConfirmed and then
 * dismisses. When the adapter reports no selection, the first reason in the list is sent instead.
 */
package com.fenrorex.slsw.ui.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.adapter.RefundReasonAdapter;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;

import java.util.List;

public class RefundDialog extends BottomSheetDialog {

    private RefundReasonAdapter adapter;

    /**
     * Must be set before the confirm button is tapped, because the click handler calls the
     * callback without a null check.
     */
    public void setOnReasonConfirmed(OnReasonConfirmed onReasonConfirmed) {
        this.onReasonConfirmed = onReasonConfirmed;
    }

    public interface OnReasonConfirmed {
        void onConfirmed(String reason);
    }

    public RefundDialog(@NonNull Context context, List<String> reasons) {
        super(context);
        setContentView(R.layout.refund_reason_dialog);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.button_cancel).setOnClickListener(clickListener);
        findViewById(R.id.button_confirm).setOnClickListener(clickListener);

        list = reasons;
        // Precondition: reasons is non-empty and non-null, otherwise get(0) throws. The first
        // entry becomes the fallback answer for confirm.
        selectedReason = reasons.get(0);
        adapter = new RefundReasonAdapter(reasons);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SimpleItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    /**
     * Field initializers run after super(context) and before the constructor body, so this
     * listener already exists when the buttons register it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_cancel:
                    dismiss();
                    break;
                case R.id.button_confirm:
                    // With no adapter selection, the previous value is kept, which is the first
                    // reason or an earlier confirmed one.
                    if (adapter.getSelected() != null) {
                        selectedReason = adapter.getSelected();
                    }
                    onReasonConfirmed.onConfirmed(selectedReason);
                    dismiss();
                    break;
            }
        }
    };

    String selectedReason;
    private List<String> list;
    private OnReasonConfirmed onReasonConfirmed;
}
