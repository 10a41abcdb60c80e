// Stand-in for HorizontalRefreshLayout (not on Maven Central): a small working replacement, called
// members only.
package xiao.free.horizontalrefreshlayout;

/** Refresh callback (under its obfuscated name): q() pulled from the left, r() from the right. */
public interface b_2 {
    void q();

    void r();
}
