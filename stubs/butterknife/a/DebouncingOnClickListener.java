// Adapter of the obfuscated ButterKnife name butterknife.a.DebouncingOnClickListener onto
// ButterKnife 8.1.0: the same as a_2 (implementors define a(View), the real doClick(View)).
package butterknife.a;

public abstract class DebouncingOnClickListener extends a_2 {
}
