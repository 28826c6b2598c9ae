/*
 * Binds the views of the CarClientActivity1 layout to that activity's fields and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the type of the
 * matching field and stores it on the target. For twelve row layouts it also attaches a click
 * listener that forwards the clicked view to target.onViewClicked. unbind sets the same 52 fields
 * back to null. bind needs every listed id to be present in source, because every lookup is
 * required.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrovio.kb.R;

/**
 * Generic in T so the binder can serve CarClientActivity1 or a subclass. It writes the fields
 * directly, so they must stay visible to this package and keep their declared names.
 */
public class CarClientActivity1$$ViewBinder<T extends CarClientActivity1> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in the order listed. findRequiredView throws as soon as an id is missing
     * from source and names the field through the description string. Fields assigned before that
     * point stay set, and the ones after it are left untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. After each castView it still holds the same view object, and
        // the listener code below attaches to that object.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        // castView's result type is inferred from the target field it is assigned to. Changing a
        // field's declared type in the activity therefore changes the cast made here.
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        view = finder.findRequiredView(source, R.id.et_kh_name, "field 'metKhName'");
        target.metKhName = finder.castView(view, R.id.et_kh_name, "field 'metKhName'");
        view = finder.findRequiredView(source, R.id.et_kh_tel, "field 'metKhTel'");
        target.metKhTel = finder.castView(view, R.id.et_kh_tel, "field 'metKhTel'");
        view = finder.findRequiredView(source, R.id.tv_kh_type, "field 'mtvKhType'");
        target.mtvKhType = finder.castView(view, R.id.tv_kh_type, "field 'mtvKhType'");
        // The description names both the field and the handler because this one view serves both.
        // The same text appears in the error if the id is missing.
        view = finder.findRequiredView(source, R.id.ll_kh_type, "field 'mllKhType' and method 'onViewClicked'");
        target.mllKhType = finder.castView(view, R.id.ll_kh_type, "field 'mllKhType'");
        // The listener goes on the same view just stored in mllKhType. DebouncingOnClickListener
        // drops a click that arrives before the previous click's re-enable has run on the main
        // thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve rows forward the raw clicked view to this one method, which has to
                // tell them apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_kh_card_num, "field 'metKhCardNum'");
        target.metKhCardNum = finder.castView(view, R.id.et_kh_card_num, "field 'metKhCardNum'");
        view = finder.findRequiredView(source, R.id.tv_kh_rela, "field 'mtvKhRela'");
        target.mtvKhRela = finder.castView(view, R.id.tv_kh_rela, "field 'mtvKhRela'");
        view = finder.findRequiredView(source, R.id.ll_kh_rela, "field 'mllKhRela' and method 'onViewClicked'");
        target.mllKhRela = finder.castView(view, R.id.ll_kh_rela, "field 'mllKhRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each ll_ row that gets a listener is bound just after the tv_ view it is paired with in
        // the activity. The plain et_ views get a field only.
        view = finder.findRequiredView(source, R.id.et_cl_car, "field 'metClCar'");
        target.metClCar = finder.castView(view, R.id.et_cl_car, "field 'metClCar'");
        view = finder.findRequiredView(source, R.id.tv_cl_cllx, "field 'mtvClCllx'");
        target.mtvClCllx = finder.castView(view, R.id.tv_cl_cllx, "field 'mtvClCllx'");
        view = finder.findRequiredView(source, R.id.ll_cl_cllx, "field 'mllClCllx' and method 'onViewClicked'");
        target.mllClCllx = finder.castView(view, R.id.ll_cl_cllx, "field 'mllClCllx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cl_syxz, "field 'mtvClSyxz'");
        target.mtvClSyxz = finder.castView(view, R.id.tv_cl_syxz, "field 'mtvClSyxz'");
        view = finder.findRequiredView(source, R.id.ll_cl_syxz, "field 'mllClSyxz' and method 'onViewClicked'");
        target.mllClSyxz = finder.castView(view, R.id.ll_cl_syxz, "field 'mllClSyxz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_cl_fdjh, "field 'metClFdjh'");
        target.metClFdjh = finder.castView(view, R.id.et_cl_fdjh, "field 'metClFdjh'");
        view = finder.findRequiredView(source, R.id.et_cl_ppxh, "field 'metClPpxh'");
        target.metClPpxh = finder.castView(view, R.id.et_cl_ppxh, "field 'metClPpxh'");
        view = finder.findRequiredView(source, R.id.et_cl_sbm, "field 'metClSbm'");
        target.metClSbm = finder.castView(view, R.id.et_cl_sbm, "field 'metClSbm'");
        view = finder.findRequiredView(source, R.id.tv_cl_cdrq, "field 'mtvClCdrq'");
        target.mtvClCdrq = finder.castView(view, R.id.tv_cl_cdrq, "field 'mtvClCdrq'");
        view = finder.findRequiredView(source, R.id.ll_cl_cdrq, "field 'mllClCdrq' and method 'onViewClicked'");
        target.mllClCdrq = finder.castView(view, R.id.ll_cl_cdrq, "field 'mllClCdrq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cl_jqx, "field 'mtvClJqx'");
        target.mtvClJqx = finder.castView(view, R.id.tv_cl_jqx, "field 'mtvClJqx'");
        view = finder.findRequiredView(source, R.id.ll_cl_jqx, "field 'mllClJqx' and method 'onViewClicked'");
        target.mllClJqx = finder.castView(view, R.id.ll_cl_jqx, "field 'mllClJqx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cl_syx, "field 'mtvClSyx'");
        target.mtvClSyx = finder.castView(view, R.id.tv_cl_syx, "field 'mtvClSyx'");
        view = finder.findRequiredView(source, R.id.ll_cl_syx, "field 'mllClSyx' and method 'onViewClicked'");
        target.mllClSyx = finder.castView(view, R.id.ll_cl_syx, "field 'mllClSyx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_cz_name, "field 'metCzName'");
        target.metCzName = finder.castView(view, R.id.et_cz_name, "field 'metCzName'");
        view = finder.findRequiredView(source, R.id.tv_cz_type, "field 'mtvCzType'");
        target.mtvCzType = finder.castView(view, R.id.tv_cz_type, "field 'mtvCzType'");
        view = finder.findRequiredView(source, R.id.ll_cz_type, "field 'mllCzType' and method 'onViewClicked'");
        target.mllCzType = finder.castView(view, R.id.ll_cz_type, "field 'mllCzType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_cz_card_num, "field 'metCzCardNum'");
        target.metCzCardNum = finder.castView(view, R.id.et_cz_card_num, "field 'metCzCardNum'");
        // The radio buttons are bound as separate fields, and their RadioGroup is bound later as
        // mRgTbr. The activity uses both, checking a button through the group by the button's id.
        view = finder.findRequiredView(source, R.id.rb_tbr1, "field 'mrbTbr1'");
        target.mrbTbr1 = finder.castView(view, R.id.rb_tbr1, "field 'mrbTbr1'");
        view = finder.findRequiredView(source, R.id.rb_tbr2, "field 'mrbTbr2'");
        target.mrbTbr2 = finder.castView(view, R.id.rb_tbr2, "field 'mrbTbr2'");
        view = finder.findRequiredView(source, R.id.et_tbr_name, "field 'metTbrName'");
        target.metTbrName = finder.castView(view, R.id.et_tbr_name, "field 'metTbrName'");
        view = finder.findRequiredView(source, R.id.tv_tbr_type, "field 'mtvTbrType'");
        target.mtvTbrType = finder.castView(view, R.id.tv_tbr_type, "field 'mtvTbrType'");
        view = finder.findRequiredView(source, R.id.ll_tbr_type, "field 'mllTbrType' and method 'onViewClicked'");
        target.mllTbrType = finder.castView(view, R.id.ll_tbr_type, "field 'mllTbrType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_tbr_card_num, "field 'metTbrCardNum'");
        target.metTbrCardNum = finder.castView(view, R.id.et_tbr_card_num, "field 'metTbrCardNum'");
        view = finder.findRequiredView(source, R.id.et_tbr_tel, "field 'metTbrTel'");
        target.metTbrTel = finder.castView(view, R.id.et_tbr_tel, "field 'metTbrTel'");
        view = finder.findRequiredView(source, R.id.tv_tbr_rela, "field 'mtvTbrRela'");
        target.mtvTbrRela = finder.castView(view, R.id.tv_tbr_rela, "field 'mtvTbrRela'");
        view = finder.findRequiredView(source, R.id.ll_tbr_rela, "field 'mllTbrRela' and method 'onViewClicked'");
        target.mllTbrRela = finder.castView(view, R.id.ll_tbr_rela, "field 'mllTbrRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Three insured buttons, used together with mRgbbr in the same way as the holder pair
        // above.
        view = finder.findRequiredView(source, R.id.rb_bbr_1, "field 'mrbBbr1'");
        target.mrbBbr1 = finder.castView(view, R.id.rb_bbr_1, "field 'mrbBbr1'");
        view = finder.findRequiredView(source, R.id.rb_bbr_2, "field 'mrbBbr2'");
        target.mrbBbr2 = finder.castView(view, R.id.rb_bbr_2, "field 'mrbBbr2'");
        view = finder.findRequiredView(source, R.id.rb_bbr_3, "field 'mrbBbr3'");
        target.mrbBbr3 = finder.castView(view, R.id.rb_bbr_3, "field 'mrbBbr3'");
        view = finder.findRequiredView(source, R.id.et_bbr_name, "field 'metBbrName'");
        target.metBbrName = finder.castView(view, R.id.et_bbr_name, "field 'metBbrName'");
        view = finder.findRequiredView(source, R.id.tv_bbr_type, "field 'mtvBbrType'");
        target.mtvBbrType = finder.castView(view, R.id.tv_bbr_type, "field 'mtvBbrType'");
        view = finder.findRequiredView(source, R.id.ll_bbr_type, "field 'mllBbrType' and method 'onViewClicked'");
        target.mllBbrType = finder.castView(view, R.id.ll_bbr_type, "field 'mllBbrType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bbr_card_num, "field 'metBbrCardNum'");
        target.metBbrCardNum = finder.castView(view, R.id.et_bbr_card_num, "field 'metBbrCardNum'");
        view = finder.findRequiredView(source, R.id.et_bbr_tel, "field 'metBbrTel'");
        target.metBbrTel = finder.castView(view, R.id.et_bbr_tel, "field 'metBbrTel'");
        view = finder.findRequiredView(source, R.id.tv_bbr_rela, "field 'mtvBbrRela'");
        target.mtvBbrRela = finder.castView(view, R.id.tv_bbr_rela, "field 'mtvBbrRela'");
        view = finder.findRequiredView(source, R.id.ll_bbr_rela, "field 'mllBbrRela' and method 'onViewClicked'");
        target.mllBbrRela = finder.castView(view, R.id.ll_bbr_rela, "field 'mllBbrRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These container layouts are shown or hidden as a whole by the activity. They are bound
        // after their child views, which works because each lookup searches all of source by id
        // rather than looking inside a parent.
        view = finder.findRequiredView(source, R.id.ll_bbr, "field 'mLlbbr'");
        target.mLlbbr = finder.castView(view, R.id.ll_bbr, "field 'mLlbbr'");
        view = finder.findRequiredView(source, R.id.ll_tbr, "field 'mLltbr'");
        target.mLltbr = finder.castView(view, R.id.ll_tbr, "field 'mLltbr'");
        view = finder.findRequiredView(source, R.id.rg_tbr, "field 'mRgTbr'");
        target.mRgTbr = finder.castView(view, R.id.rg_tbr, "field 'mRgTbr'");
        view = finder.findRequiredView(source, R.id.rg_bbr, "field 'mRgbbr'");
        target.mRgbbr = finder.castView(view, R.id.rg_bbr, "field 'mRgbbr'");
        // tv_top_right is bound to mTvSave. The activity registers its own OnClickListener on this
        // view instead of going through this binder.
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvSave'");
        target.mTvSave = finder.castView(view, R.id.tv_top_right, "field 'mTvSave'");
        // Last lookup. A view added to both the layout and the activity is only set if it is also
        // added here and to unbind.
        view = finder.findRequiredView(source, R.id.et_cz_tel, "field 'mEtCzTel'");
        target.mEtCzTel = finder.castView(view, R.id.et_cz_tel, "field 'mEtCzTel'");
    }

    /**
     * Only clears field references. The listeners attached in bind stay on the views, so a click
     * that reaches one after unbind still calls target.onViewClicked.
     */
    @Override
    public void unbind(T target) {
        // Cleared one-to-one with the assignments in bind, so the two lists must change together.
        target.mTvTitle = null;
        target.mLlback = null;
        target.metKhName = null;
        target.metKhTel = null;
        target.mtvKhType = null;
        target.mllKhType = null;
        target.metKhCardNum = null;
        target.mtvKhRela = null;
        target.mllKhRela = null;
        target.metClCar = null;
        target.mtvClCllx = null;
        target.mllClCllx = null;
        target.mtvClSyxz = null;
        target.mllClSyxz = null;
        target.metClFdjh = null;
        target.metClPpxh = null;
        target.metClSbm = null;
        target.mtvClCdrq = null;
        target.mllClCdrq = null;
        target.mtvClJqx = null;
        target.mllClJqx = null;
        target.mtvClSyx = null;
        target.mllClSyx = null;
        target.metCzName = null;
        target.mtvCzType = null;
        target.mllCzType = null;
        target.metCzCardNum = null;
        target.mrbTbr1 = null;
        target.mrbTbr2 = null;
        target.metTbrName = null;
        target.mtvTbrType = null;
        target.mllTbrType = null;
        target.metTbrCardNum = null;
        target.metTbrTel = null;
        target.mtvTbrRela = null;
        target.mllTbrRela = null;
        target.mrbBbr1 = null;
        target.mrbBbr2 = null;
        target.mrbBbr3 = null;
        target.metBbrName = null;
        target.mtvBbrType = null;
        target.mllBbrType = null;
        target.metBbrCardNum = null;
        target.metBbrTel = null;
        target.mtvBbrRela = null;
        target.mllBbrRela = null;
        target.mLlbbr = null;
        target.mLltbr = null;
        target.mRgTbr = null;
        target.mRgbbr = null;
        target.mTvSave = null;
        // After this point, code in the target that reads any of these fields gets null.
        target.mEtCzTel = null;
    }
}
