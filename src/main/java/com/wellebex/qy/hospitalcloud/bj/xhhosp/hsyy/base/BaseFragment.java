package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import androidx.fragment.app.Fragment;

/** The base of the older shell's fragments. */
public class BaseFragment extends Fragment {
}
