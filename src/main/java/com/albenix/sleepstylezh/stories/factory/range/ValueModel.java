package com.albenix.sleepstylezh.stories.factory.range;

/**
 * A generation model for a given value based on context
 */
interface ValueModel<T> {
    /**
     * Implementations may ignore the context. Those that branch on it throw for statuses they do
     * not handle.
     */
    T generate(GenerationContext context);
}
