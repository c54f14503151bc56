package com.evvavio.views;

/**
 * Taxi simulation page: simulated like a drive route.
 */
public class QueryFragment extends OverviewFragment {
}
