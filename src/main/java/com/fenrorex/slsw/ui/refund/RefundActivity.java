/*
 * Shows the refunds awaiting audit and lets the user approve or reject each one after a
 * confirmation dialog. onCreate builds an AuditRefundPresenter and requests the audit list, and
 * the presenter reports back through the RefundAuditView methods and the ListActivity base. The
 * adapter built in initAdapter reports each audit click. The click records the row position, so
 * that handler() can remove that row and refetch the list 800 ms later. A tap on the footer's
 * history button asks the presenter for the first history page, and onLoadMore fetches later ones.
 */
package com.fenrorex.slsw.ui.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;
import com.fenrorex.slsw.mvp.presenter.AuditRefundPresenter;
import com.fenrorex.slsw.mvp.view.RefundAudit.RefundAuditView;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.list.ListActivity;

import java.util.List;

public class RefundActivity extends ListActivity<Object> implements RefundAuditView {

    private AuditRefundPresenter presenter;
    private
    RefundAdapter refundAdapter;
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    private CommonDialog dialog;
    private String content;
    /**
     * Position of the row whose audit dialog was opened last; handler() removes this row, so it
     * must be set before the dialog's confirm can run.
     */
    private int handlePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.title_refund_audit);
        setEmptyView(R.mipmap.no_shenhe, getString(R.string.empty_refund_content));
        // The presenter exists only from here on; onResume and onDestroy call it without a null
        // check.
        presenter = new AuditRefundPresenter(this);
        presenter.getRefundAuditList();
    }

    @Override
    public void handler() {
        refundAdapter.removeItem(handlePosition);
        // Posting on the RecyclerView runs the refetch on the UI thread 800 ms after the row is
        // removed.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getRefundAuditList();
            }
        },800);
    }

    @Override
    public RecyclerView.Adapter initAdapter(List<Object> data) {
       refundAdapter = new RefundAdapter(this, data);
        refundAdapter.setOnAuditRefundListener(new RefundAdapter.OnAuditRefundListener() {
            @Override
            public void onAudit(final RefundAuditListRespone.RefundAuditItem item, final String type, int position) {
                handlePosition = position;
                // The adapter sends "1" for approve and "0" for reject; any other value leaves
                // content holding the text from the previous click.
                switch (type){
                    case "1":
                        content = "是否确认审核通过";
                        break;
                    case "0":
                        content = "是否确认审核不通过";
                        break;
                    default:
                        break;
                }
                // Built for each audit so the text and the confirmed item match the current click
                dialog =   new CommonDialog.Builder()
                        .showTitle(false)
                        .setContentGravity(Gravity.CENTER)
                        .setContent(content)
                        .setCancelButton("取消", cancelListener)
                        .setConfirmButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 // item and type are final captures of this click, so the confirm
                                 // sends this row's id, decision and item type even if another row
                                 // is tapped later.
                                 presenter.auditRefund(item.getId(),type,item.getType());
                            }
                        })
                        .setConfirmTextColor(R.color.appPrimary)
                        .setCancelTextColor(R.color.appPrimary)
                        .create();

                dialog.show(getSupportFragmentManager(), null);
            }
        });
       refundAdapter.setOnChechHistoryListener(new RefundAdapter.OnChechHistoryListener() {
           @Override
           public void check() {
            // By the time this runs, the adapter has already removed the footer row that held the
            // history button.
            presenter.getHistoryFirstPage(false);
           }
       });


        return refundAdapter;
    }

    /**
     * Shared by every dialog; it dismisses whatever the dialog field holds, which is the dialog
     * built most recently.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
    };

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenter resume and destroy follow the activity's lifecycle callbacks.
        presenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onEmptyContent(boolean isEmpty) {

    }

    @Override
    public void onRefresh() {
      // Pull-to-refresh fetches the audit list again rather than history.
      presenter.getRefundAuditList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // More-loading only fetches history pages; when the presenter reports none remain, it is
        // switched off so the list stops asking.
        if (presenter.isCanLoadMore()) {
            setMoreLoadable(true);
            presenter.getMoreHistoryList();
        } else {
            setMoreLoadable(false);
        }
    }

}
