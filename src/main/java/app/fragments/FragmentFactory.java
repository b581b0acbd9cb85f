/*
 * Builds an entry's element page or formula page by reflection. The class the entry names is
 * created with its no-argument constructor, kept only if it is a Fragment, and given a bundle that
 * holds the entry under BUNDLE_KEY_ELEMENT. A null entry, or a null class, gives null.
 */
package app.fragments;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import elements.CalculatorEntry;

import kotlin.Pair;

public final class FragmentFactory {
    /**
     * Throws the given throwable as is, checked ones too, without wrapping it. The
     * RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * This is the element-page counterpart of createFormulaFragment, and a null entry yields null.
     */
    public static Fragment createElementFragment(CalculatorEntry calculatorEntry) {
        return newFragment(calculatorEntry != null ? calculatorEntry.getFragmentClass() : null, calculatorEntry);
    }

    /**
     * The formula page of the entry, with the entry as its argument. Null when the entry has no
     * formula page or it is not a Fragment.
     */
    public static Fragment createFormulaFragment(CalculatorEntry calculatorEntry) {
        return newFragment(calculatorEntry != null ? calculatorEntry.getFormulaClass() : null, calculatorEntry);
    }

    private static Fragment newFragment(Class<?> fragmentClass, CalculatorEntry calculatorEntry) {
        try {
            Object instance;
            if (fragmentClass != null) {
                // Reflection errors, such as a class with no accessible no-argument constructor,
                // reach the catch below and are rethrown unwrapped.
                instance = fragmentClass.newInstance();
            } else {
                instance = null;
            }
            Fragment fragment = instance instanceof Fragment ? (Fragment) instance : null;
            if (fragment == null) {
                return null;
            }
            fragment.setArguments(BundleKt.bundleOf(new Pair("BUNDLE_KEY_ELEMENT", calculatorEntry)));
            return fragment;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
