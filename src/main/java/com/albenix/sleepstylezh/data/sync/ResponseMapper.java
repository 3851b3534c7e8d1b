/*
 * Converts API-side objects into the sync data types: validation error maps become ErrorMap, and
 * synced ranges become SyncedRange and RelayInfo. Each call builds new objects from its input.
 */
package com.albenix.sleepstylezh.data.sync;

import com.albenix.sleepstylezh.model2.SyncedRangeDto;
import com.albenix.sleepstylezh.model2.ValidationErrors;

import java.util.List;
import java.util.Map;

public class ResponseMapper {
    public static ErrorMap parseErrors(ValidationErrors errors) {
        // Callers must check that an error map is present; otherwise this throws
        // IllegalStateException.
        com.google.common.base.Preconditions.checkState(errors.getErrors().isPresent());
        Map<String, List<String>> errorMap = errors.getErrors().get();
        ErrorMap parsedMap = new ErrorMap();
        for(String key : errorMap.keySet()) {
            ErrorCode code = toErrorCode(key);
            // code.getCode() equals the key just read, so this fetches the list for that key.
            ErrorDetailList details = parseErrorDetails(errorMap.get(code.getCode()));
            parsedMap.put(code, details);
        }
        return parsedMap;
    }

    public static ErrorDetailList parseErrorDetails(final List<String> errors) {
        ErrorDetailList list = new ErrorDetailList();
        // Each text becomes one ErrorDetail in the same order; a null list would throw here.
        for (String text : errors) {
            list.add(toErrorDetail(text));
        }
        return list;
    }

    public static RelayInfo toRelayInfo(SyncedRangeDto relayInfoDto) {
        SyncedRange range = toSyncedRange(relayInfoDto.getRange());
        return new RelayInfo(range);
    }

    public static SyncedRange toSyncedRange(com.albenix.sleepstylezh.model2.SyncedRange range) {
        return new SyncedRange(range.getStart(), range.getEnd());
    }

    public static ErrorDetail toErrorDetail(String errorDetailDto) {
        return new ErrorDetail(errorDetailDto);
    }

    public static ErrorCode toErrorCode(String errorCodeDto) {
        return new ErrorCode(errorCodeDto);
    }
}
