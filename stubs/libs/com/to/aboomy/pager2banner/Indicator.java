/* Stand-in for the pager2banner library (com.to.aboomy.pager2banner), which no registry serves: what a Banner needs from its page indicator. */
package com.to.aboomy.pager2banner;

import android.view.View;

public interface Indicator {
    /** The view Banner places over its pages. */
    View getView();

    /** Called whenever the adapter's page count is (re)read. */
    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);
}
