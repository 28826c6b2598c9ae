package com.alrovio.kb.fragment;

/**
 * "View plans" tab of WorkPlanActivity (page 1): the subordinates' work logs. The list, its
 * requests and the read marking are those of LookPlanFragment; this name is the one the plan
 * board uses for the tab.
 */
public class WorkLookFragment extends LookPlanFragment {
}
