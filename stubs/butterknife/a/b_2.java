// Adapter of the obfuscated ButterKnife name butterknife.a.b_2 (= butterknife.internal.Finder) onto
// ButterKnife 8.1.0: wraps the real Finder and hands each obfuscated a(..) call on to it.
package butterknife.a;

import android.view.View;

public class b_2 {
  private final butterknife.internal.Finder finder;

  public b_2(butterknife.internal.Finder finder) {
    this.finder = finder;
  }

  /** findRequiredViewAsType(source, id, who, cls). */
  public <T> T a(Object source, int id, String who, Class<T> cls) {
    return finder.findRequiredViewAsType(source, id, who, cls);
  }

  /** findRequiredView(source, id, who). */
  public View a(Object source, int id, String who) {
    return finder.findRequiredView(source, id, who);
  }

  /** castView(view, id, who): the view was already found, only its type is checked. */
  public <T> T a(View view, int id, String who) {
    return finder.castView(view, id, who);
  }
}
