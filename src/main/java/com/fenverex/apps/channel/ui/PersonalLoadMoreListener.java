/*
 * Load-more callback for the personal timeline, following the same rule as the notice list. While
 * currentPage is below dynamicResult's pageCount it advances the page and loads it as more;
 * otherwise it only closes the footer.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.widget.LoadMoreListView;

class PersonalLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final PersonalFragment fragment;

    PersonalLoadMoreListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        LogUtil.e("LoadMore--->","dd");
        if (fragment.currentPage < fragment.dynamicResult.getPageCount()) {
            fragment.currentPage++;
            fragment.loadDynamicList(false, true);
        } else {
            fragment.lvDynamicList.onLoadMoreComplete();
        }
    }
}
