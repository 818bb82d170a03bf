/*
 * Runs a refund review screen that lists pending refund audits and refund history.
 * getRefundAuditList renders the pending items newest first with a footer marker, or loads the
 * first history page instead when none come back. getHistoryFirstPage and getMoreHistoryList page
 * through the history, and auditRefund submits a decision. tempList is shared between the audit
 * list and the first history page, so the flag given to getHistoryFirstPage decides whether
 * history replaces those rows or is appended below them. canLoadMore records whether another
 * history page is expected.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AuditRefundRequest;
import com.fenrorex.slsw.entity.request.RefundAuditListRequst;
import com.fenrorex.slsw.entity.request.RefundHistoryListRequest;
import com.fenrorex.slsw.entity.response.AuditRefundRespone;
import com.fenrorex.slsw.entity.response.RefundAuditListRespone;
import com.fenrorex.slsw.entity.response.RefundHistoryListResponse;
import com.fenrorex.slsw.mvp.model.AdpterFootModel;
import com.fenrorex.slsw.mvp.model.AuditRefundModel;
import com.fenrorex.slsw.mvp.model.RefundAuditListModel;
import com.fenrorex.slsw.mvp.model.RefundHistoryListModel;
import com.fenrorex.slsw.mvp.view.RefundAudit.RefundAuditView;
import com.fenrorex.slsw.util.TokenManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 退单审核
 */
public class AuditRefundPresenter implements Presenter {

    private RefundAuditView refundAuditView;
    /**
     * Rows rendered so far: audit items, a footer marker and first-page history items, typed
     * Object so both kinds fit.
     */
    private List<Object> tempList;
    /**
     * History page last requested; getHistoryFirstPage resets it to 1 and getMoreHistoryList
     * advances it.
     */
    private int currentPage = 1;
    private static final int DEFAULT_SIZE = 10;
    private boolean hasMoreData = true;
    /**
     * Set from the argument of getHistoryFirstPage and read when its response arrives: true starts
     * tempList over, false appends to it.
     */
    private boolean isRefundAI = true;
    /**
     * Cleared when a later history page comes back short; set again when a non-empty audit list or
     * a non-null first history page arrives.
     */
    private boolean canLoadMore = true;

