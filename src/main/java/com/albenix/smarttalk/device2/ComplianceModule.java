package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.smarttalk.xml.XmlParser;

/**
 * Builds the ComplianceFetcher handed out by ComplianceFetcherProvider.
 */
public class ComplianceModule {

    ComplianceFetcher createFetcher(RetryPolicyFactory policy, XmlParser store) {
        // The XML-backed fetcher is wrapped by RetryingDateDiscoverer with the given policy.
        // Callers get the wrapper, never the XML-backed fetcher itself.
        return new RetryingDateDiscoverer(new ComplianceFetcherImpl(store), policy);
    }


}
