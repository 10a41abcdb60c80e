// Adapter of the obfuscated ButterKnife name butterknife.a.c_2 (= butterknife.internal.ViewBinder)
// onto ButterKnife 8.1.0: ButterKnife.bind finds X$$ViewBinder by reflection and calls bind(..),
// which hands on to the obfuscated a(..) with the Finder wrapped.
package butterknife.a;

import butterknife.Unbinder;

public interface c_2<T> extends butterknife.internal.ViewBinder<T> {
  Unbinder a(b_2 finder, T target, Object source);

  @Override
  default Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return a(new b_2(finder), target, source);
  }
}
