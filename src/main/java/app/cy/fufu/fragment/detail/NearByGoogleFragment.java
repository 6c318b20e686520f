package app.cy.fufu.fragment.detail;

import app.dravonia.fragment.NearByFragment;

/**
 * 附近页面在中国以外使用的版本（ActivityNavigator.resolveNearByFragmentClass）。
 * 没有可用的谷歌地图，结果不标在地图上，搜索与信息卡片由 NearByFragment 处理.
 */
public class NearByGoogleFragment extends NearByFragment {
}
