// Adapter of the obfuscated ButterKnife name butterknife.a.ViewBinder onto ButterKnife 8.1.0: like
// c_2, but its a(..) takes the butterknife.a.Finder wrapper.
package butterknife.a;

import butterknife.Unbinder;

public interface ViewBinder<T> extends butterknife.internal.ViewBinder<T> {
  Unbinder a(Finder finder, T target, Object source);

  @Override
  default Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return a(new Finder(finder), target, source);
  }
}
