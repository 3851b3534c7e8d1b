/*
 * A single operation that resets locally held link data; LinkDataCleanerImpl implements it.
 */
package com.albenix.sleepstylezh.stories.account.link;

public interface LinkDataCleaner {
    void clear();
}
