// Stand-in for HorizontalRefreshLayout (not on Maven Central): a small working replacement, called
// members only.
package xiao.free.horizontalrefreshlayout;

/** Refresh callback: pulled from the left or from the right. */
public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
