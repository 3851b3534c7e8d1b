package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.smarttalk.xml.XmlParser;

/**
 * Builds the ComplianceFetcher handed out by ComplianceFetcherProvider.
 */
public class ComplianceModule {

    ComplianceFetcher createFetcher(RetryPolicyFactory policy, XmlParser store) {
        // The XML-backed fetcher is wrapped by RetryingDateDiscoverer with the given policy.
        // Callers get the wrapper, never step1 itself.
        ComplianceFetcher step1 = new ComplianceFetcherImpl(store);
        ComplianceFetcher step2 = new RetryingDateDiscoverer(step1, policy);
        return step2;
    }


}
