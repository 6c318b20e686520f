package app.cy.fufu.view.lv;

public interface ILoadingLayout {

	/**
	 * States reported to a loading layout. LOADING is deprecated, and NO_MORE_DATA signals that
	 * nothing further will load.
	 */
	public static enum State {

		/**
		 * State has not started yet
		 */
		NONE,

		/**
		 * 重置Reset the View to the initial state
		 */
		RESET,

		/**
		 * 通知正在准备下拉进入刷新状态
		 */
		PULL_TO_REFRESH,

		/**
		 * 通知松开手势刷新的Release to Refreshing state has been reached
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 刷新中RefreshingThe View is currently Refreshing
		 */
		REFRESHING,

		/**
		 * Display a 显示正在加载提示，没有动画 text that indicates the Refreshing has finished. Is
		 * usually displayed for a short period of time, before being Reset
		 */
		@Deprecated
		LOADING,

		/**
		 * 没有更多数据
		 */
		NO_MORE_DATA
	}

}
