/*
 * Loads the user's call log with the saved token and groups it by calendar month for a grouped
 * list. getCallLog sends the request. On success, onEvent calls getMap to put the records into
 * YearMonth buckets, builds one header label per bucket, and passes the headers, the bucketed
 * records, the total call count and the rank to the view. Errors go straight to the view's
 * showError. getMap rewrites each record's date to month/day form in place, so the records handed
 * to the view no longer show a year.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.GetCallLogRequest;
import com.fenrorex.slsw.entity.response.CallLogEntity;
import com.fenrorex.slsw.mvp.model.CallLogModel;
import com.fenrorex.slsw.mvp.view.CallLogView;
import com.fenrorex.slsw.util.FormatUtil;
import com.fenrorex.slsw.util.TokenManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallLogPresenter implements Presenter {
    private static final String TAG = "CallLogPresenter";
    private CallLogView callLogView;

    public CallLogPresenter(CallLogView callLogView) {
        this.callLogView = callLogView;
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

    public void getCallLog() {
        Log.d(TAG, "getCallLog");
        GetCallLogRequest request = new GetCallLogRequest(TokenManager.getToken());
        ModelTemplate.request(new CallLogModel(new ModelProtocol.Callback<CallLogEntity>() {
            @Override
            public void onSucceed(CallLogEntity callLogEntity) {
                onEvent(callLogEntity);
            }

            @Override
            public void onError(Throwable e) {
                callLogView.showError(e);
            }
        }),request);
    }
    /**
     * groups and items are filled in the same loop, so the header at index i labels the list at
     * index i. The LinkedHashMap keeps buckets in the order their first record appears in the log.
     */
    private void onEvent(CallLogEntity callLogEntity){
        Map<YearMonth ,List<CallLogEntity.CallRecord>> map = getMap(callLogEntity.getCallLogList());
        List<CharSequence> groups = new ArrayList<>();
        List<List<CallLogEntity.CallRecord>> items = new ArrayList<>();
        for(Map.Entry<YearMonth,List<CallLogEntity.CallRecord>> e : map.entrySet()){
            groups.add(e.getKey().toSpannable(String.valueOf(e.getValue().size())));
            items.add(e.getValue());
        }
        callLogView.render(groups, items, callLogEntity.getCallCount(), callLogEntity.getRank());
    }
    /**
     * Month and year are read before setDate replaces the date with its MM/dd form; reversing
     * these steps would parse the reformatted string instead. Example: records from March, March,
     * then February of one year give two buckets, March with two records and February with one.
     */
    private Map<YearMonth, List<CallLogEntity.CallRecord>> getMap(List<CallLogEntity.CallRecord> callLog) {
        Map<YearMonth,List<CallLogEntity.CallRecord>> map = new LinkedHashMap<>();
        for(int i=0;i<callLog.size();i++) {
            CallLogEntity.CallRecord record = callLog.get(i);
            int month = FormatUtil.getMonth(record.getDate());
            int year = FormatUtil.getYear(record.getDate());
            YearMonth yearMonth = new YearMonth(month,year);
            record.setDate(FormatUtil.formatDate(record.getDate(),"MM/dd"));
            if (!map.containsKey(yearMonth)) {
                List<CallLogEntity.CallRecord> records = new ArrayList<>();
                records.add(record);
                map.put(yearMonth,records);
            }else {
                map.get(yearMonth).add(record);
            }
        }
        return map;
    }
    /**
     * Map key for one calendar month. equals and hashCode compare both fields, so the same month
     * in different years lands in separate buckets.
     */
    private static class YearMonth{
        private int month;
        private int year;
        public YearMonth(int month,int year){
            this.month = month;
            this.year = year;
        }

        /**
         * Builds the group header: the month number enlarged 1.5 times, then the 月 marker and the
         * suffix in parentheses, with the year and 年 in front only when the year is not the
         * current one. Example: month 3 of this year with suffix "5" gives "3月 (5)"; a past year Y
         * gives "Y年3月 (5)".
         */
        public CharSequence toSpannable(CharSequence suffix){
            int thisYear = FormatUtil.thisYear();
            SpannableStringBuilder sbYearMonth = new SpannableStringBuilder();
            SpannableString sMonth = new SpannableString(String.valueOf(month));
            // The span is INCLUSIVE_EXCLUSIVE and covers only the month digits, so the 月 appended
            // after them is not enlarged.
            sMonth.setSpan(new RelativeSizeSpan(1.5f),0,sMonth.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (year!=thisYear){
                sbYearMonth.append(String.valueOf(year)).append("年").append(sMonth)
                        .append("月").append(" (").append(suffix).append(")");

            }else{
                sbYearMonth.append(sMonth)
                        .append("月").append(" (").append(suffix).append(")");
            }
            return sbYearMonth;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            YearMonth yearMonth = (YearMonth) o;

            if (year != yearMonth.year) return false;
            return month == yearMonth.month;

        }

        @Override
        public int hashCode() {
            int result = year;
            result = 31 * result + month;
            return result;
        }

    }

}
