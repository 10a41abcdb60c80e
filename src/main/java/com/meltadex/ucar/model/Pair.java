/*
 * Generic two-value holder created only through of, because the constructor is private. Pairs
 * order by first, then by second, with null sorting before any value. equals compares both
 * elements null-safely, and hashCode combines the element hashes as 31*first + second.
 */
package com.meltadex.ucar.model;

public class Pair<FIRST, SECOND> implements Comparable<Pair<FIRST, SECOND>> {

    public FIRST first;
    public SECOND second;

    /**
     * a is cast to Comparable, so compareTo throws ClassCastException when an element is not
     * comparable.
     */
    private static int compare(Object a, Object b) {
        if (a == null) {
            return (b == null) ? 0 : -1;
        } else if (b == null) {
            return 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static int hashcode(Object a) {
        return (a == null) ? 0 : a.hashCode();
    }

    /**
     * first and second are public and mutable. Changing one after the pair is used as a map key
     * changes its hashCode.
     */
    private boolean equal(Object a, Object b) {
        if (a == null) {
            return (b == null);
        } else {
            return ((a == b) || a.equals(b));
        }
    }

    private Pair(FIRST a, SECOND b) {
        first = a;
        second = b;
    }

    public static <FIRST, SECOND> Pair<FIRST, SECOND> of(FIRST f, SECOND s) {
        return new Pair<FIRST, SECOND>(f, s);
    }

    @Override
    public int compareTo(Pair<FIRST, SECOND> p) {
        int a = compare(first, p.first);
        return (a == 0)
                ? compare(second, p.second)
                : a;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair<?, ?>) {
            return (this == o)
                    || (equal(first, ((Pair<?, ?>) o).first)
                    && equal(second, ((Pair<?, ?>) o).second));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // E.g. element hashes 2 and 5 give 2*31+5 = 67, and null elements count as 0.
        return hashcode(first) * 31 + hashcode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
    
}
