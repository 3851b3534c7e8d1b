/*
 * Module method that assembles a SummaryRelayer from its four pipeline stages; RelayerFactory
 * calls it and null-checks the result.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

class RelayerModule {

    SummaryRelayer newRelayer(AsyncFunction<RelayRequest, UploadItem> request,
                              AsyncFunction<UploadItem, UploadItem> response,
                              SummaryQueryFactory summaryProcessor,
                              AsyncFunction<SleepSummarySet, SleepSummarySet> summaryMapper
    ) {

        // The arguments keep their order: request mapper, response mapper, summary query factory,
        // then summary mapper.
        return new SummaryRelayer(request, response, summaryProcessor, summaryMapper);
    }
}
