package com.dtf.face.api;

/** Stand-in for the DTF face SDK (not served): the SDK's face fragment type. */
public interface IDTFragment {
}
