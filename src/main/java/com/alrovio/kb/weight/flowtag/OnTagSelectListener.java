package com.alrovio.kb.weight.flowtag;

import java.util.List;

/**
 * Told by a FlowTagLayout in a select mode each time the user changes the selection; selectedList
 * holds the positions of all tags now selected, in ascending order.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
