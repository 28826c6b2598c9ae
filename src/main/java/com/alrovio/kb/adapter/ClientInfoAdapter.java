/*
 * Shows customer records as blocks of labelled lines in item_client_info, one block per element of
 * the list, which is kept by reference. Each line is a fixed label followed by orNone of a value,
 * so a null or empty value reads 暂无 and no label is left bare. The ID, height and weight, and bank
 * lines join two fields first and only then pass through orNone, so the placeholder appears only
 * when both halves are blank. Views are found once per inflated block and kept in a ViewHolder in
 * the tag.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ClientBean1;

import java.util.List;

/**
 * A customer's file, one block per record (the detail request returns one): name, sex, birthday,
 * mobile, email, ID, area and address, marital status, height and weight, bank account and
 * remark, each as "label : value" with "暂无" for a blank value.
 */
public class ClientInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClientBean1.DataBean> mData;

    public ClientInfoAdapter(Context context, List<ClientBean1.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives no blocks.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout parameters of the block are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_info, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_birthday = (TextView) convertView.findViewById(R.id.tv_birthday);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_email = (TextView) convertView.findViewById(R.id.tv_email);
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            holder.tv_id_date = (TextView) convertView.findViewById(R.id.tv_id_date);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_marital = (TextView) convertView.findViewById(R.id.tv_marital);
            holder.tv_body = (TextView) convertView.findViewById(R.id.tv_body);
            holder.tv_bank = (TextView) convertView.findViewById(R.id.tv_bank);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientBean1.DataBean bean = mData.get(position);
        holder.tv_name.setText("姓名 : " + orNone(bean.getName()));
        // "1" and "2" become 男 and 女; any other value gives "", which orNone then shows as 暂无.
        String sex = "1".equals(bean.getSex()) ? "男" : "2".equals(bean.getSex()) ? "女" : "";
        holder.tv_sex.setText("性别 : " + orNone(sex));
        holder.tv_birthday.setText("生日 : " + orNone(bean.getBirthday()));
        holder.tv_mobile.setText("手机 : " + orNone(bean.getMobile()));
        holder.tv_email.setText("邮箱 : " + orNone(bean.getEmail()));
        // The ID type goes before the number, e.g. "身份证 110101199001011234".
        String id = (TextUtils.isEmpty(bean.getId_type()) ? "" : bean.getId_type() + " ")
                + (TextUtils.isEmpty(bean.getId_number()) ? "" : bean.getId_number());
        // trim drops the trailing space left when only the type is set, e.g. a type with no number
        // shows the type alone; with neither field the result is "" and reads 暂无.
        holder.tv_id.setText("证件 : " + orNone(id.trim()));
        // id_effect_long "1" means the ID never expires.
        String idDate = "1".equals(bean.getId_effect_long()) ? "长期有效" : bean.getId_effect_date();
        // With any other flag value, id_effect_date is shown, or 暂无 when that date is blank.
        holder.tv_id_date.setText("证件有效期 : " + orNone(idDate));
        holder.tv_area.setText("所在地区 : " + orNone(bean.getArea_info()));
        holder.tv_address.setText("详细地址 : " + orNone(bean.getAddress()));
        holder.tv_marital.setText("婚姻状况 : " + orNone(bean.getMarital()));
        // Height in cm and weight in kg, e.g. "175cm / 70kg"; a missing half is left out.
        String body = (TextUtils.isEmpty(bean.getHeight()) ? "" : bean.getHeight() + "cm")
                + (!TextUtils.isEmpty(bean.getHeight()) && !TextUtils.isEmpty(bean.getWeight()) ? " / " : "")
                + (TextUtils.isEmpty(bean.getWeight()) ? "" : bean.getWeight() + "kg");
        // Weight "70" with no height gives "70kg"; with both blank the line reads 暂无.
        holder.tv_body.setText("身高体重 : " + orNone(body));
        // Bank name and account are joined by a space; a bank with no account leaves a trailing
        // space, which trim removes before orNone.
        String bank = (TextUtils.isEmpty(bean.getOpen_bank()) ? "" : bean.getOpen_bank() + " ")
                + (TextUtils.isEmpty(bean.getBank_account()) ? "" : bean.getBank_account());
        holder.tv_bank.setText("银行卡 : " + orNone(bank.trim()));
        holder.tv_remark.setText("备注 : " + orNone(bean.getRemark()));
        return convertView;
    }

    /**
     * Only null and "" count as blank, so a value made of spaces is shown as it is.
     */
    private String orNone(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

    /**
     * Caches the thirteen text views of a block so a recycled block skips the lookups.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_birthday;
        TextView tv_mobile;
        TextView tv_email;
        TextView tv_id;
        TextView tv_id_date;
        TextView tv_area;
        TextView tv_address;
        TextView tv_marital;
        TextView tv_body;
        TextView tv_bank;
        TextView tv_remark;
    }
}
