// Adapter of the obfuscated ButterKnife name butterknife.a.a_2 (= DebouncingOnClickListener) onto
// ButterKnife 8.1.0: the obfuscated a(View) is the real doClick(View).
package butterknife.a;

import android.view.View;

public abstract class a_2 extends butterknife.internal.DebouncingOnClickListener {
  @Override
  public final void doClick(View v) {
    a(v);
  }

  public abstract void a(View v);
}
