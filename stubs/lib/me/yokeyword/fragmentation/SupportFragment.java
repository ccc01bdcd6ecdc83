/*
 * Stand-in for the Fragmentation library (me.yokeyword:fragmentation, not served by any registry):
 * the fragment type that SupportActivity adds, shows and hides. The app's fragments only use the
 * plain support Fragment API on it (onCreateView, onHiddenChanged, getActivity ...).
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
