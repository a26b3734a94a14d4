package com.ixdatix.HNScommunicator.fragment;

/**
 * The "Mngt Talk" tab of FeedbackActivity: AdminFeedFragment (management talk posted by staff,
 * gated by UserPreference's talk) under the name FeedbackActivity uses.
 */
public class TrusteeFragment extends AdminFeedFragment {
}
