// Adapter of the obfuscated ButterKnife name butterknife.a.Finder onto ButterKnife 8.1.0: the same
// wrapper of butterknife.internal.Finder as b_2.
package butterknife.a;

public class Finder extends b_2 {
  public Finder(butterknife.internal.Finder finder) {
    super(finder);
  }
}
