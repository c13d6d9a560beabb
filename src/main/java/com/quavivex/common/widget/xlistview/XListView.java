/*
 * A ListView with a pull-down header and a load-more footer. onTouchEvent grows the header's text
 * height while the finger drags down at the top of the list; a release past mRefreshHeight
 * collapses the header and calls onRefresh with the id given to setXListViewListener. A footer
 * click, or an idle scroll that ends on the last position, goes through loadMore, which calls
 * onLoadMore only while pull-load is enabled. The header collapses right away because the caller
 * never signals that a refresh has ended.
 */
package com.quavivex.common.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 下拉刷新、加载更多的 ListView。
 * 下拉过头松手回调 onRefresh(id)；点底部"加载更多"或滚到底时回调 onLoadMore(id)。
 * 调用方不会通知刷新结束，所以回调后立即复原。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private IXListViewListener mListener;
	/**
	 * Passed back unchanged to both callbacks, so one listener can tell several lists apart.
	 */
	private int mId;
	private boolean mEnablePullRefresh = true;
	/**
	 * Off by default, so neither a footer click nor reaching the bottom loads anything until
	 * setPullLoadEnable(true).
	 */
	private boolean mEnablePullLoad = false;

	private TextView mHeaderText;
	private TextView mFooterText;
	/**
	 * Header height in pixels at which a release triggers a refresh.
	 */
	private int mRefreshHeight;
	/**
	 * -1 means no drag is in progress; the first ACTION_MOVE then starts from its own y instead of
	 * jumping.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 60dp in pixels; at density 2.0 the threshold is 120px.
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		View header = LayoutInflater.from(context).inflate(R.layout.widget_xlistview_header, null);
		mHeaderText = (TextView) header.findViewById(R.id.widget_xlistview_header_text);
		// Added in the constructor, before any adapter is set, as a row that cannot be selected
		// and has no data object.
		addHeaderView(header, null, false);

		View footer = LayoutInflater.from(context).inflate(R.layout.widget_xlistview_footer, null);
		mFooterText = (TextView) footer.findViewById(R.id.widget_xlistview_footer_text);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l, int id) {
		mListener = l;
		mId = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Disabling also collapses a header that is partly pulled out.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	private int getHeaderHeight() {
		// The header's height is its text view's layout-param height, which setHeaderHeight
		// writes.
		return mHeaderText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamps to 0. The label reads pull-to-refresh below mRefreshHeight and release-to-refresh
		// at or above it.
		if (height < 0) {
			height = 0;
		}
		mHeaderText.getLayoutParams().height = height;
		mHeaderText.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
		mHeaderText.requestLayout();
	}

	private void loadMore() {
		if (mEnablePullLoad && mListener != null) {
			mListener.onLoadMore(mId);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// Raw screen y keeps the delta independent of the list's own movement.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header changes only while pull refresh is enabled and the first row is visible,
			// and only if it is already open or the finger moves down; once it is open, an upward
			// move shrinks it.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// The drag is damped by 1.8: a 90px move adds 50px of header, so a 120px threshold
				// needs about 216px of finger travel.
				setHeaderHeight((int) (getHeaderHeight() + deltaY / 1.8f));
			}
			break;
		// UP, CANCEL and every other action end the drag; only UP with the header at or past the
		// threshold refreshes, and a cancel just collapses it.
		default:
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				boolean refresh = ev.getAction() == MotionEvent.ACTION_UP
						&& getHeaderHeight() >= mRefreshHeight;
				// Collapsed before onRefresh, because the caller never reports when a refresh
				// ends.
				setHeaderHeight(0);
				if (refresh && mListener != null) {
					mListener.onRefresh(mId);
				}
			}
			break;
		}
		// Every event also reaches ListView, so normal scrolling keeps working during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在最后一行（底部）时加载下一页
		if (scrollState == SCROLL_STATE_IDLE
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			// The count check requires at least one data row beyond the header and footer, so an
			// empty list does not load on every idle scroll. getCount includes the footer, so the
			// last position is the footer itself.
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Both methods receive the id given to setXListViewListener.
	 */
	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}
}
