package com.alrovio.kb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the screens: masking card and phone numbers, the app version, readable sizes
 * and distances, sizing a list or grid that sits inside a scroll view to its full content, and
 * turning DatasBean rows into the SortModel rows of the letter-indexed lists, and voice input
 * into a text field.
 */
public class MyUtils {

    /**
     * A card number with all but its last four digits hidden: "6222021234567890" gives
     * "**** **** **** 7890". Four digits or fewer are shown as they are; null gives "".
     */
    public static String BankCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        String number = cardNumber.replace(" ", "");
        if (number.length() <= 4) {
            return number;
        }
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    /**
     * A phone number with the middle four digits hidden: "13812345678" gives "138****5678".
     * Numbers shorter than 7 characters are shown as they are; null gives "".
     */
    public static String Phone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String number = phone.trim();
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    /**
     * The versionName of this app, "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The versionCode of this app, 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A byte count in B, KB, MB or GB with up to two decimals: 1536 gives "1.5KB".
     */
    public static String getSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return trim(value) + units[unit];
    }

    /**
     * A distance in metres for display: below 1000 in metres ("850m"), from 1000 on in
     * kilometres with up to two decimals ("1.25km"). Text that is no number is returned as it is.
     */
    public static String numToKm(String metres) {
        if (TextUtils.isEmpty(metres)) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(metres.trim());
        } catch (NumberFormatException e) {
            return metres;
        }
        if (Math.abs(value) < 1000) {
            return trim(value) + "m";
        }
        return trim(value / 1000) + "km";
    }

    private static String trim(double value) {
        BigDecimal rounded = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
        return rounded.signum() == 0 ? "0" : rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that a list inside a
     * scroll view shows every row. Does nothing while the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(listView.getWidth(), 0), listView.getWidth() > 0
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * Sets the grid's height to its rows (items / columns, rounded up) times the tallest item of
     * each row, plus the vertical spacing, so that a grid inside a scroll view shows every row.
     * Does nothing while the grid has no adapter.
     */
    public static void setGrideViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(gridView.getNumColumns(), 1);
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int row = 0; row < rows; row++) {
            int tallest = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                View item = adapter.getView(i, null, gridView);
                item.measure(unspecified, unspecified);
                tallest = Math.max(tallest, item.getMeasuredHeight());
            }
            total += tallest;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = total + gridView.getVerticalSpacing() * Math.max(rows - 1, 0)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /**
     * Company rows (name and id) for the letter-indexed company list.
     */
    public static List<SortModel> filledData1(List<DatasBean> data) {
        return filledData(data);
    }

    /**
     * Person rows (name, id, sex, age, avatar, relation, phone and the often/batch flags) for the
     * contact and client lists.
     */
    public static List<SortModel> filledData2(List<DatasBean> data) {
        return filledData(data);
    }

    /**
     * Name-only rows for the plan list.
     */
    public static List<SortModel> filledData4(List<DatasBean> data) {
        return filledData(data);
    }

    /**
     * Team member rows (name, phone, ID number, total deposit).
     */
    public static List<SortModel> filledData5(List<DatasBean> data) {
        return filledData(data);
    }

    /**
     * Car rows (owner name, id, short name).
     */
    public static List<SortModel> filledData6(List<DatasBean> data) {
        return filledData(data);
    }

    /**
     * One SortModel per DatasBean in the same order, carrying every field the DatasBean has set,
     * with its sort letter taken from the name's pinyin. The list still has to be sorted with
     * PinyinComparator.
     */
    private static List<SortModel> filledData(List<DatasBean> data) {
        List<SortModel> models = new ArrayList<>();
        if (data == null) {
            return models;
        }
        for (DatasBean bean : data) {
            SortModel model = new SortModel();
            model.setId(bean.getId());
            model.setName(bean.getName());
            model.setShortName(bean.getShortName());
            model.setSex(bean.getSex());
            model.setAge(bean.getAge());
            model.setAvatar(bean.getAvatar());
            model.setTel(bean.getTel());
            model.setId_number(bean.getId_number());
            model.setTotal_deposit(bean.getTotal_deposit());
            model.setRelation_name(bean.getRelation_name());
            model.setIs_often(bean.getIs_often());
            model.setIs_batch(bean.getIs_batch());
            // Fixes the sort letter now, from the name.
            model.setSortLetters(model.getSortLetters());
            models.add(model);
        }
        return models;
    }

    /**
     * Opens the speech recognition dialog (Mandarin, without punctuation) and types what is
     * recognised into the field at its cursor, replacing any selection. A failed recognition
     * shows a toast.
     */
    public void initVoice(final Context context, final EditText editText) {
        RecognizerDialog dialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        dialog.setParameter("asr_ptt", "0");
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                String text = parseIatResult(result == null ? null : result.getResultString());
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
                int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
                int length = editText.getText().length();
                start = Math.min(start, length);
                end = Math.min(end, length);
                editText.getText().replace(start, end, text);
                editText.setSelection(start + text.length());
            }

            @Override
            public void onError(SpeechError error) {
                ToastUtils.showToast(context, "语音识别失败"
                        + (error == null || error.getMessage() == null ? "" : ": " + error.getMessage()));
            }
        });
        dialog.show();
    }

    /**
     * The words of one dictation result: the first candidate "w" of every "cw" list in "ws",
     * joined. Anything that does not parse gives what was read up to there.
     */
    private static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            // Keep what was read.
        }
        return text.toString();
    }
}
