package com.alrovio.kb.fragment;

import android.support.v4.app.Fragment;

/**
 * 客户/计划
 */

public class CPlanFragment extends Fragment {
}