    public AuditRefundPresenter(RefundAuditView refundAuditView) {
        this.refundAuditView = refundAuditView;

    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     *退单审核
     *
     * @param result 1 通过        0  不通过
     */
    public void auditRefund(String reCode, final String result, String type) {
        String token = TokenManager.getToken();
        ModelTemplate.request(new AuditRefundModel(new ModelProtocol.Callback<AuditRefundRespone>() {

            @Override
            public void onSucceed(AuditRefundRespone auditRefundRespone) {
                // Only "0" and "1" produce a message; any other result string still reaches
                // handler().
                switch (result) {
                    case "0":
                        refundAuditView.showMessage("审核不通过");
                        break;
                    case "1":
                        refundAuditView.showMessage("审核通过");
                        break;
                    default:
                        break;

                }
                // Called after every successful audit, whatever the result value.
                refundAuditView.handler();
            }

            @Override
            public void onError(Throwable e) {
                refundAuditView.showError(e);
            }
        }), new AuditRefundRequest(token, reCode, result, type));

    }


    public void getRefundAuditList() {
        String token = TokenManager.getToken();
        ModelTemplate.request(new RefundAuditListModel(new ModelProtocol.Callback<RefundAuditListRespone>() {
            @Override
            public void onSucceed(RefundAuditListRespone refundAuditListRespone) {
                List<RefundAuditListRespone.RefundAuditItem> list = refundAuditListRespone.getRefundAuditItemList();
                // An empty or missing audit list falls through to history with isRefundAi true, so
                // the history replaces any earlier rows.
                if (list != null && !list.isEmpty()) {
                    setCanLoadMore(true);
                    // A new list on each load, so a repeated load keeps no rows from the previous
                    // one.
                    tempList = new ArrayList<>();
                    list = sortRefundAuditItem(list);
                    tempList.addAll(list);
                    // Footer marker placed after the audit items; history appended later by
                    // getHistoryFirstPage(false) lands below it.
                    tempList.add(new AdpterFootModel(1));
                    refundAuditView.render(tempList);
                } else {
                    getHistoryFirstPage(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                refundAuditView.showError(e);
            }
        }), new RefundAuditListRequst(token));
    }


    /**
     *  排序RefundAuditItem，按时间倒序
     * @param list  需要排序的列表
     */
    public List<RefundAuditListRespone.RefundAuditItem> sortRefundAuditItem(List<RefundAuditListRespone.RefundAuditItem> list) {

        // Sorts in place and returns the same list; comparing rhs to lhs puts later times first,
        // e.g. times 3, 9, 5 end up as 9, 5, 3.
        Collections.sort(list, new Comparator<RefundAuditListRespone.RefundAuditItem>() {
            @Override
            public int compare(RefundAuditListRespone.RefundAuditItem lhs, RefundAuditListRespone.RefundAuditItem rhs) {
                return rhs.getTime().compareTo(lhs.getTime());
            }
        });
        return list;
    }


    public void getHistoryFirstPage(boolean isRefundAi) {
        // Stored on the field because the callback reads the field, not this argument, when the
        // response arrives.
        this.isRefundAI = isRefundAi;
        currentPage = 1;
        String token = TokenManager.getToken();
        ModelTemplate.request(new RefundHistoryListModel(new ModelProtocol.Callback<RefundHistoryListResponse>() {
            @Override
            public void onSucceed(RefundHistoryListResponse refundHistoryListResponse) {
                // Also creates the list when no audit load has run yet, even with isRefundAi
                // false.
                if (tempList == null || isRefundAI) {
                    tempList = new ArrayList<>();
                }
                List<RefundHistoryListResponse.RefundHistoryItem> list = refundHistoryListResponse.getRefundHistoryItemList();

                // Any non-null page, even a short one, turns canLoadMore on; a missing list leaves
                // the flag unchanged.
                if (list != null) {
                    setCanLoadMore(true);
                }
                // A null list comes back empty here, so addAll receives an empty list instead of
                // null.
                list = sortRefundHistoryItem(list);
                tempList.addAll(list);
                refundAuditView.render(tempList);
            }

            @Override
            public void onError(Throwable e) {
                refundAuditView.showError(e);
            }
        }), new RefundHistoryListRequest(token, String.valueOf(DEFAULT_SIZE), String.valueOf(currentPage)));
    }


    /**
     *  排序RefundHistoryItem，按时间倒序
     * @param list   需要排序的列表
     */
    public List<RefundHistoryListResponse.RefundHistoryItem> sortRefundHistoryItem(List<RefundHistoryListResponse.RefundHistoryItem> list) {
        // A page that comes without its list counts as an empty one.
        if (list == null) {
            return new ArrayList<>();
        }

        Collections.sort(list, new Comparator<RefundHistoryListResponse.RefundHistoryItem>() {
            @Override
            public int compare(RefundHistoryListResponse.RefundHistoryItem lhs, RefundHistoryListResponse.RefundHistoryItem rhs) {
                return rhs.getTime().compareTo(lhs.getTime());
            }
        });
        return list;
    }


    /**
     *  加载更多
     */
    public void getMoreHistoryList() {
        // This method does not consult canLoadMore; it always requests the page after currentPage.
        String token = TokenManager.getToken();
        // currentPage advances before sending, e.g. 1 becomes 2, and is restored on failure.
        ModelTemplate.request(new RefundHistoryListModel(new ModelProtocol.Callback<RefundHistoryListResponse>() {
            @Override
            public void onSucceed(RefundHistoryListResponse refundHistoryListResponse) {
                List<RefundHistoryListResponse.RefundHistoryItem> list = refundHistoryListResponse.getRefundHistoryItemList();

                // A missing page, or one shorter than DEFAULT_SIZE such as 7 of 10, marks the
                // history as exhausted.
                if (list == null || list.size() < DEFAULT_SIZE) {
                    setCanLoadMore(false);
                }
                list = sortRefundHistoryItem(list);
                // This local list hides the field, so tempList is not extended and renderMore
                // receives only this page.
                List<Object> tempList = new ArrayList<>(list);
                refundAuditView.renderMore(tempList);
            }

            @Override
            public void onError(Throwable e) {
                currentPage--;
                refundAuditView.showError(e);
            }
        }), new RefundHistoryListRequest(token, String.valueOf(DEFAULT_SIZE), String.valueOf(++currentPage)));
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {

    }


}
