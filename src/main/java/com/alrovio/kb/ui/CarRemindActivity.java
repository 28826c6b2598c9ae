/*
 * Screen where the user enters a plate number and browses three tabs of CarRemindFragment pages.
 * setContentview supplies the layout, and initView wires the back and search buttons, the
 * ViewPager and its tabs, and the search box's listeners. The activity runs no search itself: the
 * trimmed keyword is posted as a String on the default EventBus. An empty string is posted when
 * the clear button empties the box.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.CarRemindFragment;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;

import org.greenrobot.eventbus.EventBus;

public class CarRemindActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;

    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.tv_search)
    TextView mTvSearch;

    /**
     * Holds the trimmed text most recently posted, or an empty string after a clear.
     */
    private String mKeyWord;

    /**
     * Tab titles indexed by page position: all, commercial insurance within 90 days, and
     * compulsory insurance within 90 days. getCount and the getItem cases must stay in step with
     * this array's three entries.
     */
    private String[] TITLES = {"全部", "商业险90天内", "交强险90天内"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_car_remind);
    }

    @Override
    protected void initView() {

        // mContext is later passed to the toast shown for an empty search.
        mContext = this;

        mLlback.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Builds one tab per adapter page, each titled from getPageTitle, and keeps the selected
        // tab and the current page in sync.
        mTabAttention.setupWithViewPager(mVpAttention);

        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mEtSearch.setHint("请输入车牌号");

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置光标可见
                mEtSearch.setCursorVisible(true);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // other actions return false so default handling runs. Unlike the search button,
                // this path posts the keyword even when it is empty after trimming.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏键盘
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(CarRemindActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    try {
                        mKeyWord = mEtSearch.getText().toString().trim();
                        requestDatas(mKeyWord);

                    } catch (Exception e) {

                    }

                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempName = s.toString();
                // Length is checked on the untrimmed text, so input of only spaces still shows the
                // clear button. Clearing sets the text to empty, which calls this method again and
                // hides the button, and then posts an empty keyword.
                if (tempName.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                mEtSearch.setText("");

                                mKeyWord = "";
                                requestDatas(mKeyWord);
                            } catch (Exception e) {
                            }

                        }
                    });
                } else {
                    mTvDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestDatas(String llNews) {
        // Every subscriber registered for String events on the default bus receives the keyword;
        // nothing here targets a particular tab.
        EventBus.getDefault().post(llNews);
    }

    @Override
    protected void requestData() {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed before the check, so input of only spaces shows the toast
                // and posts nothing; otherwise the trimmed keyword is posted.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入");
                    return;
                }

                mKeyWord = mEtSearch.getText().toString().trim();
                requestDatas(mKeyWord);
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position yet, so each created fragment gets its arguments once.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {

            Fragment f = null;
            Bundle args = new Bundle();

            // Each position gets a new CarRemindFragment whose status argument is the position as
            // a string. For example, position 1, the commercial insurance tab, gets status "1".
            switch (position) {
                case 0:
                    f = new CarRemindFragment();
                    args.putString("status", "0");
                    break;
                case 1:
                    f = new CarRemindFragment();
                    args.putString("status", "1");
                    break;
                case 2:
                    f = new CarRemindFragment();
                    args.putString("status", "2");
                    break;
            }

            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            // Must match the length of TITLES and the cases handled in getItem.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
