package com.alrovio.kb.weight.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with one to three picker wheels (a relation, or province / city / district).
 * setPicker with one list shows one wheel; with three linked lists the second wheel shows the
 * entries under the first wheel's choice and the third those under the first two, refilled as
 * the user turns the wheels. "确定" closes the popup and reports the chosen index of each wheel
 * (0 for wheels not shown); "取消" and a tap outside close it without reporting.
 */
public class OptionsPopupWindow extends PopupWindow {

    private final TextView mTvTitle;
    private final NumberPicker mPicker1;
    private final NumberPicker mPicker2;
    private final NumberPicker mPicker3;

    private List<String> mOptions1;
    private List<? extends List<String>> mOptions2;
    private List<? extends List<? extends List<String>>> mOptions3;
    private boolean mLinkage;
    private OnOptionsSelectListener mListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.weight_pw_options, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View content = getContentView();
        mTvTitle = (TextView) content.findViewById(R.id.tv_options_title);
        mPicker1 = (NumberPicker) content.findViewById(R.id.np_options1);
        mPicker2 = (NumberPicker) content.findViewById(R.id.np_options2);
        mPicker3 = (NumberPicker) content.findViewById(R.id.np_options3);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        content.findViewById(R.id.tv_options_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.findViewById(R.id.tv_options_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int option1 = mPicker1.getVisibility() == View.VISIBLE ? mPicker1.getValue() : 0;
                int option2 = mPicker2.getVisibility() == View.VISIBLE ? mPicker2.getValue() : 0;
                int option3 = mPicker3.getVisibility() == View.VISIBLE ? mPicker3.getValue() : 0;
                dismiss();
                if (mListener != null) {
                    mListener.onOptionsSelect(option1, option2, option3);
                }
            }
        });

        mPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    fillSecond(newVal);
                    fillThird(newVal, 0);
                }
            }
        });
        mPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    fillThird(mPicker1.getValue(), newVal);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * One wheel.
     */
    public void setPicker(ArrayList<String> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /**
     * Up to three wheels: options2Items.get(i) lists the entries under options1Items.get(i), and
     * options3Items.get(i).get(j) those under options2Items.get(i).get(j). A null list hides its
     * wheel. With linkage false the later wheels keep the entries under the first ones.
     */
    public void setPicker(ArrayList<String> options1Items,
                          ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items,
                          boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mLinkage = linkage;
        fill(mPicker1, mOptions1, 0);
        mPicker2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mPicker3.setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
        fillSecond(0);
        fillThird(0, 0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    private void fillSecond(int index1) {
        if (mOptions2 == null) {
            return;
        }
        fill(mPicker2, index1 < mOptions2.size() ? mOptions2.get(index1) : null, 0);
    }

    private void fillThird(int index1, int index2) {
        if (mOptions3 == null) {
            return;
        }
        List<String> items = null;
        if (index1 < mOptions3.size() && mOptions3.get(index1) != null && index2 < mOptions3.get(index1).size()) {
            items = mOptions3.get(index1).get(index2);
        }
        fill(mPicker3, items, 0);
    }

    /**
     * Puts the entries on a wheel and turns it to select. An empty list leaves one blank entry.
     */
    private static void fill(NumberPicker picker, List<String> items, int select) {
        // The displayed values must be cleared first; NumberPicker checks them against the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setValue(0);
            return;
        }
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[items.size()]));
        picker.setValue(Math.max(0, Math.min(select, items.size() - 1)));
        picker.setWrapSelectorWheel(false);
    }
}
