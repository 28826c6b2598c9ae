package com.alrovio.kb.base;

/**
 * A fragment that loads only when the user can see it, for ViewPager pages. isVisible follows
 * setUserVisibleHint (and starts as the fragment's default hint, true, for fragments that are not
 * in a pager); each time the page becomes visible lazyLoad() runs. Subclasses guard lazyLoad
 * with their own "view is ready" flag, since the hint can arrive before onCreateView.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Loads the page's data; called whenever the page becomes visible.
     */
    protected abstract void lazyLoad();
}
