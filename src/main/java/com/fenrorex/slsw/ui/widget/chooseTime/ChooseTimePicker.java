package com.fenrorex.slsw.ui.widget.chooseTime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.widget.chooseTime.adapter.WheelViewAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with a year, a month and a day wheel for picking a date filter. Each wheel starts
 * with "全部"; the time handed back is "全部", "yyyy", "yyyy-MM" or "yyyy-MM-dd", down to the first
 * wheel left on "全部". The three selections handed back with it are wheel indexes: given to the
 * next Builder they reopen the picker where it was left.
 */
public class ChooseTimePicker {
    /**
     * The year wheel offers this year and the years before it, this many in all.
     */
    private static final int YEARS = 10;

    private final int yearSelect;
    private final int monthSelect;
    private final int daySelect;
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    private OnTimeSelectListener listener;
    private OnCancelListener cancelListener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private ChooseTimePicker(Builder builder) {
        yearSelect = builder.yearSelect;
        monthSelect = builder.monthSelect;
        daySelect = builder.daySelect;
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the picker is closed without confirming: the cancel button, back or a tap
     * outside.
     */
    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void show(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_time_picker);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        yearWheel = (WheelView) dialog.findViewById(R.id.choose_time_year);
        monthWheel = (WheelView) dialog.findViewById(R.id.choose_time_month);
        dayWheel = (WheelView) dialog.findViewById(R.id.choose_time_day);
        String[] years = new String[YEARS + 1];
        years[0] = activity.getString(R.string.choose_time_all);
        for (int i = 1; i <= YEARS; i++) {
            years[i] = activity.getString(R.string.choose_time_year, year(i));
        }
        yearWheel.setViewAdapter(new TextAdapter(activity, years));
        yearWheel.setCurrentItem(yearSelect);
        updateMonths(activity);
        monthWheel.setCurrentItem(monthSelect);
        updateDays(activity);
        dayWheel.setCurrentItem(daySelect);
        // The month and day wheels follow the wheels before them.
        yearWheel.addChangingListener((wheel, oldValue, newValue) -> {
            updateMonths(wheel.getContext());
            updateDays(wheel.getContext());
        });
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays(wheel.getContext()));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        dialog.findViewById(R.id.choose_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.choose_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmServiceTime(time(v.getContext()), yearWheel.getCurrentItem(),
                            monthWheel.getCurrentItem(), dayWheel.getCurrentItem());
                }
            }
        });
        dialog.show();
    }

    /**
     * Year shown at an index of the year wheel (index 0 is "全部").
     */
    private int year(int index) {
        return thisYear - index + 1;
    }

    /**
     * With a year chosen the month wheel holds "全部" and the twelve months, otherwise only "全部".
     */
    private void updateMonths(Context context) {
        int count = yearWheel.getCurrentItem() == 0 ? 0 : 12;
        String[] months = new String[count + 1];
        months[0] = context.getString(R.string.choose_time_all);
        for (int i = 1; i <= count; i++) {
            months[i] = context.getString(R.string.choose_time_month, i);
        }
        monthWheel.setViewAdapter(new TextAdapter(context, months));
    }

    /**
     * With a month chosen the day wheel holds "全部" and the days of that month, otherwise only
     * "全部".
     */
    private void updateDays(Context context) {
        int count = 0;
        if (yearWheel.getCurrentItem() != 0 && monthWheel.getCurrentItem() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year(yearWheel.getCurrentItem()), monthWheel.getCurrentItem() - 1, 1);
            count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        String[] days = new String[count + 1];
        days[0] = context.getString(R.string.choose_time_all);
        for (int i = 1; i <= count; i++) {
            days[i] = context.getString(R.string.choose_time_day, i);
        }
        dayWheel.setViewAdapter(new TextAdapter(context, days));
    }

    private String time(Context context) {
        int year = yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        int day = dayWheel.getCurrentItem();
        if (year == 0) {
            return context.getString(R.string.choose_time_all);
        } else if (month == 0) {
            return String.valueOf(year(year));
        } else if (day == 0) {
            return String.format(Locale.US, "%d-%02d", year(year), month);
        }
        return String.format(Locale.US, "%d-%02d-%02d", year(year), month, day);
    }

    public static class Builder {
        private int yearSelect;
        private int monthSelect;
        private int daySelect;

        public Builder yearSelectGet(int yearSelect) {
            this.yearSelect = yearSelect;
            return this;
        }

        public Builder monthSelectGet(int monthSelect) {
            this.monthSelect = monthSelect;
            return this;
        }

        public Builder daySelectGet(int daySelect) {
            this.daySelect = daySelect;
            return this;
        }

        public ChooseTimePicker build() {
            return new ChooseTimePicker(this);
        }
    }

    public interface OnTimeSelectListener {
        /**
         * @param time  "全部", "yyyy", "yyyy-MM" or "yyyy-MM-dd"
         * @param year  index on the year wheel
         * @param month index on the month wheel
         * @param day   index on the day wheel
         */
        void onConfirmServiceTime(String time, int year, int month, int day);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * One centred line of text per item.
     */
    private static class TextAdapter implements WheelViewAdapter {
        private final Context context;
        private final String[] items;
        private final DataSetObservable observable = new DataSetObservable();

        TextAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : newTextView();
            view.setText(items[index]);
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : newTextView();
            view.setText(null);
            return view;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        private TextView newTextView() {
            TextView view = new TextView(context);
            int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setTextColor(0xFF333333);
            return view;
        }
    }
}
