/*
 * Common superclass of the app's fragments; it adds nothing to Fragment.
 */
package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
