/*
 * Base activity for pull-to-refresh lists: pulling down stores page index 1 in the view's tag and
 * calls _loadData, while pulling up calls _loadData with the stored index left as it is.
 * setModeListener must be called on the list to enable both directions and route refresh events
 * here. Subclasses override _loadData and _onItemClick; the page index defaults to 1 when no tag
 * is set.
 */
package com.rentario.xinxin.heartsound;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import cn.pritenix.view.MyToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

import org.json.JSONArray;

public abstract class _PullRefreshActivity<T extends AbsListView> extends Activity
        implements PullToRefreshBase.OnRefreshListener2<T> , AdapterView.OnItemClickListener{

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 is dropped and the rest shifted down by one, so a click at position 3 reaches
		// _onItemClick as 2.
		if(position==0 || position > parent.getAdapter().getCount()){
			return;
		}else{
			_onItemClick(parent, view, position-1);
		}		
	}

	

	protected void _onItemClick(AdapterView<?> parent, View view,
			int position) {
		return;
	}



	protected void showTip(int pageIndex, JSONArray datas) {
		// A null array counts as empty; page 1 then shows the no-data tip, and later pages show
		// the no-more-data tip.
		boolean isEmpty = (datas==null || datas.length()==0) ;
		if(pageIndex==1){
			if(isEmpty){				
				MyToast.show("没有数据");
			}
		}else{
			if(isEmpty){
				MyToast.show("没有更多数据了");
			}
		}
	}
	
	private void setLastUpdatedLabel(PullToRefreshBase<T> refreshView) {
		String label = DateUtils.formatDateTime(
                getApplicationContext(),
                System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
		setLastUpdatedLabel(refreshView);
		onLoadData(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
		setLastUpdatedLabel(refreshView);
		onLoadMore(refreshView);
	}
	
	
	/**
	 * Pages must be tagged "item-" plus their position inside the ViewPager, or this returns null.
	 */
	protected PullToRefreshListView getListView(ViewPager viewPager,int position){
		return (PullToRefreshListView)
				viewPager.findViewWithTag("item-"
					+ position);
	}
	
	
	protected ListAdapter getAdapter(PullToRefreshListView view){
		AbsListView list = view.getRefreshableView();
		// Precondition: the list's adapter must be a HeaderViewListAdapter, which ListView uses
		// once header or footer views are added; otherwise the cast throws.
		return ((HeaderViewListAdapter)(list.getAdapter()))
				.getWrappedAdapter();
	}
	
	protected ListAdapter getAdapter(AdapterView<?> view){
		return ((HeaderViewListAdapter)(view.getAdapter()))
				.getWrappedAdapter();
	}
	
	protected int getPageIndex(View view){
		Object o = view.getTag(R.id.page_index);
		// The tag holds an Integer, read back through toString; no tag means page 1.
		return o == null ? 1: Integer.parseInt(o.toString());
	}
	
	
	protected void setPageIndex(View view,int pageIndex){
		view.setTag(R.id.page_index, pageIndex);
	}
	
	

	protected void onLoadData(PullToRefreshBase<T> refreshView){
		setPageIndex(refreshView, 1);
		_loadData();
	}
	
	
	/**
	 * The page index is not advanced here, so moving to the next page is left to the _loadData
	 * path through setPageIndex.
	 */
	protected void onLoadMore(PullToRefreshBase<T> refreshView){		
		_loadData();
	}
	
	

	protected void setModeListener(PullToRefreshBase<T> list){
		list.setMode(PullToRefreshBase.Mode.BOTH);
		list.setOnRefreshListener(this);
	}
	
	protected void _loadData(){
		return;
	}
	
}
