// Stand-in for pickerviewlibrary's OptionsPickerView: up to three linked wheels and a confirm button, placed in a layout.
package com.myj.pickerviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one option on each level: options2 lists the second-level entries of each first-level
 * entry, and options3 the third-level entries of each second-level one. The confirm button reports
 * the three chosen indices.
 */
public class OptionsPickerView<T> extends LinearLayout {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private boolean cyclic1, cyclic2, cyclic3;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(HORIZONTAL);
        wheel1 = addWheel(context, wheels);
        wheel2 = addWheel(context, wheels);
        wheel3 = addWheel(context, wheels);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        // Only a confirm button is built; the library's picker also has a cancel button and a
        // title.
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The library's picker closes itself after reporting the choice; this view
                    // stays shown.
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                }
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillSecond(newVal);
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillThird(wheel1.getValue(), newVal);
                }
            }
        });
    }

    private NumberPicker addWheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * With linkage the lower wheels follow the entry chosen above them; without it each wheel
     * shows the first list of its level.
     */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        fill(wheel1, options1, cyclic1);
        fillSecond(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // This only makes the view visible where it sits in the layout; the library's picker
        // instead pops up over the activity's window.
        setVisibility(VISIBLE);
    }

    private void fillSecond(int index1) {
        fill(wheel2, level(options2, linkage ? index1 : 0), cyclic2);
        fillThird(index1, 0);
    }

    private void fillThird(int index1, int index2) {
        List<ArrayList<T>> thirds = level(options3, linkage ? index1 : 0);
        fill(wheel3, level(thirds, linkage ? index2 : 0), cyclic3);
    }

    private static <E> E level(List<E> lists, int index) {
        return lists == null || index >= lists.size() ? null : lists.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, boolean cyclic) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The shown values are reset first: NumberPicker checks them against the old range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        wheel.setDisplayedValues(count == 0 ? null : names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
